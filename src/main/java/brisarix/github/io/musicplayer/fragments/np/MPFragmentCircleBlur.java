/*
 * Adds nothing to MPFragmentMaterialBlur except a log tag, its simple class name, so log lines
 * tell the two apart.
 */
package brisarix.github.io.musicplayer.fragments.np;

/**
 * Circle skin whose background is the blurred artwork.
 */
public class MPFragmentCircleBlur extends MPFragmentMaterialBlur {

    private static final String TAG = MPFragmentCircleBlur.class.getSimpleName();

    public MPFragmentCircleBlur() {}

    @Override
    public String getLogTag() {
        return TAG;
    }
}
