/*
 * Keeps a band number that never changes and a level that setLevel may overwrite. toString joins
 * them with a colon, so band 2 at -300 prints 2:-300.
 */
package brisarix.github.io.musicplayer.equalizer;

/**
 * One equalizer band: its number and level in millibels, stored as "number:level".
 */
public class Band {

    private final int mNumber;
    private int mLevel;

    public Band(int number, int level) {
        mNumber = number;
        mLevel = level;
    }

    public int getNumber() {
        return mNumber;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    @Override
    public String toString() {
        return mNumber + ":" + mLevel;
    }
}
