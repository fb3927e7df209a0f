/*
 * Bundles three executors the app shares: a cached thread pool for background work, a
 * single-thread scheduler for delayed or periodic tasks, and an executor that posts runnables to
 * the main looper. The public constructor builds all three, and callers reach them through the
 * accessor methods.
 */
package brisarix.github.io.musicplayer.application;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AppExecutors {
    private static final String TAG = "AppExecutors";

    private final ExecutorService mBackgroundExecutor;
    private final MainThreadExecutor mMainThread;
    private final ScheduledExecutorService mScheduledExecutorService;

    private AppExecutors(ExecutorService backgroundExecutor,
                         MainThreadExecutor mainThread,
                         ScheduledExecutorService scheduledExecutorService) {

        mBackgroundExecutor = backgroundExecutor;
        mMainThread = mainThread;
        mScheduledExecutorService = scheduledExecutorService;
    }

    /**
     * The cached pool creates threads on demand and reuses idle ones. The scheduler runs every
     * task on one thread, so scheduled tasks never overlap.
     */
    public AppExecutors() {
        this(
                Executors.newCachedThreadPool(),
                new MainThreadExecutor(),
                Executors.newSingleThreadScheduledExecutor()
        );

    }

    public MainThreadExecutor mainThread() {
        return mMainThread;
    }

    public ScheduledExecutorService scheduleThread() {
        return mScheduledExecutorService;
    }

    public ExecutorService workerThread() {
        return mBackgroundExecutor;
    }

    /**
     * Runs commands on the UI thread by posting them to a Handler bound to the main Looper. Posted
     * commands run later in queue order, even when execute is called from the main thread itself.
     */
    public static class MainThreadExecutor implements Executor {

        private final Handler mainThreadHandler = new Handler(
                Looper.getMainLooper()
        );

        @Override
        public void execute(@NonNull Runnable command) {
            mainThreadHandler.post(command);
        }

        public void executeDelayed(@NonNull Runnable command, long durationMillis) {
            mainThreadHandler.postDelayed(command, durationMillis);
        }
    }
}
