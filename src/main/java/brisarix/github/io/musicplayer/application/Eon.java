/*
 * Application subclass that, on process start, publishes itself through the static instance field,
 * creates the shared executors, connects billing, loads the stored artwork version, sets up
 * notification channels on API 26 and later, and initialises the repository. Other code reaches
 * the executors and purchase state through this instance, so those calls need onCreate to have run
 * first. hasPurchased asks the billing processor about every pro and donation product id, and the
 * memory callbacks forward to Glide's cache.
 */
package brisarix.github.io.musicplayer.application;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class Eon extends MultiDexApplication {

    /**
     * Product ids checked by hasPurchased and hasDonated; owning any one of them counts as a
     * purchase.
     */
    public static final String PRO_BASIC = "pro_basic";
    public static final String PRO_MEDIUM = "pro_medium";
    public static final String PRO_HIGH = "pro_high";

    public static final String DONATE_1 = "donate_1";
    public static final String DONATE_5 = "donate_5";
    public static final String DONATE_10 = "donate_10";
    public static final String DONATE_20 = "donate_20";
    public static final String DONATE_30 = "donate_30";
    public static final String DONATE_50 = "donate_50";

    /**
     * Set in onCreate and null before then, so static helpers such as hasPurchased would throw if
     * called earlier.
     */
    public static Eon instance;
    public AppExecutors mAppExecutors;

    /**
     * In-memory copy of the persisted artwork version, kept in step with AppSetting by
     * incrementArtworkVersion.
     */
    private int mArtworkVersion;
    private BillingProcessor mBillingProcessor;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        mAppExecutors = new AppExecutors();

        // For Billing
        mBillingProcessor = new BillingProcessor(
                this,
                getString(R.string.google_play_license_key),
                new BillingProcessor.IBillingHandler() {

                    @Override
                    public void onProductPurchased(@NonNull String productId,
                                                   @NonNull PurchaseInfo details) {
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                    }

                    // Once the billing connection is up, owned purchases are loaded asynchronously
                    // so that isPurchased reflects the account. The listener passed is null, so
                    // nothing is notified when loading finishes.
                    @Override
                    public void onBillingInitialized() {
                        mBillingProcessor.loadOwnedPurchasesFromGoogleAsync(null);
                    }
                }
        );

        mArtworkVersion = AppSetting.getDefaultArtVersion();
        AppSetting.init(this);

        // NotificationChannel exists only from API 26, so older devices skip channel creation and
        // never reach the annotated helpers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createMediaNotificationChannel();
            createHeadsetNotificationChannel();
        }

        EonRepo.instance().init();
    }

    /**
     * Pre-increments and then persists, so a stored version of 3 becomes 4 both in memory and in
     * AppSetting.
     */
    public void incrementArtworkVersion() {
        AppSetting.saveDefaultArtVersion(++mArtworkVersion);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createMediaNotificationChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE
        );

        NotificationChannel channel = ApiModelHelper.createChannel(
                "media_control_channel",
                "Media Controls",
                NotificationManager.IMPORTANCE_LOW
        );

        channel.setDescription("Notification to display when audio is playing.");

        // getSystemService can return null; in that case the channel is skipped rather than
        // crashing startup.
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createHeadsetNotificationChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE
        );

        NotificationChannel channel = ApiModelHelper.createChannel(
                "headset_receiver_channel",
                "Headset Detector",
                NotificationManager.IMPORTANCE_LOW
        );

        channel.setDescription("Notification to display when app is not active " +
                "and you want to resume playback when headset in plugged in.");

        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * True if any of the three pro products or any donation product is owned, stopping at the
     * first match.
     */
    public static boolean hasPurchased() {
        return instance.mBillingProcessor.isPurchased(PRO_BASIC) ||
                instance.mBillingProcessor.isPurchased(PRO_MEDIUM) ||
                instance.mBillingProcessor.isPurchased(PRO_HIGH) ||
                hasDonated();
    }

    private static boolean hasDonated() {
        return instance.mBillingProcessor.isPurchased(DONATE_1) ||
                instance.mBillingProcessor.isPurchased(DONATE_5) ||
                instance.mBillingProcessor.isPurchased(DONATE_10) ||
                instance.mBillingProcessor.isPurchased(DONATE_20) ||
                instance.mBillingProcessor.isPurchased(DONATE_30) ||
                instance.mBillingProcessor.isPurchased(DONATE_50);
    }

    public ExecutorService workerThread() {
        return mAppExecutors.workerThread();
    }

    public AppExecutors.MainThreadExecutor mainThread() {
        return mAppExecutors.mainThread();
    }

    public ScheduledExecutorService scheduleThread() {
        return mAppExecutors.scheduleThread();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory image cache when the system is short of memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level to Glide so it shrinks its caches in line with the memory
        // pressure.
        Glide.get(this).trimMemory(level);
    }

    public int getArtworkVersion() {
        return mArtworkVersion;
    }

    public BillingProcessor getBillingProcessor() {
        return mBillingProcessor;
    }
}
