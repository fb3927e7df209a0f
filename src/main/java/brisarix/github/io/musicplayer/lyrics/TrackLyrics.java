/*
 * Holds lyrics for one track. fromFile reads them from the audio file's embedded tag with
 * jaudiotagger. fromFile returns null when the lyrics field is null or empty, or when reading
 * throws. Otherwise it returns an object carrying the body and the track's id, marked
 * preformatted. fromFile never sets writer, so it stays null unless setWriter is called.
 */
package brisarix.github.io.musicplayer.lyrics;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import brisarix.github.io.musicplayer.model.Track;

public class TrackLyrics {

    private int trackId;
    private String writer;
    private String body;

    private boolean isPreFormatted = false;

    public static TrackLyrics fromFile(Track track) {
        try {
            TrackLyrics trackLyrics = null;
            AudioFile audioFile = AudioFileIO.read(new File(track.getFilePath()));
            // A file without a tag gets a default one, whose empty lyrics field leads to a null
            // result rather than an error.
            Tag tag = audioFile.getTagOrCreateDefault();
            String lyricsBody = tag.getFirst(FieldKey.LYRICS);
            if (lyricsBody != null && !lyricsBody.isEmpty()) {
                trackLyrics = new TrackLyrics();
                trackLyrics.setBody(lyricsBody);
                trackLyrics.setTrackId(track.getId());
                trackLyrics.setPreFormatted(true);
            }
            return trackLyrics;
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, is printed and reported as null.
            e.printStackTrace();
        }
        return null;
    }


    public String getBody() {
        return body;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getWriter() {
        return writer;
    }

    public boolean isPreFormatted() {
        return isPreFormatted;
    }


    public void setBody(String body) {
        this.body = body;
    }

    public void setPreFormatted(boolean preFormatted) {
        isPreFormatted = preFormatted;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }


}
