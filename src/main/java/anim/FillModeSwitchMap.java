/*
 * Maps each SVGAImageView.FillMode constant's ordinal to a fixed case number, filled once in the
 * static initializer, so switch code can branch on stable ints rather than on the enum ordinals.
 */
package anim;

import com.opensource.svgaplayer.SVGAImageView;

public final class FillModeSwitchMap {

    public static final int[] $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode =
            new int[SVGAImageView.FillMode.values().length];

    static {
        // Any FillMode constant not assigned here keeps the array default of 0.
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Backward.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Forward.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$FillMode[SVGAImageView.FillMode.Clear.ordinal()] = 3;
    }
}
