/*
 * A compat switch that scales its text size by the user's chosen font-size level and then applies
 * the custom font. The layout-inflation constructors read the declared textSize, pick a pixel
 * offset from a level cached in AppSetting, and finish with the font step.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Arrays;

import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class CustomFontSwitch extends SwitchCompat {

  /**
   * With no attributes to read, this constructor only applies the font and leaves the size
   * unscaled.
   */
  public CustomFontSwitch(Context context) {
    super(context);
    applyCustomFont(context);
  }

  public CustomFontSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFontsAndSize(context, attrs);
  }

  public CustomFontSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyFontsAndSize(context, attrs);
  }

  private void applyCustomFont(Context context) {
    if (AppSetting.useSystemFont())
      return;
    setTypeface(FontCache.getTypeface());
  }

  private void applyFontsAndSize(Context context, AttributeSet attrs) {

    //Get text size
    final int[] attributeIds = new int[]{
            android.R.attr.textStyle,
            android.R.attr.textSize
    };
    // obtainStyledAttributes expects the ids in ascending order, so the array is sorted and
    // textSize is then found by value rather than by a fixed position.
    Arrays.sort(attributeIds);
    float textSize = 0f;

    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, attributeIds);
      try {
        textSize = ta.getDimensionPixelSize(
                indexOf(android.R.attr.textSize, attributeIds), 0);
      } finally {
        ta.recycle();
      }
    }
    // Zero means textSize was not declared or attrs was null, so the size the switch already has
    // from its style is used.
    if (textSize == 0f) {
      textSize = getTextSize();
    }


    // -1 marks the shared level as not yet loaded. It is read once and cached in the static field
    // for every later switch.
    if (AppSetting.sSelectedFontSize == -1) {
      AppSetting.sSelectedFontSize = AppSetting.getSelectedFontSize();
    }

    // Size 2 keeps the default text size
    if (AppSetting.sSelectedFontSize != -1 && AppSetting.sSelectedFontSize != 2) {
      // Each level adds a fixed pixel offset to the size. For example, a 40px switch at level 3
      // becomes 45px, and at level 0 it becomes 30px. Values outside 0–5 leave the size unchanged.
      switch (AppSetting.sSelectedFontSize) {
        case 0:
          setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 10);
          break;

        case 1:
          setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 5);
          break;

        case 3:
          setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5);
          break;

        case 4:
          setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 10);
          break;

        case 5:
          setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 20);
          break;
      }
    }

    applyCustomFont(context);


  }

  /**
   * A linear search over the sorted ids. The throw is never reached from applyFontsAndSize,
   * because textSize is always in the array.
   */
  private int indexOf(int value, int[] array) {
    for (int i = 0; i < array.length; i++) {
      if (array[i] == value) {
        return i;
      }
    }
    throw new RuntimeException("id " + value + " not in ids");
  }


}
