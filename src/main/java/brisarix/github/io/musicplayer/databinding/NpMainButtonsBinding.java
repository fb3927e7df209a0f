/*
 * Gathers the views of the np_main_buttons layout into one object, so callers reach each control
 * through a typed field instead of repeated lookups. An instance comes either from inflate, which
 * builds the view tree and then hands it to bind, or from bind on a tree the caller already holds.
 * bind is the only route to the private constructor and stops at the first required child it
 * cannot find.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.ColorStateImageView;

public final class NpMainButtonsBinding implements ViewBinding {
    /**
     * The same object as controlsContainer, because bind passes the root for both, so getRoot()
     * and controlsContainer are one RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout controlsContainer;

    @NonNull
    public final AutoColorImageView mediaNextdButton;

    @NonNull
    public final AutoColorImageView mediaPreviousButton;

    @NonNull
    public final FloatingActionButton playPauseButton;

    @NonNull
    public final ColorStateImageView repeatButton;

    @NonNull
    public final ColorStateImageView shuffleButton;

    /**
     * Only bind calls this, after each lookup has returned non-null, so no field here is ever
     * null.
     */
    private NpMainButtonsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout controlsContainer,
            @NonNull AutoColorImageView mediaNextdButton,
            @NonNull AutoColorImageView mediaPreviousButton,
            @NonNull FloatingActionButton playPauseButton,
            @NonNull ColorStateImageView repeatButton,
            @NonNull ColorStateImageView shuffleButton) {
        this.rootView = rootView;
        this.controlsContainer = controlsContainer;
        this.mediaNextdButton = mediaNextdButton;
        this.mediaPreviousButton = mediaPreviousButton;
        this.playPauseButton = playPauseButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to resolve the root's layout attributes
     * against, so the caller must add getRoot() to a hierarchy and supply layout params itself.
     */
    @NonNull
    public static NpMainButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NpMainButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching and then adds the view by hand
        // below; passing parent still lets the inflater build layout params of the parent's type.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.np_main_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children one at a time in a fixed order and returns as soon as all of them are
     * found. A failed lookup leaves the labelled block through a break and ends in the exception
     * below.
     */
    @NonNull
    public static NpMainButtonsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The container is the root cast directly rather than a looked-up child, so no id is
            // checked for it. A root that is not a RelativeLayout fails here with
            // ClassCastException, before any lookup runs.
            RelativeLayout controlsContainer = (RelativeLayout) rootView;
            id = R.id.mediaNextdButton;
            // Looks up a descendant of the root by id. The cast to the declared type is unchecked,
            // so a view with this id but of another class fails when it is used as that type.
            AutoColorImageView mediaNextdButton = ViewBindings.findChildViewById(rootView, id);
            if (mediaNextdButton == null) {
                break missingId;
            }

            id = R.id.mediaPreviousButton;
            AutoColorImageView mediaPreviousButton = ViewBindings.findChildViewById(rootView, id);
            if (mediaPreviousButton == null) {
                break missingId;
            }

            id = R.id.playPauseButton;
            FloatingActionButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.repeat_button;
            ColorStateImageView repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.shuffle_button;
            ColorStateImageView shuffleButton = ViewBindings.findChildViewById(rootView, id);
            if (shuffleButton == null) {
                break missingId;
            }

            return new NpMainButtonsBinding((RelativeLayout) rootView, controlsContainer,
                    mediaNextdButton, mediaPreviousButton, playPauseButton, repeatButton,
                    shuffleButton);
        }
        // Reached only through a break. id still holds the id of the lookup that returned null, so
        // a tree that lacks only shuffle_button produces a message naming shuffle_button, in
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
