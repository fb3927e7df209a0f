/*
 * Publishes four launcher app shortcuts (shuffle all, favorites, recently added, most played) as
 * dynamic shortcuts through the system ShortcutManager. Each shortcut gets a short and a long
 * label, an icon, and an intent to HeadlessActivity that carries an int type code under
 * KEY_SHORTCUT_TYPE. The icon comes from a layer-list drawable: one layer is tinted with the
 * theme's primary color, and the whole drawable is drawn into a bitmap. init publishes the
 * shortcuts only when none are registered. refreshShortcuts removes any existing shortcuts first,
 * so init rebuilds them with the current tint.
 */
package brisarix.github.io.musicplayer.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class EonShortcutManager {

  /**
   * Bundle key that createIntent uses to store one of the SHORTCUT_* codes in each shortcut's
   * intent.
   */
  public static final String KEY_SHORTCUT_TYPE = "KEY_SHORTCUT_TYPE";

  /**
   * ShortcutManager identifies shortcuts by these ID strings, so changing one publishes a separate
   * shortcut rather than updating the old one.
   */
  public static final String SHUFFLE_ID =
      "brisarix.github.io.musicplayer.shortcuts.shuffle_all";

  public static final String FAVORITES_ID =
      "brisarix.github.io.musicplayer.shortcuts.favorites";

  public static final String RECENT_ID =
      "brisarix.github.io.musicplayer.shortcuts.recently_added";

  public static final String MOST_PLAYED_ID =
      "brisarix.github.io.musicplayer.shortcuts.most_played";

  /**
   * Type codes placed in each intent, one distinct value (1 to 4) per shortcut.
   */
  public static final int SHORTCUT_SHUFFLE = 1;

  public static final int SHORTCUT_FAVORITES = 2;

  public static final int SHORTCUT_RECENT = 3;

  public static final int SHORTCUT_MOST_PLAYED = 4;

  private Context context;

  private ShortcutManager shortcutManager;

  /**
   * The ShortcutManager obtained here is dereferenced directly by init and refreshShortcuts.
   */
  public EonShortcutManager(Context context) {
    this.context = context;
    shortcutManager = context.getSystemService(ShortcutManager.class);
  }

  // Tints the foreground layer with the theme's primary color and renders the whole icon to a bitmap
  private static Icon createIcon(Context context, int iconRes) {
    // The cast requires iconRes to resolve to a layer-list drawable; any other drawable type
    // throws ClassCastException.
    final LayerDrawable layerDrawable =
        (LayerDrawable) context.getResources().getDrawable(iconRes, context.getTheme());

    // findDrawableByLayerId returns null when no layer has this id, and the mutate call below
    // would then throw.
    final Drawable drawable = layerDrawable.findDrawableByLayerId(R.id.shortcut_icon);

    // mutate gives this drawable its own state, so the color filter does not spread to other
    // drawables loaded from the same resource.
    drawable.mutate();
    // SRC_ATOP keeps the layer's alpha shape but paints it in the primary color; other layers keep
    // their own colors.
    drawable.setColorFilter(
        ViewUtils.getThemeAttribute(context, R.attr.colorPrimary),
        PorterDuff.Mode.SRC_ATOP);

    Bitmap bitmap = drawableToBitmap(layerDrawable);
    return Icon.createWithBitmap(bitmap);
  }

  private Intent createIntent(int shortcutType) {
    final Intent intent = new Intent(context, HeadlessActivity.class);
    // ShortcutInfo rejects an intent without an action, so an action is set even though the target
    // activity is explicit.
    intent.setAction(Intent.ACTION_VIEW);
    final Bundle bundle = new Bundle();
    bundle.putInt(KEY_SHORTCUT_TYPE, shortcutType);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * The bitmap takes the drawable's intrinsic size, for example 48x48 gives a 48x48 bitmap drawn
   * over bounds (0,0)-(48,48). A drawable with no intrinsic size reports -1, and createBitmap
   * throws for that value.
   */
  private static Bitmap drawableToBitmap(LayerDrawable layerDrawable) {
    int width = layerDrawable.getIntrinsicWidth();
    int height = layerDrawable.getIntrinsicHeight();

    Bitmap bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    layerDrawable.draw(canvas);

    return bitmap;
  }


  /**
   * The short and long labels both use favorites_label, whereas the other shortcuts use two
   * distinct strings.
   */
  private ShortcutInfo getFavoritesShortcut() {
    return new ShortcutInfo.Builder(
        context, FAVORITES_ID)
        .setShortLabel(context.getString(R.string.favorites_label))
        .setLongLabel(context.getString(R.string.favorites_label))
        .setIcon(createIcon(context, R.drawable.shortcut_favorites))
        .setIntent(createIntent(SHORTCUT_FAVORITES))
        .build();
  }

  private ShortcutInfo getMostPlayedShortcut() {
    return new ShortcutInfo.Builder(
        context, MOST_PLAYED_ID)
        .setShortLabel(context.getString(R.string.frequents_label))
        .setLongLabel(context.getString(R.string.most_played_label))
        .setIcon(createIcon(context, R.drawable.shortcut_most_played))
        .setIntent(createIntent(SHORTCUT_MOST_PLAYED))
        .build();
  }

  private ShortcutInfo getRecentlyAddedShortcut() {
    return new ShortcutInfo.Builder(
        context, RECENT_ID)
        .setShortLabel(context.getString(R.string.recent_label))
        .setLongLabel(context.getString(R.string.recently_added_label))
        .setIcon(createIcon(context, R.drawable.shortcut_recent))
        .setIntent(createIntent(SHORTCUT_RECENT))
        .build();
  }

  private ShortcutInfo getShuffleAllShortcut() {
    return new ShortcutInfo.Builder(
        context, SHUFFLE_ID)
        .setShortLabel(context.getString(R.string.shuffle_label))
        .setLongLabel(context.getString(R.string.shuffle_all_label))
        .setIcon(createIcon(context, R.drawable.shortcut_shuffle))
        .setIntent(createIntent(SHORTCUT_SHUFFLE))
        .build();
  }

  /**
   * Builds new ShortcutInfo objects, and so new tinted icons, on every call. The list order is
   * shuffle, favorites, recent, most played, and the list has a fixed size.
   */
  public List<ShortcutInfo> getShortcuts() {
    return Arrays.asList(
        getShuffleAllShortcut(),
        getFavoritesShortcut(),
        getRecentlyAddedShortcut(),
        getMostPlayedShortcut());
  }

  /**
   * Registered shortcuts are left as they are, so repeated calls do not rebuild icons or overwrite
   * shortcuts that already exist.
   */
  public void init() {
    if (shortcutManager.getDynamicShortcuts().size() == 0) {
      shortcutManager.setDynamicShortcuts(getShortcuts());
    }
  }

  /**
   * Removing first makes init's empty check pass, so fresh shortcuts with the current theme tint
   * replace the old ones. The size check only skips a removal when nothing is registered.
   */
  public void refreshShortcuts() {
    if (shortcutManager.getDynamicShortcuts().size() > 0) {
      shortcutManager.removeAllDynamicShortcuts();
    }
    init();
  }
}
