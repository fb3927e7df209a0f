package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it down by the given factor, then runs three box-blur passes.
 */
public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 8;

    public static Bitmap blur(Context context, Bitmap image) {
        return blur(context, image, BITMAP_SCALE);
    }

    public static Bitmap blur(Context context, Bitmap image, float scale) {
        if (image == null) {
            return null;
        }
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, BLUR_RADIUS, true);
            boxBlur(buffer, pixels, width, height, BLUR_RADIUS, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius,
                                boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                b += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static int index(int line, int position, int width, boolean horizontal) {
        return horizontal ? line * width + position : position * width + line;
    }

    private static int clamp(int value, int length) {
        return value < 0 ? 0 : (value >= length ? length - 1 : value);
    }
}
