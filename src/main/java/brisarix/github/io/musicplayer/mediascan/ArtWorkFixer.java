/*
 * Pushes the artwork of every song through Glide at 100 by 100 pixels on a background thread, then
 * clears the pending artwork fix settings. fix() starts run(), which loads the song list
 * synchronously and waits on each Glide request in turn. The SongsLoader callbacks form a second
 * path, reached through start(), that fires requests without waiting and leaves the settings
 * unchanged.
 */
package brisarix.github.io.musicplayer.mediascan;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.List;
import java.util.concurrent.ExecutionException;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.songs.core.Song;
import brisarix.github.io.musicplayer.songs.core.SongsLoader;

public class ArtWorkFixer implements Runnable, SongsLoader.SongsLoaderCallback {

    private static final String TAG = ArtWorkFixer.class.getSimpleName();

    private Context mContext;

    public ArtWorkFixer(Context context) {
        mContext = context;
    }

    /**
     * Returns at once, because the work runs in run() on a new thread, so mContext must stay
     * usable until that thread ends.
     */
    public void fix(){
        new Thread(this).start();
    }

    private void start(){
        new SongsLoader(mContext)
                .setLoaderCallback(this)
                .loadAsync();
    }

    @Override
    public void onSongListForAlbumLoaded(Album album, List<Song> songList, long durationMillis) {
        Log.d(TAG, "onSongListForAlbumLoaded: " +songList.size());
    }

    @Override
    public void onSongListLoaded(List<Song> songList, long durationMillis) {
        Log.d(TAG, "onSongListLoaded: " +songList.size());
        int i = 0;
        for (Song song : songList){
            // Requests start here without waiting, so the count logged below counts requests
            // issued, not loads finished.
            Glide.with(mContext)
                    .load(song.getArtWorkUri())
                    .into(100, 100);
            Log.d(TAG, ++i + " fixed");
        }
    }

    @Override
    public void onLoadingFailed(String message) {
        Log.d(TAG, "onLoadingFailed: " +message);
    }


    @Override
    public void run() {
        // Lowers this thread's priority so the sequential artwork loads compete less with UI work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            List<Song> songList = new SongsLoader(mContext).load();
            int i = 0;
            for (Song song : songList){
                // get() waits for each load before its target is cleared, so "fixed" counts
                // finished requests, including ones whose load failed.
                FutureTarget<?> target = Glide.with(mContext)
                        .load(song.getArtWorkUri())
                        .into(100, 100);
                try {
                    target.get();
                } catch (ExecutionException e) {
                    Log.d(TAG, "artwork load failed: " + e.getMessage());
                } finally {
                    Glide.clear(target);
                }
                Log.d(TAG, ++i + " fixed");
            }
            Log.d(TAG, "Fixed " +songList.size() + " items");
            // The pending flags are cleared only after the whole loop. Any exception other than
            // ExecutionException, such as an interrupt while waiting in get(), jumps to the outer
            // catch and leaves both flags set.
            AppSetting.setPendingArtworkFix(mContext, false);
            AppSetting.setPendingArtworkFixDir(mContext, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
