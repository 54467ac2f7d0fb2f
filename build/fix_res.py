"""Rewrites what Debian's aapt (v1) rejects in a library's res/ (see shared/android-build.md)."""
import os, re, sys

for dirpath, _, files in os.walk(sys.argv[1]):
    for name in files:
        if not name.endswith(".xml"):
            continue
        path = os.path.join(dirpath, name)
        s = open(path, encoding="utf-8").read()
        t = s
        if os.path.basename(dirpath).startswith("values"):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'(<attr\s[^>]*?)\s*format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', t)
            t = re.sub(r'(<attr\s[^>]*name="android:[^"]+"[^>]*?)\s*format="[^"]*"', r'\1', t)

            def dedupe(m):
                seen, out = set(), []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
                    if a:
                        if a.group(1) in seen:
                            continue
                        seen.add(a.group(1))
                    out.append(line)
                return "\n".join(out)
            t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
        else:
            t = re.sub(r'"@id/', '"@+id/', t)
        if t != s:
            open(path, "w", encoding="utf-8").write(t)
