// Host side of the start and the tests: writes real audio files (silent MP3 with ID3v2 tags) for the media-store stand-in.
package brisarix.github.io.musicplayer.host;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.id3.ID3v24Tag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HostAudioFiles {

    // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, no padding, stereo: 417 bytes and 1152 samples a frame
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x00};
    private static final int FRAME_LENGTH = 417;
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;

    /**
     * Writes silent MP3 frames lasting durationMs, tags them, registers the file with the media
     * store as its scanner would and returns the track's id.
     */
    public static long addTrack(File dir, String title, String artist, String album, String genre,
                                int trackNumber, int year, long durationMs) throws Exception {
        File file = new File(dir, artist + " - " + title + ".mp3");
        writeMp3(file, durationMs);
        MP3File mp3 = (MP3File) AudioFileIO.read(file);
        ID3v24Tag tag = new ID3v24Tag();
        tag.setField(FieldKey.TITLE, title);
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.ALBUM, album);
        tag.setField(FieldKey.GENRE, genre);
        tag.setField(FieldKey.TRACK, String.valueOf(trackNumber));
        tag.setField(FieldKey.YEAR, String.valueOf(year));
        mp3.setTag(tag);
        mp3.commit();
        // The media-store row gets these arguments as given, not what a scan of the file's tag
        // would read, and its duration is that of the whole frames written: 185000 ms becomes
        // round(185000 / 26.122) = 7082 frames, reported as 184999 ms.
        return HostMediaStore.addAudio(file, title, artist, album, genre, trackNumber,
                Math.round(frames(durationMs) * FRAME_MILLIS), year);
    }

    private static long frames(long durationMs) {
        return Math.max(1, Math.round(durationMs / FRAME_MILLIS));
    }

    private static void writeMp3(File file, long durationMs) throws IOException {
        file.getParentFile().mkdirs();
        byte[] frame = new byte[FRAME_LENGTH];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (OutputStream out = new FileOutputStream(file)) {
            for (long i = frames(durationMs); i > 0; i--) {
                out.write(frame);
            }
        }
    }
}
