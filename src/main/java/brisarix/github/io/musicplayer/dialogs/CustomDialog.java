/*
 * A Dialog subclass that always applies the CustomDialogTheme style; the size constants are public
 * for callers to pass.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.app.Dialog;
import android.content.Context;

import brisarix.github.io.musicplayer.R;

public class CustomDialog extends Dialog {
  public static final float MEDIUM = 400;
  public static final float SMALL = 200;
  public static final float LARGE = 600;

  public CustomDialog(Context context, float height){
    super(context, R.style.CustomDialogTheme);
  }
}
