/*
 * Robolectric tests that drive the music player's settings screens the way a user would, then
 * check both the stored settings and their visible effect on the home screen. Each test starts
 * with openSettings, which writes the test music, launches the home screen and follows the
 * overflow sheet to the settings screen. From there, tap and next walk from one screen to the next
 * by consuming the intent each tap started and building that activity. The home activity is kept
 * in mMain so later checks can look back at it. Recursive view finders (findList, firstText, page,
 * sortRow) locate lists, texts and pages, and the touch helpers dispatch MotionEvents to swipe or
 * drag rows.
 */
package brisarix.github.io.musicplayer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import brisarix.github.io.musicplayer.activities.UserInfoConsentActivity;
import brisarix.github.io.musicplayer.audio_playback.HeadsetReceiverService;
import brisarix.github.io.musicplayer.host.HostAudioFiles;
import brisarix.github.io.musicplayer.preferences.AboutPreferencesActivity;
import brisarix.github.io.musicplayer.preferences.ArtWorkSettingsActivity;
import brisarix.github.io.musicplayer.preferences.ChooseFoldersActivity;
import brisarix.github.io.musicplayer.preferences.ContactUsActivity;
import brisarix.github.io.musicplayer.preferences.HomeScreenPreferences;
import brisarix.github.io.musicplayer.preferences.LicencesPreferencesActivity;
import brisarix.github.io.musicplayer.preferences.ScreensSortActivity;
import brisarix.github.io.musicplayer.preferences.TranslationsPreferencesActivity;
import brisarix.github.io.musicplayer.util.NetworkUtil;
import brisarix.github.io.musicplayer.fragments.np.MPFragmentCenterSquare;
import brisarix.github.io.musicplayer.fragments.AlbumsFragment;
import brisarix.github.io.musicplayer.fragments.ArtistsFragment;
import brisarix.github.io.musicplayer.fragments.TracksFragment;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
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
import brisarix.github.io.musicplayer.preferences.core.TinyDB;
import brisarix.github.io.musicplayer.preferences.core.FragmentItem;

/** The settings screens from the overflow sheet, themes, fonts, skins and animations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /**
     * Home screen launched by openSettings; tests return to it after settings change to check the
     * effect, so it stays valid only within the test that set it.
     */
    private Activity mMain;

    /** Each test is a fresh start of the app: no repository or database left from another test. */
    @Before
    public void freshProcess() {
        // The repository and database keep singleton instances in static fields, which outlive a
        // single test in the same JVM; clearing them makes the next access build new ones over
        // this test's data.
        ReflectionHelpers.setStaticField(EonRepo.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EonRoomDatabase.class, "sInstance", null);
        // a new process starts with no settings change pending, which a media scan or switch leaves set
        AppSetting.setIsDirty(false);
    }

    /** The user opens the overflow sheet on the home screen and taps Settings. */
    private Activity openSettings() throws Exception {
        // Music files must exist before launch so the home screen's first scan finds the tracks
        // the tests later look for by title.
        HostLauncher.writeMusic();
        mMain = HostLauncher.launch();
        View overflow = mMain.findViewById(R.id.overflow_button);
        // Depending on the layout settings the overflow button sits in the top bar or the bottom
        // bar; the top one is used only when it is present and actually shown.
        if (overflow == null || !overflow.isShown()) {
            overflow = mMain.findViewById(R.id.bottom_overflow_button);
        }
        HostLauncher.tap(overflow);
        HostLauncher.idle(mMain);
        // The overflow sheet is a dialog, so its settings row is looked up in the latest dialog
        // rather than in the activity's views.
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_settings_button));
        HostLauncher.idle(mMain);
        return next(mMain, SettingsMainActivity.class);
    }

    /** Builds the activity that from started last, as the system would. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next unconsumed start; calling it twice for one tap would fail the null check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the captured intent, so
        // extras the caller set reach the new screen just as a real launch would.
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        HostLauncher.idle(activity);
        return activity;
    }

    /**
     * Taps a row, lets queued work run, then requires that the tap started an activity of the
     * expected class and returns that activity ready for use.
     */
    private static Activity tap(Activity from, int viewId, Class<? extends Activity> expected) throws Exception {
        HostLauncher.tap(from.findViewById(viewId));
        HostLauncher.idle(from);
        return next(from, expected);
    }

    @Test
    public void generalDurationFilterHidesShorterTracks() throws Exception {
        Activity settings = openSettings();
        Activity general = tap(settings, R.id.general, GeneralSettingsActivity.class);
        HostLauncher.tap(general.findViewById(R.id.duration_filter));
        HostLauncher.idle(general);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number_input)).setText("200");
        HostLauncher.tap(dialog.findViewById(R.id.ok_button));
        HostLauncher.idle(general);
        assertEquals(200_000, AppSetting.getDurationFilterTime());

        ((MainActivity) mMain).selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mMain);
        List<String> texts = HostLauncher.visibleTexts(mMain.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("Neon Rain"));
        assertFalse(texts.toString(), texts.contains("Morning Tide") || texts.contains("Last Exit"));

        // The settings screen stays open behind the home screen, so the same row can be tapped
        // again; entering 0 must bring the hidden track back without reselecting the page.
        HostLauncher.tap(general.findViewById(R.id.duration_filter));
        HostLauncher.idle(general);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number_input)).setText("0");
        HostLauncher.tap(dialog.findViewById(R.id.ok_button));
        HostLauncher.idle(mMain);
        assertTrue(HostLauncher.visibleTexts(mMain.getWindow().getDecorView()).contains("Morning Tide"));
    }

    @Test
    public void presetThemeRecoloursWhilePremiumPresetsStayLocked() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        Activity themes = tap(lookAndFeel, R.id.theme_and_color, ThemeSelectionActivity.class);
        // Captured before any change so the dark theme can be proved to give a different
        // background colour.
        int lightBackground = AppSetting.getThemeConfigs().getPrimaryBackgroundColor();

        // Applying the theme with id -6 must open PurchaseActivity instead, and the selected theme
        // has to remain Theme.LIGHT afterwards.
        tapApply(themes, -6);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Theme.LIGHT, AppSetting.getSelectedTheme());

        tapApply(themes, Theme.DARK);
        assertEquals(Theme.DARK, AppSetting.getSelectedTheme());
        int darkBackground = AppSetting.getThemeConfigs().getPrimaryBackgroundColor();
        assertNotEquals(lightBackground, darkBackground);
        // A fresh settings screen reads the theme on creation, so its content background must be
        // the dark theme's primary background colour.
        Activity reopened = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        assertEquals(darkBackground, ((ColorDrawable) reopened.findViewById(R.id.content).getBackground()).getColor());
    }

    /**
     * Finds the adapter position whose Theme has the given id and taps that row's apply button; an
     * id not in the list fails the test.
     */
    private static void tapApply(Activity themes, int themeId) throws Exception {
        RecyclerView list = findList(themes.getWindow().getDecorView());
        AbsRecyclerAdapter<?, ?> adapter = (AbsRecyclerAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((Theme) adapter.getItemAt(i)).getThemeId() == themeId) {
                // RecyclerView only binds holders for rows on screen, so the row is scrolled into
                // view and layout is run before findViewHolderForAdapterPosition, which would
                // otherwise return null.
                list.scrollToPosition(i);
                HostLauncher.idle(themes);
                HostLauncher.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.apply_button));
                HostLauncher.idle(themes);
                return;
            }
        }
        throw new AssertionError("theme " + themeId + " not listed");
    }

    /**
     * Depth-first search that returns the first RecyclerView met in child order, or null when the
     * subtree holds none; a view that is itself a RecyclerView returns at once.
     */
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
        // An asset font is copied into the cache under a new file name so the picked file can be
        // recognised later by its name alone.
        File font = new File(fonts.getCacheDir(), "Harbour-Regular.ttf");
        try (InputStream in = fonts.getAssets().open("SourceSansPro-Regular.ttf")) {
            Files.copy(in, font.toPath());
        }
        HostLauncher.tap(fonts.findViewById(R.id.add_custom_font_fab));
        HostLauncher.idle(fonts);
        // Adding a font first shows a confirmation dialog; only its positive button leads on to
        // the content picker.
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        HostLauncher.idle(fonts);
        // The picker is started for a result, so the test hands back a file Uri exactly as the
        // picker would, through receiveResult on the same intent.
        Intent pick = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(fonts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(font)));
        HostLauncher.idle(fonts);

        RecyclerView list = findList(fonts.getWindow().getDecorView());
        // Exactly one row is expected, the newly added font; tapping it selects it and closes the
        // font screen.
        assertEquals(1, list.getChildCount());
        HostLauncher.tap(list.getChildAt(0));
        HostLauncher.idle(fonts);
        assertTrue(fonts.isFinishing());
        Font selected = EonRepo.instance().getSelectedFont();
        assertTrue(selected.isUserFont() && selected.getFilePath().endsWith("Harbour-Regular.ttf"));
        assertTrue(selected.isSelected());
        Activity reopened = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        // The cached typeface must be the very same instance the first custom-font text of a newly
        // built screen uses, not merely an equal one.
        assertNotNull(FontCache.getTypeface());
        assertSame(FontCache.getTypeface(), firstText(reopened.getWindow().getDecorView()).getTypeface());
    }

    /**
     * Depth-first search for the first CustomFontTextView; plain TextViews are passed over, so the
     * result is always a view that takes the app's font and size settings, or null.
     */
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
        HostLauncher.tap(myThemes.findViewById(R.id.theme_creator_button));
        // For a non-paying user the theme creator button opens PurchaseActivity instead of the
        // creator.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(myThemes).getNextStartedActivity().getComponent().getClassName());

        // the creator as it opens for a paying user
        ActivityController<CreateThemeActivity> creating = Robolectric.buildActivity(CreateThemeActivity.class,
                new Intent(myThemes, CreateThemeActivity.class)).setup();
        // Theme colour and background are chosen as separate rows; each pick is handed to the
        // activity the way the picker dialog reports it.
        pickColour(creating.get(), R.id.select_theme_color, Color.rgb(0x1E, 0x88, 0xE5));
        pickColour(creating.get(), R.id.select_theme_bg_color, Color.rgb(0x21, 0x21, 0x21));
        // turned twice, with the background changed in between
        pickColour(creating.recreate().get(), R.id.select_theme_bg_color, Color.rgb(0xFA, 0xFA, 0xFA));
        Activity creator = creating.recreate().get();
        HostLauncher.tap(creator.findViewById(R.id.save_button));
        HostLauncher.idle(creator);
        // Saving opens a name dialog; the theme is stored and listed under the name given there.
        nameTheme("Harbour Blue");
        assertTrue(creator.isFinishing());
        List<String> names = HostLauncher.visibleTexts(myThemes.getWindow().getDecorView());
        assertTrue(names.toString(), names.contains("Harbour Blue"));

        RecyclerView list = findList(myThemes.getWindow().getDecorView());
        // The new theme is taken from adapter position 0, and its id is then used to read the
        // stored record straight from the repository.
        Theme stored = (Theme) ((AbsRecyclerAdapter<?, ?>) list.getAdapter()).getItemAt(0);
        assertEquals(Color.rgb(0xFA, 0xFA, 0xFA), EonRepo.instance().getTheme(stored.getThemeId()).getThemeBackgroundColor());
        HostLauncher.tap(list.getChildAt(0));
        HostLauncher.idle(myThemes);
        // Tapping a user theme's row opens the creator again, now editing that theme; saving under
        // a new name must update the same id rather than add a theme.
        Activity editor = next(myThemes, CreateThemeActivity.class);
        HostLauncher.tap(editor.findViewById(R.id.save_button));
        HostLauncher.idle(editor);
        nameTheme("Night Blue");
        assertEquals("Night Blue", EonRepo.instance().getTheme(stored.getThemeId()).getThemeName());

        HostLauncher.tap(list.getChildAt(0).findViewById(R.id.delete_button));
        HostLauncher.idle(myThemes);
        // After delete the repository returns null for the id, and the name must disappear from
        // the list too.
        assertNull(EonRepo.instance().getTheme(stored.getThemeId()));
        assertFalse(HostLauncher.visibleTexts(myThemes.getWindow().getDecorView()).contains("Night Blue"));
    }

    /** The colour picker's choice, handed back as the picker does to the screen that opened it. */
    private static void pickColour(Activity creator, int rowId, int colour) throws Exception {
        HostLauncher.tap(creator.findViewById(rowId));
        HostLauncher.idle(creator);
        // The picker is a framework fragment, so it is found through getFragmentManager rather
        // than the support manager, by its tag.
        ColorPickerDialog picker = (ColorPickerDialog) creator.getFragmentManager().findFragmentByTag("color-picker-dialog");
        ((ColorPickerDialogListener) creator).onColorSelected(picker.getArguments().getInt("id"), colour);
        picker.dismiss();
        HostLauncher.idle(creator);
    }

    /**
     * Types the name into the latest dialog's input and confirms it.
     */
    private static void nameTheme(String name) throws Exception {
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = rename.findViewById(R.id.playlist_name);
        input.setText(name);
        HostLauncher.tap(rename.findViewById(R.id.ok_button));
        // Saving finishes off the main thread; the pause gives that work real time before the main
        // looper is drained to run anything it posted back.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void skinAndPageAnimationTakeEffectWhilePremiumSkinsStayLocked() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        HostLauncher.tap(lookAndFeel.findViewById(R.id.animations));
        HostLauncher.idle(lookAndFeel);
        Dialog animations = ShadowDialog.getLatestDialog();
        HostLauncher.tap(animations.findViewById(R.id.slid_over_radio));
        HostLauncher.tap(animations.findViewById(R.id.ok_button));
        // The animation choice is stored as soon as OK is tapped, before any screen is rebuilt.
        assertEquals(ViewPagerTransformation.TransformType.SLIDE_OVER, AppSetting.getPageSwitchAnimation());

        Activity skins = tap(lookAndFeel, R.id.media_player_skins, MediaPlayerSkinsActivity.class);
        ViewPager pager = skins.findViewById(R.id.pager);
        // Page 1 holds a skin whose apply leads to PurchaseActivity while CENTER_FIT stays
        // selected; page 3's apply sets CENTER_SQUARE and closes the skins screen.
        pager.setCurrentItem(1);
        HostLauncher.idle(skins);
        HostLauncher.tap(skins.findViewById(R.id.apply_np_skin_fab));
        assertEquals(PurchaseActivity.class.getName(), shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NPSkin.CENTER_FIT, AppSetting.getThemeConfigs().getSelectedSkinId());
        pager.setCurrentItem(3);
        HostLauncher.idle(skins);
        HostLauncher.tap(skins.findViewById(R.id.apply_np_skin_fab));
        assertEquals(NPSkin.CENTER_SQUARE, AppSetting.getThemeConfigs().getSelectedSkinId());
        assertTrue(skins.isFinishing());

        // back on the home screen, which rebuilds itself for the changed settings
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostLauncher.idle(home);
        // ViewPager keeps its page transformer in a private field, and ViewPagerTransformation
        // keeps its type privately too, so both are read through reflection.
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        Field type = ViewPagerTransformation.class.getDeclaredField("mTransformType");
        type.setAccessible(true);
        Object pages = transformer.get(home.findViewById(R.id.container));
        assertEquals(ViewPagerTransformation.TransformType.SLIDE_OVER, type.get(pages));
        // A copy is walked by index while each fragment's children are appended to it, which
        // visits nested fragments breadth first without a ConcurrentModificationException; the
        // loop ends once no new children are added.
        List<Fragment> fragments = new java.util.ArrayList<>(((MainActivity) home).getSupportFragmentManager().getFragments());
        boolean shown = false;
        for (int i = 0; i < fragments.size(); i++) {
            shown |= fragments.get(i) instanceof MPFragmentCenterSquare;
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        assertTrue("now playing shows the chosen skin", shown);
    }
    @Test
    public void generalSwitchesStoreTheirSettingsAndTakeEffect() throws Exception {
        // A track is added under a messaging app's audio folder before the first scan so the
        // exclude switch later has something to hide.
        HostAudioFiles.addTrack(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Audio"),
                "Voice Note", "Ada Reed", "Chats", "Jazz", 1, 2020, 200_000);
        Activity settings = openSettings();
        List<String> before = songs();
        assertTrue(before.toString(), before.contains("Voice Note"));
        Activity general = tap(settings, R.id.general, GeneralSettingsActivity.class);
        Application app = RuntimeEnvironment.getApplication();

        // Turning on resume after reconnect also reveals the choice of when the headset receiver
        // listens.
        HostLauncher.tap(general.findViewById(R.id.headset_reconnect_setting_container));
        assertTrue(AppSetting.resumeOnHeadsetReconnect);
        assertTrue(general.findViewById(R.id.headset_receiver_type_group).isShown());
        // Clearing the record of started services means the next started service can only come
        // from the following tap.
        shadowOf(app).clearStartedServices();
        // Listening always starts HeadsetReceiverService; switching to listening only while active
        // stops it again.
        HostLauncher.tap(general.findViewById(R.id.headset_receiver_always));
        assertTrue(AppSetting.headsetReceiveAlways);
        assertEquals(HeadsetReceiverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        HostLauncher.tap(general.findViewById(R.id.headset_receiver_active));
        assertFalse(AppSetting.headsetReceiveAlways);
        assertEquals(HeadsetReceiverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        HostLauncher.tap(general.findViewById(R.id.equalizer_switch));
        assertFalse(AppSetting.useSystemEqualizer());
        // With the system equaliser off, the label names the built-in one.
        assertEquals(general.getString(R.string.use_built_in_equalizer),
                ((TextView) general.findViewById(R.id.currently_selected_equalizer)).getText().toString());

        HostLauncher.tap(general.findViewById(R.id.exclude_whatsapp_switch));
        assertTrue(AppSetting.excludeWhatsappMedia());
        HostLauncher.tap(general.findViewById(R.id.screen_always_on_switch));
        assertTrue(AppSetting.screenAlwaysOn());
        HostLauncher.tap(general.findViewById(R.id.resume_after_call_switch));
        assertFalse(AppSetting.resumeAfterCall);

        // The exclude switch already took effect, so the Songs page rebuilt here no longer lists
        // the added track.
        assertFalse(songs().contains("Voice Note"));
        clickRowWith(mMain, "Harbour Lights");
        // Playback starts asynchronously, so the main looper is drained up to 40 times until the
        // player reports playing.
        for (int i = 0; i < 40 && !EonRepo.instance().isAudioPlayerPlaying(); i++) {
            HostLauncher.idle(mMain);
        }
        assertTrue(EonRepo.instance().isAudioPlayerPlaying());
        // Opening the now-playing screen from the mini player is where the keep-screen-on setting
        // adds its window flag.
        HostLauncher.tap(mMain.findViewById(R.id.root_mini));
        HostLauncher.idle(mMain);
        assertTrue((mMain.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The listener of the last audio focus request is the player's own, so calling it directly
        // simulates the system taking focus away and handing it back.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // With resume after call turned off, a transient loss followed by a gain must leave
        // playback stopped.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        HostLauncher.idle(mMain);
        assertFalse(EonRepo.instance().isAudioPlayerPlaying());
    }

    /** The Songs page's texts, as the home screen shows it. */
    private List<String> songs() throws Exception {
        ((MainActivity) mMain).selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(mMain);
        // Only the pager's texts are read, so titles shown elsewhere, such as in the mini player,
        // do not count.
        return HostLauncher.visibleTexts(mMain.findViewById(R.id.container));
    }

    /**
     * Starts from the shown view holding the text and climbs to the nearest ancestor with a click
     * listener; if none is found before the view hierarchy ends, the topmost view is tapped.
     */
    private static void clickRowWith(Activity activity, String text) {
        View row = HostLauncher.shownText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " shown", row);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        HostLauncher.tap(row);
    }
    @Test
    public void lookAndFeelSwitchesStoreTheirSettingsAndRebuildTheHomeScreen() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        // Each of these switches is locked for non-paying users: a tap must open PurchaseActivity
        // and leave the switch as it was.
        for (int id : new int[]{R.id.adaptive_widget_switch, R.id.release_year_switch, R.id.number_of_songs_switch,
                R.id.artist_album_count_switch, R.id.artist_track_count_switch}) {
            Checkable locked = lookAndFeel.findViewById(id);
            boolean before = locked.isChecked();
            HostLauncher.tap((View) locked);
            assertEquals(PurchaseActivity.class.getName(), shadowOf(lookAndFeel).getNextStartedActivity().getComponent().getClassName());
            assertEquals(before, locked.isChecked());
        }
        // Both display settings are still on after the locked taps, so the blocked switches
        // changed nothing in storage either.
        assertTrue(AppSetting.shouldDisplayAlbumReleaseYear() && AppSetting.shouldDisplayArtistNoOfSongs());

        // Leaving the system notification style reveals the album-art placement switch, which is
        // only shown then.
        HostLauncher.tap(lookAndFeel.findViewById(R.id.system_style_notification_switch));
        assertFalse(AppSetting.shouldUseDefaultNotificationStyle());
        assertTrue(lookAndFeel.findViewById(R.id.album_art_on_lef_switch).isShown());
        HostLauncher.tap(lookAndFeel.findViewById(R.id.album_art_on_lef_switch));
        assertTrue(AppSetting.shouldDisplayNotificationImageOnRight());

        HostLauncher.tap(lookAndFeel.findViewById(R.id.bottom_bar_mp_controls));
        HostLauncher.tap(lookAndFeel.findViewById(R.id.hide_art_list_switch));
        HostLauncher.tap(lookAndFeel.findViewById(R.id.bottom_nav_switch));
        HostLauncher.tap(lookAndFeel.findViewById(R.id.full_screen_switch));
        HostLauncher.idle(lookAndFeel);
        assertTrue(AppSetting.showExtraMiniBarControls() && AppSetting.shouldHideListArt() && AppSetting.isAppFullscreen());
        assertFalse(AppSetting.bottomNavBar());

        // A new home screen reads the changed settings: fullscreen flag set, no custom bottom bar
        // but tab indicators, the extra next button visible, and list thumbnails hidden.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostLauncher.idle(home);
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(home.findViewById(R.id.custom_bottom_nav_bar));
        assertNotNull(home.findViewById(R.id.tabs_indicator));
        assertEquals(View.VISIBLE, home.findViewById(R.id.header_next_button).getVisibility());
        home.selectPage(new FragmentItem(FragmentItem.FRAGMENT_TRACKS));
        HostLauncher.idle(home);
        View thumb = findList(page(home, TracksFragment.class)).getChildAt(0).findViewById(R.id.image_thumb);
        assertEquals(View.GONE, thumb.getVisibility());
    }

    @Test
    public void fontSizeChangesTheAppsText() throws Exception {
        Activity settings = openSettings();
        // The first custom-font text on the home screen gives the baseline size before any change.
        float normal = firstText(mMain.getWindow().getDecorView()).getTextSize();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        HostLauncher.tap(lookAndFeel.findViewById(R.id.fonts_size));
        HostLauncher.idle(lookAndFeel);
        Dialog sizes = ShadowDialog.getLatestDialog();
        HostLauncher.tap(sizes.findViewById(R.id.size_huge));
        // Choosing the largest size stores 5 at once, before Apply is tapped.
        assertEquals(5, AppSetting.getSelectedFontSize());
        HostLauncher.tap(sizes.findViewById(R.id.apply_button));
        HostLauncher.idle(lookAndFeel);
        // back home, which sees the change and rebuilds itself
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity rebuilt = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected size is the baseline plus 20 pixels, with half a pixel of tolerance; a
        // baseline of 42 would need about 62.
        assertEquals(normal + 20, firstText(rebuilt.getWindow().getDecorView()).getTextSize(), 0.5f);
    }

    @Test
    public void artworkSettingsStoreTheDownloadSwitchAndTheNetworkChoice() throws Exception {
        Activity settings = openSettings();
        Activity artwork = tap(settings, R.id.album_art, ArtWorkSettingsActivity.class);
        // The switch's starting state is read first so the test holds whichever way the default
        // lies.
        boolean download = AppSetting.autoDownloadAlbumArt();
        HostLauncher.tap(artwork.findViewById(R.id.download_album_art_container));
        assertEquals(!download, AppSetting.autoDownloadAlbumArt());
        assertEquals(!download, ((Checkable) artwork.findViewById(R.id.download_album_art)).isChecked());

        HostLauncher.tap(artwork.findViewById(R.id.network_choice));
        HostLauncher.idle(artwork);
        // Accepting the dialog's preselection stores WIFI_ONLY and updates the label beside the
        // row.
        HostLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        HostLauncher.idle(artwork);
        assertEquals(AppSetting.Network.WIFI_ONLY, AppSetting.getNetworkChoice());
        assertEquals(artwork.getString(R.string.wifi_only),
                ((TextView) artwork.findViewById(R.id.selected_network_label)).getText().toString());
        ConnectivityManager connectivity = (ConnectivityManager) artwork.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network set as the active one must then be refused for downloads
        // under WIFI_ONLY.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(NetworkUtil.currentNetworkAllowed());
    }

    @Test
    public void chosenFolderBecomesTheFolderFilter() throws Exception {
        Activity settings = openSettings();
        Activity folders = tap(settings, R.id.select_folders, ChooseFoldersActivity.class);
        HostLauncher.tap(folders.findViewById(R.id.enable_switch));
        assertTrue(AppSetting.isFolderFilterEnabled());
        String nightDrive = new File(Environment.getExternalStorageDirectory(), "Music/Night Drive").getAbsolutePath();
        // Enabling the filter and adding one folder leaves that folder as the whole filter list
        // once the screen is left through its back button.
        addFolder(folders, nightDrive);
        HostLauncher.tap(folders.findViewById(R.id.back_button));
        HostLauncher.idle(mMain);
        assertEquals(List.of(nightDrive), AppSetting.getFilterFoldersList());
        List<String> texts = songs();
        // Only the tracks under the chosen folder remain on the Songs page.
        assertTrue(texts.toString(), texts.contains("Neon Rain") && texts.contains("Last Exit"));
        assertFalse(texts.toString(), texts.contains("Morning Tide") || texts.contains("Harbour Lights"));
    }

    @Test
    public void anotherFolderInTheChosenOnesPlaceFiltersByTheNewOne() throws Exception {
        String nightDrive = new File(Environment.getExternalStorageDirectory(), "Music/Night Drive").getAbsolutePath();
        // A stored folder list and an enabled filter are written first, and reInit reads them back
        // as a start with saved settings would.
        new TinyDB(RuntimeEnvironment.getApplication()).putListString("KEY_SELECTED_FOLDERS_LIST", new ArrayList<>(List.of(nightDrive)));
        AppSetting.toggleFolderFilter(true);
        // as a start with these stored settings reads them
        AppSetting.reInit();
        Activity folders = tap(openSettings(), R.id.select_folders, ChooseFoldersActivity.class);
        String blueLines = new File(Environment.getExternalStorageDirectory(), "Music/Blue Lines").getAbsolutePath();
        addFolder(folders, blueLines);
        RecyclerView list = folders.findViewById(R.id.folders_recycler);
        View row = HostLauncher.shownText(list, nightDrive);
        // The text view is climbed to its direct child of the list, the whole row, so the swipe's
        // height can be taken from the row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // A horizontal swipe across the row's middle, from 90% of the list's width down to 10% in
        // ten moves of 8% each, removes the first folder.
        float y = row.getTop() + row.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, list.getWidth() * (0.9f - 0.08f * step), y, 0));
            HostLauncher.idle(folders);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, list.getWidth() * 0.1f, y, 0));
        HostLauncher.idle(folders);
        HostLauncher.tap(folders.findViewById(R.id.back_button));
        HostLauncher.idle(mMain);
        // After the swipe only the newly added folder is left in the filter.
        assertEquals(List.of(blueLines), AppSetting.getFilterFoldersList());
        List<String> texts = songs();
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && !texts.contains("Neon Rain"));
    }

    /** Adds a folder as the user does: the storage list, then the directory chooser's answer. */
    private static void addFolder(Activity folders, String path) throws Exception {
        // Adding a folder first lists storage roots in a dialog; the first root is picked and that
        // opens the directory chooser for a result.
        HostLauncher.tap(folders.findViewById(R.id.add_new_folder));
        HostLauncher.idle(folders);
        ListView storage = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertTrue(storage.getCount() > 0);
        storage.performItemClick(storage.getChildAt(0), 0, 0);
        HostLauncher.idle(folders);
        Intent chooser = shadowOf(folders).getNextStartedActivityForResult().intent;
        assertEquals(DirectoryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser's answer is delivered with its selected-directory result code and the path
        // extra, as the chooser library returns it.
        shadowOf(folders).receiveResult(chooser, DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED,
                new Intent().putExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR, path));
        HostLauncher.idle(folders);
        assertTrue(HostLauncher.visibleTexts(folders.getWindow().getDecorView()).contains(path));
    }

    @Test
    public void mediaScanOfThreeFilesAndOfOneSaysHowManyItScanned() throws Exception {
        Activity settings = openSettings();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        String[] removed = {"Night Drive/The Keys - Last Exit.mp3", "Night Drive/The Keys - Neon Rain.mp3",
                "Blue Lines/Ada Reed - Harbour Lights.mp3"};
        // Runs the scan twice; before each, 4 minus the expected count of files are deleted from
        // the start of the list, so one file goes before the first run and three before the
        // second.
        for (int files : new int[]{3, 1}) {
            for (int i = 0; i < 4 - files; i++) {
                // On the second run the first file is already gone, so that delete returns false
                // and changes nothing.
                new File(music, removed[i]).delete();
            }
            HostLauncher.tap(settings.findViewById(R.id.media_scan));
            HostLauncher.idle(settings);
            Dialog scan = ShadowDialog.getLatestDialog();
            HostLauncher.tap(scan.findViewById(R.id.start_button));
            TextView title = scan.findViewById(R.id.title);
            // The scan finishes asynchronously, so the looper is drained up to 20 times until the
            // title reads as complete.
            for (int i = 0; i < 20 && !title.getText().toString().equals(settings.getString(R.string.scan_complete_label)); i++) {
                HostLauncher.idle(settings);
            }
            assertEquals(settings.getString(R.string.scan_complete_label), title.getText().toString());
            // The subtitle must report exactly the number of files left: 3, then 1.
            assertEquals(String.format(settings.getString(R.string.total_scanned_label), files),
                    ((TextView) scan.findViewById(R.id.sub_title)).getText().toString());
            HostLauncher.tap(scan.findViewById(R.id.cancel_button));
            HostLauncher.idle(settings);
            assertFalse(scan.isShowing());
        }
    }

    @Test
    public void contactUsAsksConsentThenMailsAndOpensTheLinks() throws Exception {
        Activity settings = openSettings();
        Activity contact = tap(settings, R.id.contact_us, ContactUsActivity.class);
        HostLauncher.tap(contact.findViewById(R.id.bug_report_button));
        // The first bug report goes through the consent screen, started for a result.
        Intent consentIntent = shadowOf(contact).getNextStartedActivityForResult().intent;
        Activity consent = Robolectric.buildActivity(UserInfoConsentActivity.class, consentIntent).setup().get();
        // The consent screen's premium status row shows the app's No text for a non-paying user.
        assertEquals(consent.getString(R.string.no), ((TextView) consent.findViewById(R.id.pro_lock_status_value)).getText().toString());
        HostLauncher.tap(consent.findViewById(R.id.consent_checkbox));
        HostLauncher.tap(consent.findViewById(R.id.allow_button));
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(AppSetting.dontShowConsentDialog() && AppSetting.haveUserConsentToAttachInfo());
        // Delivering the consent result back lets the contact screen go on to build the mail,
        // whose text carries the device model.
        shadowOf(contact).receiveResult(consentIntent, Activity.RESULT_OK, null);
        Intent mail = mail(contact, "Bug report");
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));

        // Consent is now stored, so a second bug report goes straight to a mail that still carries
        // text, while a feature request carries none.
        HostLauncher.tap(contact.findViewById(R.id.bug_report_button));
        assertNotNull(mail(contact, "Bug report").getStringExtra(Intent.EXTRA_TEXT));
        HostLauncher.tap(contact.findViewById(R.id.feature_request_button));
        assertNull(mail(contact, "Feature request").getStringExtra(Intent.EXTRA_TEXT));
        HostLauncher.tap(contact.findViewById(R.id.issue_tracker_button));
        assertEquals(Intent.ACTION_VIEW, shadowOf(contact).getNextStartedActivity().getAction());
        HostLauncher.tap(contact.findViewById(R.id.translation_button));
        assertEquals(Intent.ACTION_VIEW, shadowOf(contact).getNextStartedActivity().getAction());
        tap(contact, R.id.translation_contributer_button, TranslationsPreferencesActivity.class);
    }

    /** The e-mail the chooser that started last offers: to support, its subject naming the topic. */
    private static Intent mail(Activity from, String topic) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("(" + topic + ")"));
        return mail;
    }

    @Test
    public void aboutShowsTheChangelogLicencesTranslationsAndContacts() throws Exception {
        Activity settings = openSettings();
        Activity about = tap(settings, R.id.about, AboutPreferencesActivity.class);
        HostLauncher.tap(about.findViewById(R.id.changelog));
        HostLauncher.idle(about);
        Dialog changelog = ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        // Closing the changelog through its positive button records that it was shown.
        HostLauncher.tap(changelog.findViewById(R.id.positive_button));
        HostLauncher.idle(about);
        assertTrue(AppSetting.isChangeLogDisplayed());
        assertFalse(changelog.isShowing());

        Activity licences = tap(about, R.id.legal, LicencesPreferencesActivity.class);
        List<String> legal = HostLauncher.visibleTexts(licences.getWindow().getDecorView());
        assertTrue(legal.contains(about.getString(R.string.legal_title)));
        // The licence texts are joined before searching because a line may be split across several
        // views.
        assertTrue(legal.toString(), String.join("\n", legal).contains("Glide: BSD, part MIT and Apache License 2.0")
                && String.join("\n", legal).contains("Jaudiotagger: LGPL 2.1"));
        Activity translations = tap(about, R.id.translation, TranslationsPreferencesActivity.class);
        assertTrue(HostLauncher.visibleTexts(translations.getWindow().getDecorView()).contains(about.getString(R.string.contributors)));
        HostLauncher.tap(about.findViewById(R.id.email_button));
        // The e-mail button sends with the Support topic; the last button opens a link with
        // ACTION_VIEW.
        mail(about, "Support");
        HostLauncher.tap(about.findViewById(R.id.telegram_button));
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void homeScreenSwitchesAndScreenOrderShapeTheHomePages() throws Exception {
        Activity settings = openSettings();
        Activity lookAndFeel = tap(settings, R.id.look_and_feel, LookAndFeelPreferencesActivity.class);
        Activity homeScreen = tap(lookAndFeel, R.id.home_screen, HomeScreenPreferences.class);
        HostLauncher.tap(homeScreen.findViewById(R.id.albums_in_list_switch));
        assertFalse(AppSetting.shouldDisplayAlbumsInList());
        HostLauncher.tap(homeScreen.findViewById(R.id.artists_in_list_switch));
        assertFalse(AppSetting.shouldDisplayArtistsInList());

        Activity sort = tap(homeScreen, R.id.screen_sort, ScreensSortActivity.class);
        RecyclerView list = findList(sort.getWindow().getDecorView());
        // The expected titles include Genres and leave out Playlists, so the two taps flip their
        // selection; Albums is then made the default page.
        HostLauncher.tap(sortRow(sort, list, "Genres").findViewById(R.id.fragment_selected));
        HostLauncher.tap(sortRow(sort, list, "Playlists").findViewById(R.id.fragment_selected));
        HostLauncher.tap(sortRow(sort, list, "Albums").findViewById(R.id.set_default_button));
        HostLauncher.idle(sort);
        // Row 2 is dragged onto row 1's place, putting Albums ahead of Songs in the expected
        // order.
        drag(sort, list, 2, 1);
        sort.onBackPressed();
        HostLauncher.idle(mMain);

        ViewPager pager = mMain.findViewById(R.id.container);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals(List.of("Home", "Albums", "Songs", "Artists", "Genres"), titles);
        // The pager opens on the default page, Albums, which is now second.
        assertEquals(1, pager.getCurrentItem());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostLauncher.idle(home);
        // With both in-list switches off, the albums and artists pages use a grid layout.
        assertTrue(findList(page(home, AlbumsFragment.class)).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(findList(page(home, ArtistsFragment.class)).getLayoutManager() instanceof GridLayoutManager);
    }

    /**
     * Returns the root view of the first top-level fragment of the given type; nested fragments
     * are not searched, and a missing page fails the test.
     */
    private static View page(MainActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not a page");
    }

    /**
     * Same lookup as tapApply, but matching the FragmentItem's name and returning the bound row
     * view for the caller to tap inside.
     */
    private static View sortRow(Activity sort, RecyclerView list, String name) throws Exception {
        AbsRecyclerAdapter<?, ?> adapter = (AbsRecyclerAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(((FragmentItem) adapter.getItemAt(i)).getName())) {
                list.scrollToPosition(i);
                HostLauncher.idle(sort);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The user holds a row's drag handle and moves it onto another row's place. */
    private static void drag(Activity activity, RecyclerView list, int from, int to) throws Exception {
        // Scrolling to the top first makes both rows bound and their positions comparable.
        list.scrollToPosition(0);
        HostLauncher.idle(activity);
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View handle = row.findViewById(R.id.drag_handle);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The handle's window position minus the list's gives coordinates in the list's own frame,
        // which dispatchTouchEvent on the list expects.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        // The move overshoots the target by 30% so the row clearly passes it; rows 100 pixels
        // apart, dragged from row 2 to row 1, give dy of -130.
        float dy = 1.3f * (list.findViewHolderForAdapterPosition(to).itemView.getTop() - row.getTop());
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten small moves with idle time between give the touch helper a gesture it treats as a
        // drag rather than a tap.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
            HostLauncher.idle(activity);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        HostLauncher.idle(activity);
    }
}
