/*
 * Turns drawable resources into bitmaps and makes rounded-corner copies of bitmaps.
 * drawableToBitmap handles both bitmap and vector drawables, and the public methods build on it. A
 * missing drawable yields null, which the resource overload passes on rather than rounding.
 */
package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import brisarix.github.io.musicplayer.R;

/**
 * Bitmap helpers: default album art and rounded-corner copies.
 */
public class BitmapUtils {

    /**
     * Fallback edge in pixels for drawables that report no intrinsic size.
     */
    private static final int DEFAULT_SIZE = 512;

    public static Bitmap getDefaultAlbumArt(Context context) {
        return drawableToBitmap(context, R.drawable.default_art);
    }

    public static Bitmap getRoundedCornerBitmap(Context context, int drawableRes, int radius) {
        Bitmap bitmap = drawableToBitmap(context, drawableRes);
        return bitmap != null ? getRoundedCornerBitmap(bitmap, radius) : null;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        // A new ARGB_8888 bitmap of the same size; the input bitmap is only read, through a
        // shader.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle exactly covers the bitmap, so CLAMP never repeats the image;
        // pixels outside the rounded corners stay transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // radius is in pixels: 16 on a 512 px image rounds each corner by 16 px, and 0 gives a
        // plain copy.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * Bitmap and vector drawables alike; vectors without a size are drawn at 512 px.
     */
    private static Bitmap drawableToBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // The drawable's bitmap is returned directly, with no copy made here.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Vectors or shapes with no intrinsic size report -1 and fall back to 512; a 24 dp vector
        // at 3x density draws at 72 px.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable draws into an empty rectangle.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
