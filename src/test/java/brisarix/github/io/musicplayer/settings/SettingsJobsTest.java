package brisarix.github.io.musicplayer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.preferences.CreateThemeActivity;
import brisarix.github.io.musicplayer.preferences.FontSettingsActivity;
import brisarix.github.io.musicplayer.preferences.MediaPlayerSkinsActivity;
import brisarix.github.io.musicplayer.preferences.MyThemesActivity;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.views.ViewPagerTransformation;
import brisarix.github.io.musicplayer.preferences.LookAndFeelPreferencesActivity;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.FontCache;
import brisarix.github.io.musicplayer.preferences.ThemeSelectionActivity;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.preferences.GeneralSettingsActivity;
import brisarix.github.io.musicplayer.preferences.SettingsMainActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/** Jobs 25-26: the settings screens from the overflow sheet, themes, fonts, skins and animations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    private Activity mMain;

    /** The user opens the overflow sheet on the home screen and taps Settings. */
    private Activity openSettings() throws Exception {
        HostLauncher.writeMusic();
        mMain = HostLauncher.launch();
        View overflow = mMain.findViewById(R.id.overflow_button);
        if (overflow == null || !overflow.isShown()) {
            overflow = mMain.findViewById(R.id.bottom_overflow_button);
        }
        overflow.performClick();
        HostLauncher.idle(mMain);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_settings_button).performClick();
        HostLauncher.idle(mMain);
        return next(mMain, SettingsMainActivity.class);
    }

    /** Builds the activity that from started last, as the system would. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        HostLauncher.idle(activity);
        return activity;
    }

    private static Activity tap(Activity from, int viewId, Class<? extends Activity> expected) throws Exception {
        from.findViewById(viewId).performClick();
        HostLauncher.idle(from);
        return next(from, expected);
    }

    @Test
    public void generalDurationFilterHidesShorterTracks() throws Exception {
        Activity settings = openSettings();
        Activity general = tap(settings, R.id.general, GeneralSettingsActivity.class);
        general.findViewById(R.id.duration_filter).performClick();
        HostLauncher.idle(general);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number_input)).setText("200");
        dialog.findViewById(R.id.ok_button).performClick();
        HostLauncher.idle(general);
        assertEquals(200_000, AppSetting.getDurationFilterTime());

        general.findViewById(R.id.screen_always_on_switch).performClick();
        assertTrue(AppSetting.screenAlwaysOn());

        ((MainActivity) mMain).selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mMain);
        List<String> texts = HostLauncher.visibleTexts(mMain.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("Neon Rain"));
        assertFalse(texts.toString(), texts.contains("Morning Tide") || texts.contains("Last Exit"));

        general.findViewById(R.id.duration_filter).performClick();
        HostLauncher.idle(general);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number_input)).setText("0");
        dialog.findViewById(R.id.ok_button).performClick();
        HostLauncher.idle(mMain);
        assertTrue(HostLauncher.visibleTexts(mMain.getWindow().getDecorView()).contains("Morning Tide"));
    }

    @Test
    public void presetThemeRecoloursWhilePremiumPresetsStayLocked() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        Activity themes = tap(lookAndFeel, R.id.theme_and_color, ThemeSelectionActivity.class);
        int lightBackground = AppSetting.getThemeConfigs().getPrimaryBackgroundColor();

        tapApply(themes, -6);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Theme.LIGHT, AppSetting.getSelectedTheme());

        tapApply(themes, Theme.DARK);
        assertEquals(Theme.DARK, AppSetting.getSelectedTheme());
        int darkBackground = AppSetting.getThemeConfigs().getPrimaryBackgroundColor();
        assertNotEquals(lightBackground, darkBackground);
        Activity reopened = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        assertEquals(darkBackground, ((ColorDrawable) reopened.findViewById(R.id.content).getBackground()).getColor());
    }

    private static void tapApply(Activity themes, int themeId) throws Exception {
        RecyclerView list = findList(themes.getWindow().getDecorView());
        AbsRecyclerAdapter<?, ?> adapter = (AbsRecyclerAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((Theme) adapter.getItemAt(i)).getThemeId() == themeId) {
                list.scrollToPosition(i);
                HostLauncher.idle(themes);
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.apply_button).performClick();
                HostLauncher.idle(themes);
                return;
            }
        }
        throw new AssertionError("theme " + themeId + " not listed");
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addedFontBecomesTheAppsTypeface() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        Activity fonts = tap(lookAndFeel, R.id.fonts, FontSettingsActivity.class);
        File font = new File(fonts.getCacheDir(), "Harbour-Regular.ttf");
        try (InputStream in = fonts.getAssets().open("SourceSansPro-Regular.ttf")) {
            Files.copy(in, font.toPath());
        }
        fonts.findViewById(R.id.add_custom_font_fab).performClick();
        HostLauncher.idle(fonts);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        HostLauncher.idle(fonts);
        Intent pick = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(fonts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(font)));
        HostLauncher.idle(fonts);

        RecyclerView list = findList(fonts.getWindow().getDecorView());
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        HostLauncher.idle(fonts);
        assertTrue(fonts.isFinishing());
        Font selected = EonRepo.instance().getSelectedFont();
        assertTrue(selected.isUserFont() && selected.getFilePath().endsWith("Harbour-Regular.ttf"));
        assertTrue(selected.isSelected());
        Activity reopened = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        assertNotNull(FontCache.getTypeface());
        assertSame(FontCache.getTypeface(), firstText(reopened.getWindow().getDecorView()).getTypeface());
    }

    private static TextView firstText(View view) {
        if (view instanceof CustomFontTextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void userThemeIsMadeRenamedAndDeletedInRoomWhileTheCreatorStaysLocked() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        Activity themes = tap(lookAndFeel, R.id.theme_and_color, ThemeSelectionActivity.class);
        Activity myThemes = tap(themes, R.id.my_themes_button, MyThemesActivity.class);
        myThemes.findViewById(R.id.theme_creator_button).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(myThemes).getNextStartedActivity().getComponent().getClassName());

        // the creator as it opens for a paying user
        Activity creator = Robolectric.buildActivity(CreateThemeActivity.class,
                new Intent(myThemes, CreateThemeActivity.class)).setup().get();
        pickColour(creator, R.id.select_theme_color, Color.rgb(0x1E, 0x88, 0xE5));
        pickColour(creator, R.id.select_theme_bg_color, Color.rgb(0xFA, 0xFA, 0xFA));
        creator.findViewById(R.id.save_button).performClick();
        HostLauncher.idle(creator);
        nameTheme("Harbour Blue");
        assertTrue(creator.isFinishing());
        List<String> names = HostLauncher.visibleTexts(myThemes.getWindow().getDecorView());
        assertTrue(names.toString(), names.contains("Harbour Blue"));

        RecyclerView list = findList(myThemes.getWindow().getDecorView());
        Theme stored = (Theme) ((AbsRecyclerAdapter<?, ?>) list.getAdapter()).getItemAt(0);
        assertEquals(Color.rgb(0xFA, 0xFA, 0xFA), EonRepo.instance().getTheme(stored.getThemeId()).getThemeBackgroundColor());
        list.getChildAt(0).performClick();
        HostLauncher.idle(myThemes);
        Activity editor = next(myThemes, CreateThemeActivity.class);
        editor.findViewById(R.id.save_button).performClick();
        HostLauncher.idle(editor);
        nameTheme("Night Blue");
        assertEquals("Night Blue", EonRepo.instance().getTheme(stored.getThemeId()).getThemeName());

        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        HostLauncher.idle(myThemes);
        assertNull(EonRepo.instance().getTheme(stored.getThemeId()));
        assertFalse(HostLauncher.visibleTexts(myThemes.getWindow().getDecorView()).contains("Night Blue"));
    }

    /** The colour picker's choice, handed back as the picker does to the screen that opened it. */
    private static void pickColour(Activity creator, int rowId, int colour) throws Exception {
        creator.findViewById(rowId).performClick();
        HostLauncher.idle(creator);
        ColorPickerDialog picker = (ColorPickerDialog) creator.getFragmentManager().findFragmentByTag("color-picker-dialog");
        ((ColorPickerDialogListener) creator).onColorSelected(picker.getArguments().getInt("id"), colour);
        picker.dismiss();
        HostLauncher.idle(creator);
    }

    private static void nameTheme(String name) throws Exception {
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = rename.findViewById(R.id.playlist_name);
        input.setText(name);
        rename.findViewById(R.id.ok_button).performClick();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void skinAndPageAnimationTakeEffectWhilePremiumSkinsStayLocked() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        lookAndFeel.findViewById(R.id.animations).performClick();
        HostLauncher.idle(lookAndFeel);
        Dialog animations = ShadowDialog.getLatestDialog();
        animations.findViewById(R.id.slid_over_radio).performClick();
        animations.findViewById(R.id.ok_button).performClick();
        assertEquals(ViewPagerTransformation.TransformType.SLIDE_OVER, AppSetting.getPageSwitchAnimation());

        Activity skins = tap(lookAndFeel, R.id.media_player_skins, MediaPlayerSkinsActivity.class);
        ViewPager pager = skins.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        HostLauncher.idle(skins);
        skins.findViewById(R.id.apply_button).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NPSkin.CENTER_FIT, AppSetting.getThemeConfigs().getSelectedSkinId());
        pager.setCurrentItem(3);
        HostLauncher.idle(skins);
        skins.findViewById(R.id.apply_button).performClick();
        assertEquals(NPSkin.CENTER_SQUARE, AppSetting.getThemeConfigs().getSelectedSkinId());
        assertTrue(skins.isFinishing());

        // back on the home screen, which rebuilds itself for the changed settings
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostLauncher.idle(home);
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        Field type = ViewPagerTransformation.class.getDeclaredField("mTransformType");
        type.setAccessible(true);
        Object pages = transformer.get(home.findViewById(R.id.container));
        assertEquals(ViewPagerTransformation.TransformType.SLIDE_OVER, type.get(pages));
    }
}
