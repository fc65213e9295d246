/*
 * Static helpers around Glide. The ImageView load builds an ImageLoadCallback first. For an empty
 * URL it clears the view and hands over to the callback; otherwise it requests a bitmap with a
 * TextDrawable placeholder showing the name's first character and routes failure and success to
 * the callback. The Context load adapts a CustomTarget to the app's LifecycleListener so ready,
 * failed and cleared events reach it unchanged. TextDrawable paints the placeholder tiles.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads posters and other images from a URL or file path into an ImageView through Glide. Until
 * the image arrives, and when it fails, the view shows the first letter of the item's name (or the
 * error image without a name) with the given scale type; a loaded image is cropped to fill.
 */
public final class ImageLoader {

    /** Cancels the view's load and leaves it without an image. */
    public static void clear(ImageView view) {
        // Clearing through Glide cancels any running request for the view before the drawable is
        // removed, so a late result cannot land on a reused view.
        Glide.with(view).clear(view);
        view.setImageDrawable(null);
    }

    public static void load(String name, String url, ImageView view) {
        // Defaults: a centred placeholder with rounded corners.
        load(name, url, view, ImageView.ScaleType.CENTER, true);
    }

    public static void load(String name, String url, ImageView view, ImageView.ScaleType scaleType, boolean rounded) {
        ImageLoadCallback callback = new ImageLoadCallback(name, view, rounded, scaleType);
        // An empty or null URL starts no request: any earlier request on the view is cleared and
        // the callback decides what the view shows.
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            callback.isReady();
            return;
        }
        // The placeholder uses the caller's scale type, and the callback is built with the same
        // one.
        view.setScaleType(scaleType);
        // The placeholder letter is the first char of the name, or an empty tile when the name is
        // empty or null.
        Glide.with(view).asBitmap().load(url).placeholder(createTextDrawable(TextUtils.isEmpty(name) ? "" : name.substring(0, 1), rounded)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // The callback's boolean goes to Glide: true means the failure is handled and
                // Glide does not put its own error drawable on the view.
                return callback.isReady();
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                callback.accept(resource);
                // false lets Glide still set the bitmap on the view after the callback has seen
                // it.
                return false;
            }
        }).into(view);
    }

    /** Loads an image as a drawable into one of the app's load targets (the players' artwork, the background). */
    public static void load(Context context, String url, LifecycleListener<Drawable> target) {
        // A CustomTarget built with no size asks Glide for the image at its original size; each
        // event is forwarded unchanged.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                target.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Clears are forwarded so the listener drops the drawable before Glide reuses it.
                target.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * A tile with the text centred on a dark background, with round corners if asked.
     */
    public static Drawable createTextDrawable(String text, boolean rounded) {
        return new TextDrawable(text, rounded);
    }

    /**
     * Placeholder tile with a fixed dark fill and a white, centred string, scaled to whatever
     * bounds it is given.
     */
    public static final class TextDrawable extends Drawable {
        public final String text;
        public final boolean rounded;
        public final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public TextDrawable(String text, boolean rounded) {
            this.text = text;
            this.rounded = rounded;
            background.setColor(Color.rgb(0x45, 0x5A, 0x64));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The corner radius is 8% of the shorter side; for example, bounds of 200 by 300 give
            // a radius of 16, and 0 when not rounded.
            float radius = rounded ? Math.min(bounds.width(), bounds.height()) * 0.08f : 0f;
            canvas.drawRoundRect(new RectF(bounds), radius, radius, background);
            // The text size follows the bounds on every draw: 40% of the shorter side, so 80 px
            // for 200 by 300.
            textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.4f);
            // ascent is negative, so this moves the baseline down to centre the glyph box. For
            // example, an ascent of -60 and a descent of 15 give a baseline 22.5 below the centre.
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha goes to both paints so the whole tile fades.
            background.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Only the text takes the filter; the background keeps its colour.
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because rounded corners leave transparent pixels and alpha can be
            // lowered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
