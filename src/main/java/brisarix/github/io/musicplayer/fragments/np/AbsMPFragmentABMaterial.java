/*
 * Relays adaptive background results from the art loader to the host activity and recolors the
 * player controls. The host listener is captured in onAttach only when the context implements
 * ABListener. It is dropped again in onDetach or releaseResources, so callbacks are forwarded only
 * while the fragment is added and a host is held. setControlsColor lets the superclass apply its
 * colors first, then tints the play/pause button, the header progress bar and, for one theme, the
 * header image views.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.widget.TextView;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.content.Context;

import brisarix.github.io.musicplayer.glide.adaptive_background.ABListener;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;

/**
 * Player fragment that forwards adaptive background events to its host
 * and tints the play/pause controls with the generated colors.
 */
public abstract class AbsMPFragmentABMaterial extends AbsMPFragmentMaterial
        implements ABListener {
    /**
     * Host that receives forwarded events; null when the context is not an ABListener, after
     * detach, or after releaseResources.
     */
    private ABListener mHostABListener;

    @Override
    public void onABFailedToLoad(Drawable defaultDrawable, int accentColor, ViewGroup metaContainer,
                                 TextView title, TextView artist) {
        // Events that arrive after the fragment has been removed are dropped rather than passed to
        // a stale host.
        if (isAdded()) {
            if (mHostABListener != null) {
                mHostABListener.onABFailedToLoad(defaultDrawable, accentColor, metaContainer, title, artist);
            }
        }
    }

    @Override
    public void onABGenerated(ABWrapper abWrapper) {
        if (isAdded()) {
            if (mHostABListener != null) {
                mHostABListener.onABGenerated(abWrapper);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ABListener) {
            mHostABListener = (ABListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHostABListener != null) {
            mHostABListener = null;
        }
    }

    @Override
    protected void releaseResources() {
        // Clearing the host here stops forwarding even while the fragment is still attached, until
        // the next onAttach sets it again.
        super.releaseResources();
        if (mHostABListener != null) {
            mHostABListener = null;
        }
    }

    @Override
    protected void setControlsColor(int primary, int secondary, int activeColor) {
        super.setControlsColor(primary, secondary, activeColor);
        setControlsColorInternal(primary, secondary);
    }

    protected void setControlsColorInternal(int primary, int secondary) {
        // With this argument order the button background takes the secondary color and the
        // play/pause glyph takes the primary color.
        updatePlayPauseDrawableColor(secondary, primary);
        updateHeaderProgressBarColor(primary);

        // Header image views are only tinted for theme id -3
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            setHeaderImageViewsColor(secondary);
        }
    }
}
