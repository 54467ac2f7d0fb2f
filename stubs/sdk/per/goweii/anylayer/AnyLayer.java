// Stand-in for the AnyLayer SDK entry point (per.goweii.anylayer.AnyLayer).
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {
    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
