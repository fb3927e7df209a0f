// Stand-in for com.amulyakhare:com.amulyakhare.textdrawable (not served): only the members this app calls.
package com.amulyakhare.textdrawable.util;

/** Picks a colour from a fixed palette by a key's hash, so one key always gets the same colour. */
public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6, 0xFF4FC3F7,
            0xFF4DD0E1, 0xFF4DB6AC, 0xFF81C784, 0xFFAED581, 0xFFFF8A65, 0xFFD4E157, 0xFFFFD54F,
            0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE});

    private final int[] mColors;

    private ColorGenerator(int[] colors) {
        mColors = colors;
    }

    public int getColor(Object key) {
        return mColors[Math.abs(String.valueOf(key).hashCode() % mColors.length)];
    }
}
