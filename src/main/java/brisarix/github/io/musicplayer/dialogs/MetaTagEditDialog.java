/*
 * Lets the user edit a track's album, artist, title, year and track number, then writes the
 * changes to the file's ID3 tags and to the MediaStore. onCreate loads the track by id, initUI
 * fills the fields from it, and OK runs doEdit, which passes cleaned values to updateSongFile.
 * Changed values are written with MyID3, mirrored into MediaStore, then rescanned through
 * mConnection, whose callbacks report success. Both outcomes go to the listener from
 * createListener and close the dialog.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import myid3.org.cmc.music.metadata.MusicMetadata;
import myid3.org.cmc.music.metadata.MusicMetadataSet;
import myid3.org.cmc.music.myid3.MyID3;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.interfaces.MetaTagUpdateListener;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class MetaTagEditDialog extends AbsListenerDialog<MetaTagUpdateListener> implements View.OnClickListener, MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * The track id and the caller's list position travel in the fragment arguments, so they
     * survive recreation.
     */
    private static final String KEY_SELECTED_TRACK         = "KEY_SELECTED_TRACK";
    private static final String KEY_ADAPTER_POSITION       = "KEY_ADAPTER_POSITION";

    private EditText album;
    private EditText artist;
    private EditText title;
    private EditText yearInput;
    private EditText trackNumberInput;
    /**
     * Created on the first save that changes something and reused afterwards; onScanCompleted,
     * onDestroy and releaseResources disconnect it.
     */
    private MediaScannerConnection mConnection;
    private Track mTrack;
    /**
     * Adapter position of the edited row, handed back unchanged in the success callback; -1 if the
     * argument is missing.
     */
    private int mTrackAdapterPosition;

    public static MetaTagEditDialog newInstance(int trackId, int trackAdapterPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECTED_TRACK, trackId);
        bundle.putInt(KEY_ADAPTER_POSITION, trackAdapterPosition);
        MetaTagEditDialog dialog = new MetaTagEditDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getTrack may leave mTrack null; initUI, doEdit and updateSongFile check for that,
            // and the last two then report failure.
            mTrack =  MediaStoreUtils.getTrack(getArguments().getInt(KEY_SELECTED_TRACK));
            mTrackAdapterPosition = getArguments().getInt(KEY_ADAPTER_POSITION, -1);
        }
    }

    @Override
    protected MetaTagUpdateListener createListener() {
        // The hosting activity wins over the parent fragment; null means nothing is reported,
        // though the dialog still closes.
        if (getActivity() instanceof MetaTagUpdateListener) {
            return (MetaTagUpdateListener) getActivity();
        } else if (getParentFragment() instanceof MetaTagUpdateListener) {
            return (MetaTagUpdateListener) getParentFragment();
        } else {
            return null;
        }
    }

    @Override
    protected Class<MetaTagUpdateListener> getListenerClass() {
        return MetaTagUpdateListener.class;
    }

    @Override
    protected void initUI(View view) {
        album             = (EditText) view.findViewById(R.id.album);
        artist            = (EditText) view.findViewById(R.id.artist);
        title             = (EditText) view.findViewById(R.id.title);
        yearInput         = (EditText) view.findViewById(R.id.year);
        trackNumberInput  = (EditText) view.findViewById(R.id.track_number);
        TextView cancel   = (TextView) view.findViewById(R.id.cancel_button);
        View ok           = view.findViewById(R.id.ok_button);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Without a track the fields stay empty, and pressing OK then only reports failure.
        if (mTrack != null) {
            artist.setText(mTrack.getArtistName());
            album.setText(mTrack.getAlbumName());
            yearInput.setText(String.valueOf(mTrack.getYear()));
            trackNumberInput.setText(String.valueOf(mTrack.getTrack_number()));
            String trackTitle = mTrack.getTitle();
            title.setText(trackTitle);
            title.requestFocus(trackTitle.length());
        }
    }

    /**
     * Empty artist, album and title fields fall back to the track's current values, so clearing
     * one keeps the old tag rather than blanking it.
     */
    private void doEdit() {
        if (mTrack != null) {
            String artistName = artist.getText().toString();
            artistName = artistName.length() == 0 ? mTrack.getArtistName() : artistName;
            String albumName = album.getText().toString();
            albumName = albumName.length() == 0 ? mTrack.getAlbumName() : albumName;
            String trackTitle = title.getText().toString();
            trackTitle = trackTitle.length() == 0 ? mTrack.getTitle() : trackTitle;
            String year = yearInput.getText().toString();
            // An empty or unparsable year becomes 0; for example "abc" throws
            // NumberFormatException and yields 0, which updateMediaStore then leaves out of the
            // row.
            year = year.length() == 0 ? "0" : year;
            int yearInt;
            try {
                yearInt = Integer.parseInt(year);
            } catch (Exception e) {
                e.printStackTrace();
                yearInt = 0;
            }
            String trackNumber = trackNumberInput.getText().toString();
            // An empty track number becomes 0, but an unparsable one such as "3a" keeps the
            // track's current number instead.
            trackNumber = trackNumber.equals("") ? "0" : trackNumber;
            int trackNo;
            try {
                trackNo =  Integer.parseInt(trackNumber);
            } catch (Exception e) {
                e.printStackTrace();
                trackNo = mTrack.getTrack_number();
            }
            updateSongFile(trackTitle, artistName, albumName, yearInt, trackNo);
        } else {
            notifyFailure();
        }
    }

    /**
     * An unchanged set reports success at once without touching the file or the scanner.
     */
    private void updateSongFile(String trackTitle, String artistName, String albumName, int year, int trackNo) {

        if (mTrack == null) {
            notifyFailure();
            return;
        }
        try {
            // A field retyped identically counts as unchanged, while a cleared year field (0)
            // differs from any stored year above 0 and forces a rewrite.
            if (trackTitle.equals(mTrack.getTitle()) &&
                    artistName.equals(mTrack.getArtistName()) &&
                    albumName.equals(mTrack.getAlbumName()) &&
                    year == mTrack.getYear() &&
                    trackNo == mTrack.getTrack_number()) {
                notifySuccess();
            } else {

                File file = new File(mTrack.getFilePath());
                // The tag set already in the file is passed to the writer together with the new
                // values; any exception from here on is reported as failure.
                MusicMetadataSet mMetadataSet = getMusicMetadataSet(file);
                MusicMetadata meta = new MusicMetadata("name");
                meta.setAlbum(albumName);
                meta.setArtist(artistName);
                meta.setSongTitle(trackTitle);
                meta.setTrackNumber(trackNo);
                meta.setYear(String.valueOf(year));
                // Source and destination are the same file, so the tags are rewritten in place;
                // the MediaStore update runs only if this returns without throwing.
                new MyID3().write(getActivity(), file, file, mMetadataSet, meta);
                updateMediaStore(trackTitle, artistName, albumName, year, trackNo);
                // Success is not reported here: it waits for onMediaScannerConnected to start the
                // scan and onScanCompleted to finish it.
                if (mConnection == null) {
                    mConnection = new MediaScannerConnection(getContext(), this);
                }
                mConnection.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure();
        }
    }

    /**
     * Updates the MediaStore row whose DATA column equals the track's file path, then broadcasts a
     * scan request for that file; failures here are only logged and do not fail the save.
     */
    private void updateMediaStore(String trackTitle, String artistName, String albumName, int year, int trackNo) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.AudioColumns.ALBUM, albumName);
            values.put(MediaStore.Audio.AudioColumns.ARTIST, artistName);
            // A year of 0 or below is left out, so the stored YEAR column keeps its value when the
            // year field was cleared.
            if (year>0) {
                values.put(MediaStore.Audio.AudioColumns.YEAR, year);
            }
            values.put(MediaStore.Audio.AudioColumns.TRACK, trackNo);
            values.put(MediaStore.Audio.AudioColumns.TITLE, trackTitle);
            Eon.instance.getContentResolver()
                    .update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            values,
                            MediaStore.Audio.Media.DATA+"=?",
                            new String[] {mTrack.getFilePath()});
            Eon.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(mTrack.getFilePath()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mConnection != null)
            mConnection.disconnect();
    }

    /**
     * Returns null when reading fails with IOException, after logging it.
     */
    private MusicMetadataSet getMusicMetadataSet(File src) {
        MusicMetadataSet set = null;
        try {
            set = new MyID3().read(src);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return set;
    }

    /**
     * State loss is allowed so closing does not throw when this runs after the state was saved, as
     * a result posted from the scan callback can.
     */
    private void notifySuccess() {
        if (getListener() != null) {
            getListener().onMetaTagUpdatedSuccessfully(mTrackAdapterPosition, mTrack.getId());
        }
        dismissAllowingStateLoss();
    }

    private void notifyFailure() {
        if (getListener() != null) {
            getListener().onMetaTagUpdateFailed();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without any listener callback.
        if (v.getId() == R.id.cancel_button) {
            dismiss();
        } else if (v.getId() == R.id.ok_button) {
            doEdit();
        }
    }


    @Override
    public void onMediaScannerConnected() {
        // If the dialog has been detached by now, no scan runs and no result is reported.
        if (isAdded()) {
            mConnection.scanFile(mTrack.getFilePath(), "audio/*");
        }
    }

    @Override
    public void onScanCompleted(String path, final Uri uri) {
        if (mConnection != null) {
            mConnection.disconnect();
        }
        // The scanner calls back on a background thread, so the result is reported on the main
        // one. If the dialog is already detached, nothing is reported even though the file was changed.
        Eon.instance.mainThread().execute(() -> {
            if (isAdded()) {
                notifySuccess();
            }
        });
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (mConnection != null && mConnection.isConnected()) {
            mConnection.disconnect();
            mConnection = null;
        }
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_edit_tags;
    }

}
