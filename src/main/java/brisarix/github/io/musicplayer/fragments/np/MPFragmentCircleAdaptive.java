/*
 * Adds nothing to MPFragmentMaterialAdaptive except a log tag, its simple class name, so log lines
 * tell the two skins apart.
 */
package brisarix.github.io.musicplayer.fragments.np;

/**
 * Circle skin coloured from the artwork palette.
 */
public class MPFragmentCircleAdaptive extends MPFragmentMaterialAdaptive {

    private static final String TAG = MPFragmentCircleAdaptive.class.getSimpleName();

    public MPFragmentCircleAdaptive() {}

    @Override
    public String getLogTag() {
        return TAG;
    }
}
