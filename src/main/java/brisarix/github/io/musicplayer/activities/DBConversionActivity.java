/*
 * Copies data from the older content-provider tables and stored key-value settings into the Room
 * database, shows progress while it runs, then opens MainActivity. Tapping the start button
 * launches DBUpdateTask, which reads each source on a background thread in a fixed order: top
 * tracks, top artists, play queue, themes, then the selected player skin. Each step publishes
 * ConversionProgress values, which reach updateProgress on the main thread, where the progress and
 * max fields choose between an indeterminate bar, a counted bar or the final message. When the
 * task ends, the completion flag is saved only on success, and the app is started if the activity
 * still exists.
 */
package brisarix.github.io.musicplayer.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.architecture_components.PlayQueueDao;
import brisarix.github.io.musicplayer.model.ArtistPlayCount;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.model.QueueItem;
import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.preferences.AbsSettingsActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.preferences.core.TinyDB;
import brisarix.github.io.musicplayer.provider.TableArtistPlayCount;
import brisarix.github.io.musicplayer.provider.TableThemes;
import brisarix.github.io.musicplayer.provider.TableTrackPlayCount;
import brisarix.github.io.musicplayer.util.Logger;

public class DBConversionActivity extends AbsSettingsActivity {

    private static final String TAG = DBConversionActivity.class.getSimpleName();

    /**
     * The three views below are assigned by DBConversionActivity_ViewBinding.
     */
    @BindView(R.id.desc_container)
    ViewGroup mDescContainer;

    @BindView(R.id.status_label)
    TextView mStatusLabel;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each tap creates and executes a new DBUpdateTask, which holds only a weak reference to
        // this activity.
        findViewById(R.id.start_button).setOnClickListener(v -> {
            new DBUpdateTask(DBConversionActivity.this).execute();
        });
    }

    /**
     * Called on the main thread from the task's onPreExecute and onProgressUpdate, and hides the
     * description container on the first call. The sentinels pick the display: -100/-100 marks
     * completion and shows only the status text with the bar gone, -1/-1 from the status-only
     * constructor shows an indeterminate bar, and any other pair is a count. For example,
     * ConversionProgress(3, 10, "Copying play queue...") sets max 10 and progress 3, and shows the
     * status followed by a line "Processing 3/10".
     */
    public void updateProgress(ConversionProgress progress) {
        try {
            if (mDescContainer.getVisibility() == View.VISIBLE) {
                mDescContainer.setVisibility(View.GONE);
            }
            // Must come before the count branch: -100 is not -1, so a completion value would
            // otherwise be shown as "Processing -100/-100".
            if (progress.getMax() == -100 && progress.getProgress() == -100) {
                mStatusLabel.setText(progress.getStatus());
                mProgressBar.setIndeterminate(true);
                mProgressBar.setVisibility(View.GONE);
                mStatusLabel.setVisibility(View.VISIBLE);
            } else if (progress.getMax() != -1 && progress.getProgress() != -1) {
                mStatusLabel.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mStatusLabel.setText(progress.getStatus() + "\nProcessing "
                        + progress.getProgress() + "/" + progress.getMax());
                mProgressBar.setIndeterminate(false);
                mProgressBar.setMax(progress.getMax());
                mProgressBar.setProgress(progress.getProgress());
            } else {
                mStatusLabel.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mStatusLabel.setText(progress.getStatus());
                mProgressBar.setIndeterminate(true);
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped, so a failed display update does not propagate
            // into the task's callbacks.
            e.printStackTrace();
        }

    }

    /**
     * Finishing this activity after starting MainActivity removes the conversion screen from the
     * back stack.
     */
    private void startApp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dbconversion;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    /**
     * Runs the conversion off the main thread, and progress and the result come back through
     * onProgressUpdate and onPostExecute on the main thread. Because it is static and holds the
     * activity through a WeakReference, it keeps no strong reference to the activity, so each
     * callback checks that the activity still exists before using it.
     */
    private static class DBUpdateTask extends AsyncTask<Void, ConversionProgress, Boolean> {

        private WeakReference<DBConversionActivity> mDBConversionActivityWR;

        DBUpdateTask(DBConversionActivity DBConversionActivity) {
            mDBConversionActivityWR = new WeakReference<>(DBConversionActivity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mDBConversionActivityWR.get() != null) {
                mDBConversionActivityWR.get().updateProgress(new ConversionProgress("Analyzing old database..."));
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Cursor cursor = Eon.instance.getContentResolver()
                        .query(TableTrackPlayCount.CONTENT_URI,
                                TableTrackPlayCount.PROJECTION_ALL,
                                null,
                                null,
                                null);

                // Each step first posts a status-only value, shown as an indeterminate bar, and
                // then one counted update per row.
                publishProgress(new ConversionProgress("Copying top tracks information..."));

                //Artificial delay
                Thread.sleep(500);

                //Top Tracks
                if (cursor != null
                        && cursor.moveToFirst()) {
                    Logger.d(TAG, cursor.getCount() + " top tracks found in old database.");
                    int count = cursor.getCount();
                    for (int index = 0; index < count; index++) {
                        // Each row is read from the track_id and count columns and inserted as its
                        // own TrackPlayCount, with 0L as the third argument.
                        int track_id = cursor.getInt(cursor.getColumnIndex("track_id")),
                                count_ = cursor.getInt(cursor.getColumnIndex("count"));

                        EonRoomDatabase.getDatabase(Eon.instance)
                                .topTracksDao()
                                .insert(new TrackPlayCount(track_id, count_, 0L));

                        // Uses index + 1 so the last row reports count/count; with five rows the
                        // bar goes from 1/5 to 5/5.
                        publishProgress(new ConversionProgress(index + 1, count,
                                "Copying top tracks information..."));
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    Logger.d(TAG, "No top tracks found in old database.");
                }

                publishProgress(new ConversionProgress("Copying top artists information..."));

                //Artificial delay
                Thread.sleep(500);

                //Top artists
                cursor = Eon.instance.getContentResolver()
                        .query(TableArtistPlayCount.CONTENT_URI,
                                TableArtistPlayCount.PROJECTION_ALL,
                                null,
                                null,
                                null);

                if (cursor != null
                        && cursor.moveToFirst()) {
                    Logger.d(TAG, cursor.getCount() + " top artist found in old database.");
                    int count = cursor.getCount();
                    for (int i = 0; i < count; i++) {
                        // Follows the same pattern as the tracks loop, reading artist_id and count
                        // into an ArtistPlayCount.
                        int artist_id = cursor.getInt(cursor.getColumnIndex("artist_id")),
                                playCount = cursor.getInt(cursor.getColumnIndex("count"));

                        EonRoomDatabase.getDatabase(Eon.instance)
                                .topArtistsDao()
                                .insert(new ArtistPlayCount(artist_id, playCount));

                        publishProgress(new ConversionProgress(i + 1, count,
                                "Copying top artists information..."));
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    Logger.d(TAG, "No top artists found in old database.");
                }

                publishProgress(new ConversionProgress("Copying play queue..."));
                Thread.sleep(500);
                PlayQueueDao queueDao = EonRoomDatabase.getDatabase(Eon.instance).playQueueDao();
                // The Room queue is cleared before inserting, so it ends up holding only the items
                // read here, and running the task again does not add a second copy.
                queueDao.deleteAll();
                // The old queue is a list of track ids stored under KEY_LAST_PLAYED_LIST, and each
                // id's list index becomes its QueueItem play order.
                List<Integer> queuedTrackIds = new TinyDB(Eon.instance)
                        .getListInt("KEY_LAST_PLAYED_LIST");
                List<QueueItem> queueItems = new ArrayList<>();
                TinyDB db = new TinyDB(Eon.instance);
                int activeTrackId = db.getInt("KEY_LAST_QUEUE_CURRENT_ITEM"),
                        activeTrackPosition = db.getInt("KEY_LAST_QUEUE_CURRENT_ITEM_POSITION");
                Logger.d(TAG, "activeTrackId=" + activeTrackId);
                int foundActiveTrackId = -1;
                for (int i = 0, size = queuedTrackIds.size(); i < size; i++) {
                    queueItems.add(new QueueItem(queuedTrackIds.get(i), i));
                    // Records the active id only if it appears in the list. With list [5, 9, 12]
                    // and stored id 9, foundActiveTrackId becomes 9; a stored id of 7 leaves it at
                    // -1, and no active track info is saved.
                    if (queuedTrackIds.get(i) == activeTrackId) {
                        foundActiveTrackId = activeTrackId;
                    }
                    Logger.d(TAG, "Track id=" + queuedTrackIds.get(i) + " play order=" + i);
                    publishProgress(new ConversionProgress(i + 1, size, "Copying play queue..."));
                }

                // ids holds one value per inserted item and is used only for the log count.
                long[] ids = queueDao.insertAll(queueItems);
                if (foundActiveTrackId != -1) {
                    EonRepo.instance().saveActiveTrackInfo(foundActiveTrackId, activeTrackPosition);
                }
                Logger.d(TAG, "Saved " + ids.length + " queue items in RoomDatabase.");
                publishProgress(new ConversionProgress("Copying themes..."));
                //Artificial delay
                Thread.sleep(500);
                //Themes
                List<Theme> themes = new ArrayList<>();
                // Set when themes are inserted or the skin is replaced; either case triggers
                // AppSetting.reInit below.
                boolean databaseUpdated = false;
                // Theme reading has its own try block, so a failure keeps whatever themes were
                // read before it and the conversion continues.
                try {
                    cursor = Eon.instance.getContentResolver().query(
                            TableThemes.CONTENT_URI,
                            TableThemes.PROJECTION_ALL,
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int count = cursor.getCount();
                        for (int i = 0; i < count; i++) {
                            themes.add(Theme.fromCursor(cursor));
                            publishProgress(new ConversionProgress(i + 1, count,
                                    "Copying themes..."));
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nothing is written to the themes table when no themes were read.
                if (themes.size() > 0) {
                    //Insert new themes into the new database
                    EonRoomDatabase.getDatabase(Eon.instance).themesDao().insertAll(themes);
                    databaseUpdated = true;
                }

                try {
                    //If the blurred theme was selected, save the matching player skin
                    // and re initialize all theme configs.
                    if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
                        NPSkin blurredSkin = AppSetting.getSelectedNPSkin();
                        AppSetting.saveSelectedPlayerSkin(
                                NPSkin.getBlurredVariant(
                                        blurredSkin.getId()
                                )
                        );
                        databaseUpdated = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (databaseUpdated) {
                    AppSetting.reInit();
                }
                // -100/-100 is the completion sentinel, which updateProgress shows as text only.
                publishProgress(new ConversionProgress(-100,
                        -100,
                        "Update Completed Successfully."));
                //Artificial delay
                Thread.sleep(300);

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(ConversionProgress... values) {
            super.onProgressUpdate(values);
            // Only the first value of each publishProgress call is used, and every call here
            // passes exactly one.
            ConversionProgress progress = values[0];
            if (mDBConversionActivityWR.get() != null
                    && progress != null) {
                mDBConversionActivityWR.get().updateProgress(progress);
            }
        }

        @Override
        protected void onPostExecute(Boolean converted) {
            super.onPostExecute(converted);
            // Runs on the main thread. The completion flag is set only when doInBackground
            // returned true. If the activity is gone, the flag is not saved and the app is not
            // started.
            if (mDBConversionActivityWR.get() != null) {
                if (Boolean.TRUE.equals(converted)) {
                    AppSetting.databaseConversionComplete(true);
                }
                // Reached on both success and failure, so a failed conversion still opens
                // MainActivity, just without the completion flag.
                mDBConversionActivityWR.get().startApp();
            }
        }
    }

    /**
     * Holds one progress message. The three-argument constructor takes progress before max, and
     * the status-only constructor stores -1 in both, which updateProgress treats as indeterminate.
     */
    private static class ConversionProgress {
        private int mProgress,
                mMax;
        private String mStatus;

        ConversionProgress(int progress, int max, String status) {
            mProgress = progress;
            mStatus = status;
            mMax = max;
        }

        ConversionProgress(String status) {
            mStatus = status;
            mMax = -1;
            mProgress = -1;
        }

        public int getMax() {
            return mMax;
        }

        public int getProgress() {
            return mProgress;
        }

        public String getStatus() {
            return mStatus;
        }
    }
}
