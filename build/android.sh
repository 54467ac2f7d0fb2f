#!/usr/bin/env bash
# Android steps that Maven has no plugin for (see shared/android-build.md):
# AAR classes on the class path, resources and R through Debian's aapt,
# and Robolectric's test_config.properties.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
mkdir -p "$target"; target=$(cd "$target" && pwd)
fwres=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar (and libs/) into target/classes, res/ into a copy for aapt
mkdir -p "$target/classes" "$target/aar"
extra=(); resdirs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
    if [ "$(unzip -p "$dir/classes.jar" | grep -ac 'android/support/v4/view')" != 0 ]; then  # a pre-AndroidX library: jetify it
      java -cp "$(ls "$target"/build-tools/*.jar | tr '\n' :)" build/Jetify.java "$dir/classes.jar" "$dir/jetified.jar"
      mv "$dir/jetified.jar" "$dir/classes.jar"
    fi
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null)
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null); done
    [ -d "$dir/res" ] && python3 build/fix_res.py "$dir/res"
    touch "$dir"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$pkg" ]; then resdirs+=(-S "$dir/res"); extra+=("$pkg"); fi
done

# 2. resources: R for the app and for each library package
gen="$target/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" --auto-add-overlay \
  -I "$fwres" -J "$gen" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${extra[*]}")"
# ButterKnife's R2 holds the same ids as R
sed 's/public final class R {/public final class R2 {/' "$gen/com/telvito/qyyz/R.java" > "$gen/com/telvito/qyyz/R2.java"

# 3. Robolectric: its resources and the test-only AAR classes
mkdir -p "$target/test-aar-classes" "$target/robolectric/com/android/tools"
for aar in "$target"/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > "$target/test-aar.jar"; (cd "$target/test-aar-classes" && unzip -qo ../test-aar.jar -x 'META-INF/*' 2>/dev/null)
done
abs=$(cd "$target" && pwd); root=$(pwd)
cat > "$target/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.telvito.qyyz
PROPS
