/*
 * Stores a media path and a type code (SONG or ALBUM) and builds a cover signature from that path,
 * refreshing it once during construction.
 */
package brisarix.github.io.musicplayer.glide;

public class AudioCover {

    private int type;

    public static final int SONG = 100;
    public static final int ALBUM = 99;

    final String path;

    public AudioCoverSignature getSignature() {
        return signature;
    }

    AudioCoverSignature signature;

    public AudioCover(String path, int type) {
        this.path = path;
        this.type = type;

        // Any failure here is only printed, so the signature can be left null if the signature
        // constructor throws.
        try {
            this.signature = new AudioCoverSignature(path);
            this.signature.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
