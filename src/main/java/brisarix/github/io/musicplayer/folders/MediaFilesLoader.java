/*
 * Builds a folder tree of songs on a background thread and hands its root to a listener on the
 * main thread. Callers chain setSongsList and setMediaFilesListener, then call load. run picks a
 * root path from the first song and starts from a "/" root node. GetMediaFilesObject then
 * recursively splits the songs by their next path segment into folder and song nodes, using
 * GetSongDetails to pull each folder's songs out of the shared list. Children are reordered so
 * folders come first, and each node records its song total.
 */
package brisarix.github.io.musicplayer.folders;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.domian.MediaFilesObject;
import brisarix.github.io.musicplayer.songs.core.Song;

public class MediaFilesLoader implements Runnable {

    private String mRootPath;

    private MediaFilesObject mRootObject;
    private List<Song> mSongList;

    private MediaFilesListener mMediaFilesListener;

    public MediaFilesLoader(String rootPath) {
        mRootPath = rootPath;
    }

    /**
     * The list is not copied: GetSongDetails removes songs from it while the tree is built, so
     * loading changes the caller's list.
     */
    public MediaFilesLoader setSongsList(List<Song> songsList) {
        mSongList = songsList;
        return this;
    }

    public MediaFilesLoader setMediaFilesListener(MediaFilesListener mediaFilesListener) {
        mMediaFilesListener = mediaFilesListener;
        return this;
    }

    public void load() {
        new Thread(this).start();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void run() {

        // A null or empty list does nothing at all: no tree is built and the listener is not
        // called.
        if (mSongList != null && mSongList.size() > 0) {
            CheckRootPath(mSongList.get(0).getFilePath());
            if (mRootObject == null) {
                mRootObject = new MediaFilesObject("/", "/", null, null);
            }
            GetMediaFilesObject(mRootObject, mSongList);
            notifySuccess();
        }
    }

    private void notifySuccess() {
        if (mMediaFilesListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    mMediaFilesListener.onMediaFilesLoaded(mRootObject);
                }
            });
        }
    }

    /**
     * Prefixes are checked in order and the first match wins; a null or empty path, or one with
     * none of these prefixes, falls back to the external storage directory plus a trailing slash.
     */
    private void CheckRootPath(String songPath) {

        if (null == songPath || 0 == songPath.length()) {
            mRootPath = Environment.getExternalStorageDirectory().getPath() + "/";
        } else {

            if (songPath.startsWith("/storage/")) {
                mRootPath = "/storage/";
            } else if (songPath.startsWith("/sdcard/")) {
                mRootPath = "/sdcard/";
            } else if (songPath.startsWith("/mnt/sdcard/")) {
                mRootPath = "/mnt/sdcard/";
            } else if (songPath.startsWith("/storage/sdcard0/")) {
                mRootPath = "/storage/sdcard0/";
            } else if (songPath.startsWith("/storage/sdcard1/")) {
                mRootPath = "/storage/sdcard1/";
            } else if (songPath.startsWith("/sdcard/external_sd/")) {
                mRootPath = "/sdcard/external_sd/";
            } else {
                mRootPath = Environment.getExternalStorageDirectory().getPath() + "/";
            }
        }
    }

    /**
     * Recursion ends when a node's list is null or empty. nIndex advances only on song entries:
     * for a folder, GetSongDetails removes the current song and every other one under that folder
     * from songs, so the same index then points at the next unprocessed song.
     */
    private void GetMediaFilesObject(MediaFilesObject root, List<Song> songs) {
        if (songs != null && songs.size() > 0) {

            int nIndex = 0;
            int totalSong = 0;
            String prePath = root.getPath();

            while (nIndex < songs.size()) {

                String songPath = songs.get(nIndex).getFilePath();
                String tagetFolder = null;

                if (songPath == null || !(songPath.length() > 0)) {
                    nIndex++;
                    continue;
                }

                // Example with prePath "/storage/": "/storage/a/b.mp3" gives lastPath "a/b.mp3"
                // and firstSlash 1, so folder "a" gets path "/storage/a/". In that child, "b.mp3"
                // has no slash and becomes a song entry.
                String lastPath = songPath.substring(prePath.length());
                int firstSlash = lastPath.indexOf("/");
                if (firstSlash != -1) {
                    tagetFolder = lastPath.substring(0, firstSlash);
                    MediaFilesObject mf = new MediaFilesObject(tagetFolder, prePath + tagetFolder + "/", prePath, null);
                    root.addSubMediaFiles(mf);
                    List<Song> sd = GetSongDetails(prePath + tagetFolder + "/", songs);
                    if (sd != null) {
                        // The size is read before the recursive call, which removes sub-folder
                        // songs from sd and would shrink this count.
                        totalSong += sd.size();
                    }
                    GetMediaFilesObject(mf, sd);
                } else {

                    MediaFilesObject mf = new MediaFilesObject(tagetFolder, prePath + tagetFolder + "/", prePath, songs.get(nIndex));
                    root.addSubMediaFiles(mf);
                    totalSong++;
                    nIndex++;
                }

                // reorder the subobjects (put folder entries before song entries)
                ArrayList<MediaFilesObject> subFiles = root.getSubMediaFiles();

                if (subFiles != null && subFiles.size() > 0) {

                    // nPreSongpos is the index of the first song entry seen; each later folder
                    // entry is moved there and the marker steps right. Example: [song, folder]
                    // gives nPreSongpos 0, then at i=1 the folder moves to 0, giving [folder,
                    // song], and i stays 1 because the shifted song now sits there.
                    int nPreSongpos = -1;
                    int i = 0;
                    while (i < subFiles.size()) {

                        if (!subFiles.get(i).getSongdetails()) {

                            if (nPreSongpos >= 0) {

                                MediaFilesObject temp = subFiles.get(i);
                                subFiles.remove(i);
                                subFiles.add(nPreSongpos, temp);
                                nPreSongpos++;
                            } else {
                                i++;
                            }
                        } else {

                            if (nPreSongpos == -1) {
                                nPreSongpos = i;
                            }
                            i++;
                        }
                    }
                }
            }

            root.setTotalSongs(totalSong);
        }
    }

    private List<Song> GetSongDetails(String rep, List<Song> temp) {

        // A song matches when its path contains rep anywhere, not only as a prefix. It is removed
        // from temp as it is copied, so i advances only on misses.
        List<Song> ret = new ArrayList<>();

        int i = 0;
        while (i < temp.size()) {

            if (temp.get(i).getFilePath() != null && temp.get(i).getFilePath().contains(rep)) {
                ret.add(temp.get(i));
                temp.remove(i);
            } else {
                i++;
            }
        }
        return ret;
    }

    public interface MediaFilesListener {

        void onMediaFilesLoaded(MediaFilesObject mediaFilesObject);

        void onMediaFiledLoadFailed(String error);
    }
}
