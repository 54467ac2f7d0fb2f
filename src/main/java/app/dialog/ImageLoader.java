/*
 * Nearly every loader ends in request(), which builds one Glide request and sends it into the
 * view. The request has an optional placeholder that doubles as the error image, an optional size
 * override and an optional center crop. The many named variants forward their arguments unchanged
 * to load, loadResized or request. Only loadAvatar, loadRounded and loadWithCallback build
 * requests of their own, for a circle crop, rounded corners and a ready callback.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.refresh.ListenCallback;

/**
 * Glide loads into image views. Sizes are pixels; a single size is a square box the image is
 * fitted into; placeholder 0 means none; crop true crops the image to fill the box.
 */
public class ImageLoader {

    /**
     * A size of 0 or less counts as absent. The override is set when either side is given, and the
     * absent side stays at Target.SIZE_ORIGINAL. For example, width 300 and height 0 give
     * override(300, SIZE_ORIGINAL), while 0 and 0 set no override, so Glide sizes to the view.
     */
    private static RequestBuilder<Drawable> request(Context context, Object model, int placeholder, int width, int height, boolean crop) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        // Placeholder 0 sets neither a placeholder nor an error image.
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        if (width > 0 || height > 0) {
            builder = builder.override(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL);
        }
        // centerCrop fills the box and cuts off what overflows; without it Glide picks a fit from
        // the view's scale type.
        return crop ? builder.centerCrop() : builder;
    }

    public static void load(Context context, ImageView view, String url) {
        request(context, url, 0, 0, 0, false).into(view);
    }

    public static void load(Context context, ImageView view, String url, int size) {
        // One size is used for both sides, giving a square box.
        request(context, url, 0, size, size, false).into(view);
    }

    public static void load(Context context, ImageView view, String url, int width, int height) {
        request(context, url, 0, width, height, false).into(view);
    }

    public static void load(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height) {
        request(context, url, placeholder, width, height, false).into(view);
    }

    /**
     * The loadImage overloads forward to the load overload with the same arguments.
     */
    public static void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public static void loadImage(Context context, ImageView view, String url, int size) {
        load(context, view, url, size);
    }

    public static void loadImage(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadImage(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height) {
        load(context, view, url, placeholder, width, height);
    }

    /**
     * Both load with no placeholder, size or crop, the same as load(context, view, url).
     */
    public static void loadIcon(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public static void loadPlaceholder(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    /**
     * These single-size names all forward to load(context, view, url, size), so each gives a
     * square box.
     */
    public static void loadScaled(Context context, ImageView view, String url, int size) {
        load(context, view, url, size);
    }

    public static void loadImageSquare(Context context, ImageView view, String url, int size) {
        load(context, view, url, size);
    }

    public static void loadCssIcon(Context context, ImageView view, String url, int size) {
        load(context, view, url, size);
    }

    public static void loadBoxIcon(Context context, ImageView view, String url, int size) {
        load(context, view, url, size);
    }

    public static void loadImageWithSize(Context context, ImageView view, String url, int size) {
        load(context, view, url, size);
    }

    /**
     * These width and height names all forward to load(context, view, url, width, height), with no
     * placeholder or crop.
     */
    public static void loadImageWithSize(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadImageSized(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadImageWithDimensions(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadImageResized(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    /**
     * The fixed-size entry that can crop but takes no placeholder. loadSized, loadWithSize and
     * loadImageResizedWithFlag forward here unchanged.
     */
    public static void loadResized(Context context, ImageView view, String url, int width, int height, boolean crop) {
        request(context, url, 0, width, height, crop).into(view);
    }

    public static void loadSized(Context context, ImageView view, String url, int width, int height, boolean crop) {
        loadResized(context, view, url, width, height, crop);
    }

    public static void loadWithSize(Context context, ImageView view, String url, int width, int height, boolean crop) {
        loadResized(context, view, url, width, height, crop);
    }

    public static void loadImageResizedWithFlag(Context context, ImageView view, String url, int width, int height, boolean crop) {
        loadResized(context, view, url, width, height, crop);
    }

    /**
     * Scaled to the given width, keeping the aspect ratio.
     */
    public static void loadImageByWidth(Context context, ImageView view, String url, int width, boolean crop) {
        // Height 0 leaves the height at Target.SIZE_ORIGINAL, so only the width is overridden.
        request(context, url, 0, width, 0, crop).into(view);
    }

    /**
     * Takes size before placeholder, the reverse of the load overloads, and uses size for both
     * sides.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView view, String url, int size, @DrawableRes int placeholder) {
        request(context, url, placeholder, size, size, false).into(view);
    }

    /**
     * These names forward to load with placeholder, width and height in the same order, so the
     * placeholder also shows on error.
     */
    public static void loadWithPlaceholder(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height) {
        load(context, view, url, placeholder, width, height);
    }

    public static void loadSizedImage(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height) {
        load(context, view, url, placeholder, width, height);
    }

    public static void loadThumb(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height) {
        load(context, view, url, placeholder, width, height);
    }

    public static void loadOrderIcon(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height) {
        load(context, view, url, placeholder, width, height);
    }

    /**
     * The model is a drawable resource id rather than a URL, loaded into a square box of size.
     */
    public static void loadDrawable(Context context, ImageView view, @DrawableRes int resId, int size) {
        request(context, resId, 0, size, size, false).into(view);
    }

    public static void loadAvatar(Context context, ImageView view, String url) {
        // Built without request(), so no placeholder or size applies; circleCrop makes the image
        // round.
        Glide.with(context).load(url).circleCrop().into(view);
    }

    /**
     * Rounded corners of 8 dp.
     */
    public static void loadRoundImage(Context context, ImageView view, String url, @DrawableRes int placeholder, int width, int height, boolean crop) {
        // The one placeholder serves as both the placeholder and the error image.
        loadRounded(context, view, url, placeholder, placeholder, 8, width, height);
    }

    /**
     * Cropped to the box with rounded corners of radiusDp.
     */
    public static void loadRounded(Context context, ImageView view, String url, @DrawableRes int placeholder, @DrawableRes int error, int radiusDp, int width, int height) {
        // error(error) replaces any error image that request() set. CenterCrop runs before
        // RoundedCorners, so the corners are rounded on the cropped box. The radius is turned from
        // dp to pixels, e.g. 8 dp at density 3 gives 24 px.
        request(context, url, placeholder, width, height, false).error(error)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radiusDp))).into(view);
    }

    /**
     * Calls back once the image is shown; a failed load calls nothing.
     */
    public static void loadWithCallback(Context context, ImageView view, String url, ListenCallback callback) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure on the view as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The callback is optional; with null the load still goes ahead.
                if (callback != null) {
                    callback.onListen();
                }
                // Returning false leaves setting the drawable on the view to Glide; true would
                // mean this listener had done it.
                return false;
            }
        }).into(view);
    }

    public static void loadImageWithListener(Context context, ImageView view, String url, ListenCallback callback) {
        loadWithCallback(context, view, url, callback);
    }
}
