package brisarix.github.io.musicplayer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

public class ColorUtils {

    private static final String TAG = "ColorUtils";

    /**
     * Multiplies each channel by fraction (values above 1 brighten). If a channel passes 255, the
     * colour moves toward gray and keeps the channel sum. Example: (200,100,50) with 1.5 gives
     * (300,150,75). The sum is 525 and the scale is 242.997/375 ≈ 0.648. Gray is ≈ 61.6, and the
     * result is (255,158,110).
     */
    public static int lighten(int color, double fraction) {
        double red = Color.red(color) * fraction;
        double green = Color.green(color) * fraction;
        double blue = Color.blue(color) * fraction;
        double max = Math.max(red, Math.max(green, blue));
        // If a channel overflows, spread the excess over the others while keeping the total brightness
        if (max > 255.999) {
            double total = red + green + blue;
            // A sum of 3 × 255.999 or more means every channel would saturate, so the result is
            // white.
            if (total >= 767.997) {
                return Color.WHITE;
            }
            // This scale puts the largest channel exactly at 255.999 and leaves the sum unchanged.
            double scale = (767.997 - total) / (3.0 * max - total);
            double gray = 255.999 - max * scale;
            red = red * scale + gray;
            green = green * scale + gray;
            blue = gray + scale * blue;
        }
        // The int casts truncate, so 255.999 becomes 255.
        return Color.argb(255, (int) red, (int) green, (int) blue);
    }

    /**
     * Scales only alpha and rounds it. Example: alpha 255 with factor 0.5 gives 128. A factor
     * between 0 and 1 keeps alpha in 0..255.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static int alpha(int color, int alpha) {
        // Replaces alpha with the given value and keeps RGB unchanged.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Drops the HSV value (brightness) to 80%, for example from 1.0 to 0.8. Hue and saturation
     * stay the same.
     */
    public static int darken(final int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        return Color.HSVToColor(hsv);
    }

    public static int darken(final int color, double fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= fraction;
        return Color.HSVToColor(hsv);
    }

    public static int getTextColorForBackground(int colorIntValue) {
        // Rec. 601 luma. Above 200 the text is dark gray 0xFF444444, otherwise white. Example:
        // pure white has luma 255, so it gets dark text.
        double y = Color.red(colorIntValue) * 0.299 + Color.green(colorIntValue) * 0.587 + Color.blue(colorIntValue) * 0.114;
        return y > 200 ? 0xFF444444: 0xFFffffff;
    }

    public static boolean isLightColor(int colorIntValue) {
        // Uses the same luma and threshold as getTextColorForBackground.
        return (Color.red(colorIntValue) * 0.299 + Color.green(colorIntValue) * 0.587 + Color.blue(colorIntValue) * 0.114) > 200;
    }

    public static boolean isDarkColor(int colorIntValue) {
        // Luma below 55. Colours between 55 and 200 are neither light nor dark.
        return (Color.red(colorIntValue) * 0.299 + Color.green(colorIntValue) * 0.587 + Color.blue(colorIntValue) * 0.114) < 55;
    }

    public static int getColorFromPalette(Palette palette) {
        // -1 is opaque white (0xFFFFFFFF). It is returned for a null palette or one with no
        // swatches.
        int color = -1;

        if (palette != null) {
            if (palette.getVibrantSwatch() != null) {
                color = palette.getVibrantSwatch().getRgb();
            } else if (palette.getMutedSwatch() != null) {
                color = palette.getMutedSwatch().getRgb();
            } else if (palette.getDarkVibrantSwatch() != null) {
                color = palette.getDarkVibrantSwatch().getRgb();
            } else if (palette.getDarkMutedSwatch() != null) {
                color = palette.getDarkMutedSwatch().getRgb();
            } else if (palette.getLightVibrantSwatch() != null) {
                color = palette.getLightVibrantSwatch().getRgb();
            } else if (palette.getLightMutedSwatch() != null) {
                color = palette.getLightMutedSwatch().getRgb();
            }
        }

        return color;
    }

    /**
     * Checks the same swatch order as getColorFromPalette and returns the first swatch unlike
     * defaultColor. If none qualifies it returns 0 (transparent black).
     */
    public static int getSecondaryColorFromPalette(Palette palette, int defaultColor) {
        int color = 0;
        Logger.d(TAG, "primaryColor: " + defaultColor);
        if (palette != null) {
            if (palette.getVibrantSwatch() != null) {
                color = palette.getVibrantSwatch().getRgb();
                Logger.d(TAG, "getVibrantSwatch defaultColor: " + color);
                if (color != defaultColor) {
                    return color;
                }
            }

            if (palette.getMutedSwatch() != null) {
                color = palette.getMutedSwatch().getRgb();
                Logger.d(TAG, "getMutedSwatch defaultColor: " + color);
                if (color != defaultColor) {
                    return color;
                }
            }

            if (palette.getDarkVibrantSwatch() != null) {
                color = palette.getDarkVibrantSwatch().getRgb();
                Logger.d(TAG, "getDarkVibrantSwatch defaultColor: " + color);
                if (color != defaultColor) {
                    return color;
                }
            }

            if (palette.getDarkMutedSwatch() != null) {
                color = palette.getDarkMutedSwatch().getRgb();
                Logger.d(TAG, "getDarkMutedSwatch defaultColor: " + color);
                if (color != defaultColor) {
                    return color;
                }
            }

            if (palette.getLightVibrantSwatch() != null) {
                color = palette.getLightVibrantSwatch().getRgb();
                Logger.d(TAG, "getLightVibrantSwatch defaultColor: " + color);
                if (color != defaultColor) {
                    return color;
                }
            }

            if (palette.getLightMutedSwatch() != null) {
                color = palette.getLightMutedSwatch().getRgb();
                Logger.d(TAG, "getLightMutedSwatch defaultColor: " + color);
                if (color != defaultColor) {
                    return color;
                }
            }
        }

        return 0;
    }

    public static int[] rgb(final int colorint) {
        // Alpha is dropped. Each element is a channel in 0..255.
        return new int[]{(colorint >> 16) & 0xFF, (colorint >> 8) & 0xFF, (colorint >> 0) & 0xFF,};
    }

    public static int argb(int R, int G, int B) {
        // Alpha 127 is roughly half opacity.
        return argb(127, R, G, B);
    }

    public static int argb(int A, int R, int G, int B) {
        byte[] alpha = {(byte) A, (byte) R, (byte) G, (byte) B};
        int myAlpha = byteArrToInt(alpha);
        return myAlpha;
    }

    public static int byteArrToInt(byte[] b) {
        // The top byte needs no mask because shifting it by 24 discards the sign bits. The lower
        // bytes are masked to stop sign extension. Example: {255,0,0,0} gives 0xFF000000.
        return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);
    }

    /**
     * Converts sRGB to Lab relative to a D50 white. L is rescaled to 0..255, and a and b are
     * offset by 0.5 before truncation.
     */
    public static int[] rgb2lab(int R, int G, int B) {
        float r, g, b, X, Y, Z, fx, fy, fz, xr, yr, zr;
        float Ls, as, bs;
        // CIE constants: eps ≈ 0.008856, k ≈ 903.3.
        float eps = 216.f / 24389.f;
        float k = 24389.f / 27.f;

        float Xr = 0.964221f;  // reference white D50
        float Yr = 1.0f;
        float Zr = 0.825211f;

        // RGB to XYZ
        r = R / 255.f; //R 0..1
        g = G / 255.f; //G 0..1
        b = B / 255.f; //B 0..1

        // assuming sRGB (D65)
        if (r <= 0.04045)
            r = r / 12;
        else
            r = (float) Math.pow((r + 0.055) / 1.055, 2.4);

        if (g <= 0.04045)
            g = g / 12;
        else
            g = (float) Math.pow((g + 0.055) / 1.055, 2.4);

        if (b <= 0.04045)
            b = b / 12;
        else
            b = (float) Math.pow((b + 0.055) / 1.055, 2.4);


        // sRGB-to-XYZ matrix adapted to D50, matching the reference white above.
        X = 0.436052025f * r + 0.385081593f * g + 0.143087414f * b;
        Y = 0.222491598f * r + 0.71688606f * g + 0.060621486f * b;
        Z = 0.013929122f * r + 0.097097002f * g + 0.714185470f * b;

        // XYZ to Lab
        xr = X / Xr;
        yr = Y / Yr;
        zr = Z / Zr;

        if (xr > eps)
            fx = (float) Math.pow(xr, 1 / 3.);
        else
            fx = (float) ((k * xr + 16.) / 116.);

        if (yr > eps)
            fy = (float) Math.pow(yr, 1 / 3.);
        else
            fy = (float) ((k * yr + 16.) / 116.);

        if (zr > eps)
            fz = (float) Math.pow(zr, 1 / 3.);
        else
            fz = (float) ((k * zr + 16.) / 116);

        Ls = (116 * fy) - 16;
        as = 500 * (fx - fy);
        bs = 200 * (fy - fz);

        // L runs from 0 to 100, so multiplying by 2.55 maps 100 to 255.
        Ls *= 2.55;  // to rescale to the range 0-255
        as += 0.5;
        bs += 0.5;

        // The int casts truncate toward zero, so the +0.5 on a and b rounds only positive values
        // correctly.
        int[] lab = {(int) (Ls + 0.5), (int) (as), (int) (bs)};
        return lab;
    }

    public static double getColorDifference(int c1, int c2) {
        int r1 = Color.red(c1),
                g1 = Color.green(c1),
                b1 = Color.blue(c1);

        int r2 = Color.red(c2),
                g2 = Color.green(c2),
                b2 = Color.blue(c2);

        int lab1[], lab2[];
        lab1 = ColorUtils.rgb2lab(r1, g1, b1);
        lab2 = ColorUtils.rgb2lab(r2, g2, b2);
        double dist;
        // Euclidean distance in this scaled Lab. Because L is scaled by 2.55, lightness
        // differences weigh more than in plain Lab.
        dist = Math.sqrt(Math.pow((lab2[0] - lab1[0]), 2) +
                Math.pow((lab2[1] - lab1[1]), 2) +
                Math.pow((lab2[2] - lab1[2]), 2));

        return dist;
    }

    public static boolean areColorSimilar(int c1, int c2) {
        double diff = getColorDifference(c1, c2);
        // The threshold of 70 is in the scaled units from rgb2lab.
        return diff < 70;
    }

    public static Palette generatePalette(Bitmap bitmap) {
        // A null bitmap gives a null palette, which both palette helpers accept.
        if (bitmap == null) {
            return null;
        }

        return Palette.from(bitmap).generate();
    }
}
