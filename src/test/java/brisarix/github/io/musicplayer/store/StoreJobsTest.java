/*
 * Robolectric UI tests for the store screens, driven through HostLauncher, which seeds music,
 * launches activities, taps views and drains the main looper. Each test reaches a screen the way a
 * user would, checks the started Intent or the shown texts, then checks the AppSetting, Eon and
 * AppType state that results. Purchases are made by writing straight into the billing library's
 * products cache through reflection, so later premium checks see an owned product without any
 * store round trip. getNextStartedActivity consumes the queue of started activities, so each
 * assertOpened must follow exactly one tap that opens a screen.
 */
package brisarix.github.io.musicplayer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.AppsShowCaseActivity;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.bottom_sheets.DonateBottomSheet;
import brisarix.github.io.musicplayer.dialogs.ChangeLogDialog;
import brisarix.github.io.musicplayer.dialogs.RateAndReviewDialog;
import brisarix.github.io.musicplayer.host.HostLauncher;
import brisarix.github.io.musicplayer.preferences.CreateThemeActivity;
import brisarix.github.io.musicplayer.preferences.LookAndFeelPreferencesActivity;
import brisarix.github.io.musicplayer.preferences.MediaPlayerSkinsActivity;
import brisarix.github.io.musicplayer.preferences.MyThemesActivity;
import brisarix.github.io.musicplayer.preferences.PlayerSkinsAdapter;
import brisarix.github.io.musicplayer.preferences.ThemeSelectionActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.promos.PlumaPromoBS;
import brisarix.github.io.musicplayer.util.AppType;

/** Purchases and premium locks, donate sheet, rate-and-review, changelog, apps showcase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest {

    @Test
    public void upgradeInTheOverflowSheetShowsTheTiersAndRestoreFindsNoPurchase() throws Exception {
        HostLauncher.writeMusic();
        MainActivity main = (MainActivity) HostLauncher.launch();
        // The overflow control depends on the layout: the bottom bar button is used when it is
        // shown, otherwise the top one.
        View overflow = shown(main, R.id.bottom_overflow_button) != null
                ? shown(main, R.id.bottom_overflow_button) : shown(main, R.id.overflow_button);
        HostLauncher.tap(overflow);
        HostLauncher.idle(main);
        // The sheet is looked up by its fragment tag only after idling, because showing a
        // DialogFragment is a fragment transaction that completes only when the looper runs.
        Dialog sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainMenuBottomSheet")).getDialog();
        HostLauncher.tap(sheet.findViewById(R.id.menu_upgrade_button));
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());

        // The recorded Intent is handed to a new PurchaseActivity, so the screen sees the same
        // extras the upgrade button sent.
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        HostLauncher.idle(screen);
        List<String> texts = HostLauncher.visibleTexts(screen.getWindow().getDecorView());
        // All three tier names must be visible; the failure message prints every visible text to
        // show what was there instead.
        for (int tier : new int[]{R.string.pro_basic_tier, R.string.pro_medium_tier, R.string.pro_full_tier}) {
            assertTrue(texts.toString(), texts.contains(screen.getString(tier)));
        }
        // The purchase screen's overflow button starts a restore. With nothing in the billing
        // cache it ends in the QuestionDialog carrying the restore error, and the screen stays
        // open.
        HostLauncher.tap(screen.findViewById(R.id.overflow_button));
        HostLauncher.idle(screen);
        Dialog failed = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("QuestionDialog")).getDialog();
        assertTrue(HostLauncher.visibleTexts(failed.getWindow().getDecorView()).contains(screen.getString(R.string.restore_error)));
        assertFalse(Eon.hasPurchased());
        assertFalse(AppType.isPremium());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void premiumLocksLeadToThePurchaseScreenUntilTheBillingCacheHoldsAPurchase() throws Exception {
        // Each premium control is tapped before any purchase is recorded: the tap must open
        // PurchaseActivity and leave the setting as it was.
        LookAndFeelPreferencesActivity looks = Robolectric.setupActivity(LookAndFeelPreferencesActivity.class);
        HostLauncher.tap(looks.findViewById(R.id.adaptive_widget_switch));
        assertOpened(looks, PurchaseActivity.class);
        // adaptiveWidget stays false, so the locked switch changed nothing.
        assertFalse(AppSetting.adaptiveWidget);
        HostLauncher.tap(looks.findViewById(R.id.release_year_switch));
        assertOpened(looks, PurchaseActivity.class);
        // The release-year option is still on after the locked tap.
        assertTrue(AppSetting.shouldDisplayAlbumReleaseYear());
        MyThemesActivity myThemes = Robolectric.setupActivity(MyThemesActivity.class);
        HostLauncher.tap(myThemes.findViewById(R.id.theme_creator_button));
        assertOpened(myThemes, PurchaseActivity.class);
        MediaPlayerSkinsActivity skins = Robolectric.setupActivity(MediaPlayerSkinsActivity.class);
        ViewPager pager = skins.findViewById(R.id.pager);
        // Page 1 of the skins pager holds a premium skin; its id is kept to check later whether
        // applying it took effect.
        pager.setCurrentItem(1);
        int premiumSkin = ((PlayerSkinsAdapter) pager.getAdapter()).getSkinAt(1).getId();
        HostLauncher.tap(skins.findViewById(R.id.apply_np_skin_fab));
        assertOpened(skins, PurchaseActivity.class);
        assertFalse(AppSetting.getSelectedNPSkin().getId() == premiumSkin);
        ThemeSelectionActivity themes = Robolectric.setupActivity(ThemeSelectionActivity.class);
        HostLauncher.idle(themes);
        // A theme row is picked by its shown pro badge; withShownChild returns the whole row, so
        // the apply button tapped is that theme's own.
        View paidTheme = withShownChild(themes.getWindow().getDecorView(), R.id.pro_badge);
        assertNotNull("a theme marked pro", paidTheme);
        HostLauncher.tap(paidTheme.findViewById(R.id.apply_button));
        assertOpened(themes, PurchaseActivity.class);

        // From here the same activities are reused with a product in the cache, and each locked
        // action now goes through instead of opening the purchase screen.
        recordPurchaseInTheBillingCache(Eon.PRO_BASIC);
        assertTrue(AppType.isPremium());
        HostLauncher.tap(looks.findViewById(R.id.release_year_switch));
        // Null means the tap started nothing; the release-year option now flips to off.
        assertNull(shadowOf(looks).getNextStartedActivity());
        assertFalse(AppSetting.shouldDisplayAlbumReleaseYear());
        HostLauncher.tap(myThemes.findViewById(R.id.theme_creator_button));
        assertOpened(myThemes, CreateThemeActivity.class);
        // The skins activity is idled again before its apply button is tapped.
        HostLauncher.idle(skins);
        HostLauncher.tap(skins.findViewById(R.id.apply_np_skin_fab));
        assertEquals(premiumSkin, AppSetting.getSelectedNPSkin().getId());
        // A fresh ThemeSelectionActivity is built and must show no pro badge at all for a buyer.
        ThemeSelectionActivity themesOfAPayer = Robolectric.setupActivity(ThemeSelectionActivity.class);
        HostLauncher.idle(themesOfAPayer);
        assertNull(withShownChild(themesOfAPayer.getWindow().getDecorView(), R.id.pro_badge));
    }

    @Test
    public void donateSheetListsItsProductsAndAnOwnedOneShowsThePreviousDonation() throws Exception {
        // MyThemesActivity only serves as a FragmentActivity host for the sheet.
        FragmentActivity host = Robolectric.setupActivity(MyThemesActivity.class);
        DonateBottomSheet sheet = new DonateBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "DonateBottomSheet");
        HostLauncher.idle(host);
        // Six donation products; each label must be shown and non-empty.
        int[] products = {R.id.donate_1, R.id.donate_5, R.id.donate_10, R.id.donate_20, R.id.donate_30, R.id.donate_50};
        for (int product : products) {
            TextView label = sheet.getDialog().findViewById(product);
            assertTrue(label.isShown());
            assertTrue(label.getText().length() > 0);
        }
        // With DONATE_5 recorded as owned, tapping that product shows the previous-donation
        // container.
        recordPurchaseInTheBillingCache(Eon.DONATE_5);
        HostLauncher.tap(sheet.getDialog().findViewById(R.id.donate_5));
        HostLauncher.idle(host);
        assertTrue(sheet.getDialog().findViewById(R.id.previous_donation_container).isShown());
    }

    @Test
    public void rateAndChangelogDialogsAppearOnceTheIntervalHasPassedAndRecordTheAnswers() throws Exception {
        // A last-asked time of 0 lies far in the past, so the review interval has passed and both
        // dialogs show at launch.
        returningUser(0L);
        MainActivity main = (MainActivity) HostLauncher.launch();
        RateAndReviewDialog rate = dialog(main, RateAndReviewDialog.class);
        ChangeLogDialog changeLog = dialog(main, ChangeLogDialog.class);
        assertNotNull("rate dialog", rate);
        assertNotNull("changelog", changeLog);
        assertTrue(HostLauncher.visibleTexts(rate.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.rate_question)));
        assertTrue(HostLauncher.visibleTexts(changeLog.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.changelog_title)));
        // never_again must record dontAskForReview and positive_button must record that the
        // changelog was shown; afterwards no rate dialog is still showing.
        HostLauncher.tap(rate.getDialog().findViewById(R.id.never_again_button));
        HostLauncher.tap(changeLog.getDialog().findViewById(R.id.positive_button));
        HostLauncher.idle(main);
        assertTrue(AppSetting.dontAskForReview());
        assertTrue(AppSetting.isChangeLogDisplayed());
        assertNull(dialog(main, RateAndReviewDialog.class));
    }

    @Test
    public void rateDialogWaitsForTheInterval() throws Exception {
        // 86,400,000 ms is 24 hours (24 × 60 × 60 × 1000), so the last ask was one day ago. With
        // the changelog already marked as shown, neither dialog appears.
        returningUser(System.currentTimeMillis() - 86_400_000L);
        AppSetting.setChangeLogDisplayed(true);
        MainActivity main = (MainActivity) HostLauncher.launch();
        assertNull(dialog(main, RateAndReviewDialog.class));
        assertNull(dialog(main, ChangeLogDialog.class));
    }

    @Test
    public void changelogAppearsAlsoForAUserWhoDeclinedTheRatePrompt() throws Exception {
        returningUser(0L);
        // Declining the rate prompt suppresses only that dialog; the changelog still appears.
        AppSetting.setDontAskForReview(true);
        MainActivity main = (MainActivity) HostLauncher.launch();
        assertNull(dialog(main, RateAndReviewDialog.class));
        assertNotNull("changelog", dialog(main, ChangeLogDialog.class));
    }

    @Test
    public void appsShowCaseListsThePromotedAppAndOpensItsStorePage() throws Exception {
        AppsShowCaseActivity showCase = Robolectric.setupActivity(AppsShowCaseActivity.class);
        HostLauncher.idle(showCase);
        ViewPager pager = showCase.findViewById(R.id.pager);
        // The showcase pager has exactly one page, whose OK button fires an ACTION_VIEW Intent
        // with data ending in the promoted package name.
        assertEquals(1, pager.getAdapter().getCount());
        HostLauncher.tap(pager.findViewById(R.id.ok_button));
        Intent store = shadowOf(showCase).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(PlumaPromoBS.PROMO_PACKAGE));
    }

    /** Records a purchase as the billing library does on a store's answer: in its own products cache. */
    private static void recordPurchaseInTheBillingCache(String productId) throws Exception {
        // The cache class, its constructor and its put method are opened with setAccessible before
        // use. The cache is built on the test application with the name string below, so the app's
        // billing code, reading the same cache, treats the product as bought.
        Class<?> cacheClass = Class.forName("com.anjlab.android.iab.v3.BillingCache");
        Constructor<?> constructor = cacheClass.getDeclaredConstructor(Context.class, String.class);
        constructor.setAccessible(true);
        Object cache = constructor.newInstance(RuntimeEnvironment.getApplication(), ".products.cache.v2_6");
        Method put = cacheClass.getDeclaredMethod("put", String.class, String.class, String.class);
        put.setAccessible(true);
        // The stored details are a JSON object with the productId and purchaseState 0; the last
        // argument, the signature, is left empty.
        put.invoke(cache, productId, "{\"productId\":\"" + productId + "\",\"purchaseState\":0}", "");
    }

    /**
     * Prepares a user who has run the app before: music on disk, first run over, database
     * converted, navigation bar question answered. Only the last review time varies between tests,
     * and it decides whether the rate dialog is due.
     */
    private static void returningUser(long lastAskedForReview) throws Exception {
        HostLauncher.writeMusic();
        AppSetting.setFirstRun(false);
        AppSetting.databaseConversionComplete(true);
        AppSetting.setAskedAboutNavBar(true);
        AppSetting.saveLastAskedForReview(lastAskedForReview);
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so a second call sees only a later
     * start; null means nothing was started since.
     */
    private static void assertOpened(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The item view of a list that shows the given child, or null. */
    private static View withShownChild(View view, int childId) {
        // List items are checked only at their own level: the first item whose subtree holds a
        // shown view with childId is returned. Other view groups are searched depth first, and any
        // other view gives null.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i).findViewById(childId);
                if (child != null && child.isShown()) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withShownChild(((android.view.ViewGroup) view).getChildAt(i), childId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Null when the id is absent from the layout or the view is hidden, so callers can choose
     * between alternative controls.
     */
    private static View shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type whose dialog exists and is showing; a dismissed
        // or not yet created dialog counts as absent and gives null.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
