/*
 * Immutable pair of a preset number and a name. toString returns only the name, so any place that
 * shows a Preset as a string displays just its name.
 */
package brisarix.github.io.musicplayer.equalizer;

/**
 * An equalizer preset: its number (-1 for custom levels) and display name.
 */
public class Preset {

    private final int mNumber;
    private final String mName;

    public Preset(int number, String name) {
        mNumber = number;
        mName = name;
    }

    public int getNumber() {
        return mNumber;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
