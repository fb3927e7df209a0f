/*
 * Binds the np_volume_controls_bar layout, a RelativeLayout root holding four icon views, to typed
 * fields. inflate builds the tree and passes it to bind. bind checks each icon by id and throws on
 * the first one missing, otherwise it returns the binding.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;

public final class NpVolumeControlsBarBinding implements ViewBinding {
    /**
     * Shares its object with volumeContainer, since bind hands the root in for both parameters.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoColorImageView extraOptionsButton;

    @NonNull
    public final AutoColorImageView favIcon;

    @NonNull
    public final AutoColorImageView lyricsButton;

    @NonNull
    public final RelativeLayout volumeContainer;

    @NonNull
    public final AutoColorImageView volumeIcon;

    private NpVolumeControlsBarBinding(@NonNull RelativeLayout rootView,
            @NonNull AutoColorImageView extraOptionsButton, @NonNull AutoColorImageView favIcon,
            @NonNull AutoColorImageView lyricsButton, @NonNull RelativeLayout volumeContainer,
            @NonNull AutoColorImageView volumeIcon) {
        this.rootView = rootView;
        this.extraOptionsButton = extraOptionsButton;
        this.favIcon = favIcon;
        this.lyricsButton = lyricsButton;
        this.volumeContainer = volumeContainer;
        this.volumeIcon = volumeIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpVolumeControlsBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The inflate is always detached, and the
     * addView below does the attaching.
     */
    @NonNull
    public static NpVolumeControlsBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.np_volume_controls_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs four id lookups and one direct cast in a fixed order. The first lookup that returns
     * null jumps to the exception, with id still holding that lookup's id.
     */
    @NonNull
    public static NpVolumeControlsBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.extra_options_button;
            AutoColorImageView extraOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (extraOptionsButton == null) {
                break missingId;
            }

            id = R.id.fav_icon;
            AutoColorImageView favIcon = ViewBindings.findChildViewById(rootView, id);
            if (favIcon == null) {
                break missingId;
            }

            id = R.id.lyrics_button;
            AutoColorImageView lyricsButton = ViewBindings.findChildViewById(rootView, id);
            if (lyricsButton == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as the volume container. Because id is not
            // reassigned, a ClassCastException here is the only failure this line can raise, and
            // it happens before the volume_icon check.
            RelativeLayout volumeContainer = (RelativeLayout) rootView;

            id = R.id.volume_icon;
            AutoColorImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
            if (volumeIcon == null) {
                break missingId;
            }

            return new NpVolumeControlsBarBinding((RelativeLayout) rootView, extraOptionsButton,
                    favIcon, lyricsButton, volumeContainer, volumeIcon);
        }
        // Reached only by a break. For example, a tree that lacks lyrics_button stops there and
        // reports it, and volume_icon is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
