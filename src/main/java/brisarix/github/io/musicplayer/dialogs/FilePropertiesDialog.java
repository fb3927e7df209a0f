/*
 * Shows file and audio properties for a track chosen by id. onCreate resolves the id to a Track
 * through MediaStoreUtils. initUI binds the value views and, if a track was found, calls
 * loadFileInfo. That method fills path, name and size from the file system, and bitrate, format,
 * sample rate and channels from the audio header that jaudiotagger reads. The play count comes
 * last from EonRepo on a background task. Its result is written only if the dialog has not been
 * collected.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class FilePropertiesDialog extends AbsBaseDialog implements View.OnClickListener {

   private static final String TAG = "FilePropertiesDialog";

   private static final String KEY_SELECTED_TRACK = "KEY_SELECTED_TRACK";

   private TextView mFileName;
   private TextView mFileSize;
   private TextView mFilePath;
   private TextView mDuration;
   private TextView mBitrate;
   private TextView mSampleRate;
   private TextView mPlayCount;
   private TextView mChannels;
   private TextView mFormat;

   private Track mTrack;

   public static FilePropertiesDialog newInstance(int selectedTrackId) {

      Bundle bundle = new Bundle();
      bundle.putInt(KEY_SELECTED_TRACK, selectedTrackId);

      FilePropertiesDialog totalDurationDialog = new FilePropertiesDialog();
      totalDurationDialog.setArguments(bundle);

      return totalDurationDialog;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      if (getArguments() != null) {
         // If getTrack yields null, initUI skips loadFileInfo and every value view stays empty.
         int selectedTrackId = getArguments().getInt(KEY_SELECTED_TRACK);
         mTrack = MediaStoreUtils.getTrack(selectedTrackId);
      }
   }

   @Override
   protected void releaseResources() {

   }

   @Override
   protected void initUI(View view) {

      View ok = view.findViewById(R.id.ok_button);
      ok.setOnClickListener(this);

      mFileName = view.findViewById(R.id.file_name_value);
      mFileSize = view.findViewById(R.id.file_size_value);
      mFilePath = view.findViewById(R.id.file_path_value);

      mDuration = view.findViewById(R.id.duration_value);
      mBitrate = view.findViewById(R.id.bitrate_value);
      mSampleRate = view.findViewById(R.id.sampling_value);
      mPlayCount = view.findViewById(R.id.play_count_value);
      mFormat = view.findViewById(R.id.format_value);
      mChannels = view.findViewById(R.id.channels_value);

      if (mTrack != null) {
         loadFileInfo(mTrack);
      }
   }

   private void loadFileInfo(Track mTrack) {
      try {
         final String filePath = mTrack.getFilePath();
         // A missing path or file leaves all values blank and starts no play-count lookup.
         if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
               mFilePath.setText(filePath);
               // The name is the text after the last slash: "/music/a/song.mp3" gives "song.mp3".
               // A path with no slash gives the whole path, since lastIndexOf returns -1 and the
               // substring starts at 0.
               mFileName.setText(filePath.substring(filePath.lastIndexOf("/") + 1));
               mFileSize.setText(FileUtils.getFileSize(file));
               mDuration.setText(this.mTrack.getDurationString());
               // AudioFileIO.read parses the file's headers and throws for files it cannot read or
               // parse. The catch then marks only the four header fields as errors; path, name,
               // size and duration are already set and stay.
               final AudioFile f = AudioFileIO.read(file);
               final AudioHeader audioHeader = f.getAudioHeader();
               // Units are added as text, so a header value of 320 shows as "320 kb/s" and 44100
               // as "44100 Hz".
               mBitrate.setText(audioHeader.getBitRate() + " kb/s");
               mFormat.setText(audioHeader.getFormat());
               mSampleRate.setText(audioHeader.getSampleRate() + " Hz");
               mChannels.setText((audioHeader.getChannels()));

               // Starts only after the header read succeeds, so a failed parse leaves the play
               // count blank.
               new PlayCountAsyncTask(this, this.mTrack.getId()).execute();
            }
         }

      } catch (Exception e) {
         mBitrate.setText(getString(R.string.error));
         mFormat.setText(getString(R.string.error));
         mSampleRate.setText(getString(R.string.error));
         mChannels.setText(getString(R.string.error));
         e.printStackTrace();
      }
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.ok_button) {
         dismiss();
      }
   }

   @Override
   protected int getDialogLayout() {
      return R.layout.dialog_file_info;
   }

   private static class PlayCountAsyncTask extends AsyncTask<Void, Void, Integer> {

      /**
       * A weak reference, so the pending task does not keep a closed dialog in memory.
       */
      private WeakReference<FilePropertiesDialog> weakPropertiesDialog;

      private int mTrackId;

      public PlayCountAsyncTask(FilePropertiesDialog propertiesDialog, int trackId) {
         weakPropertiesDialog = new WeakReference<>(propertiesDialog);
         this.mTrackId = trackId;
      }

      @Override
      protected Integer doInBackground(Void... voids) {
         // Runs off the main thread so the play-count query does not block the UI.
         return EonRepo.instance().getTrackPlayCount(mTrackId);
      }

      @Override
      protected void onPostExecute(Integer playCount) {
         FilePropertiesDialog dialog = weakPropertiesDialog.get();
         if (dialog == null) return; // dialog already garbage collected

         // onPostExecute runs on the main thread, which is why it may set the view text directly.
         dialog.mPlayCount.setText(String.valueOf(playCount));
      }
   }
}
