/*
 * Binds the np_menu_bottom_sheet layout, a scrolling root that holds a title and eleven
 * LinearLayout entries, to typed fields. inflate creates the tree and passes it to bind. bind
 * looks up each entry by id in a fixed order and either builds the binding or throws on the first
 * one it cannot find. The finished object only holds references and adds no behaviour to the
 * views.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class NpMenuBottomSheetBinding implements ViewBinding {
    /**
     * The scrolling container itself. Unlike the other fields it is cast from the argument of
     * bind, not found by id.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each menu entry is typed as a LinearLayout, so anything beyond the LinearLayout API, such as
     * a listener on its children, has to go through its own child lookups.
     */
    @NonNull
    public final LinearLayout menuAddFavorite;

    @NonNull
    public final LinearLayout menuAddToPlaylist;

    @NonNull
    public final LinearLayout menuEqualizer;

    @NonNull
    public final LinearLayout menuGoToAlbum;

    @NonNull
    public final LinearLayout menuGoToArtist;

    @NonNull
    public final LinearLayout menuLyrics;

    @NonNull
    public final LinearLayout menuPlayQueue;

    @NonNull
    public final LinearLayout menuRemoveFavorite;

    @NonNull
    public final LinearLayout menuShare;

    @NonNull
    public final LinearLayout menuSleepTimer;

    @NonNull
    public final LinearLayout menuVolume;

    /**
     * Found through the shared id title. The lookup takes any descendant with that id, so the
     * layout must hold exactly the intended view under it.
     */
    @NonNull
    public final CustomColorTextView title;

    /**
     * Private, so a binding can exist only after bind has confirmed all twelve children.
     */
    private NpMenuBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout menuAddFavorite, @NonNull LinearLayout menuAddToPlaylist,
            @NonNull LinearLayout menuEqualizer, @NonNull LinearLayout menuGoToAlbum,
            @NonNull LinearLayout menuGoToArtist, @NonNull LinearLayout menuLyrics,
            @NonNull LinearLayout menuPlayQueue, @NonNull LinearLayout menuRemoveFavorite,
            @NonNull LinearLayout menuShare, @NonNull LinearLayout menuSleepTimer,
            @NonNull LinearLayout menuVolume, @NonNull CustomColorTextView title) {
        this.rootView = rootView;
        this.menuAddFavorite = menuAddFavorite;
        this.menuAddToPlaylist = menuAddToPlaylist;
        this.menuEqualizer = menuEqualizer;
        this.menuGoToAlbum = menuGoToAlbum;
        this.menuGoToArtist = menuGoToArtist;
        this.menuLyrics = menuLyrics;
        this.menuPlayQueue = menuPlayQueue;
        this.menuRemoveFavorite = menuRemoveFavorite;
        this.menuShare = menuShare;
        this.menuSleepTimer = menuSleepTimer;
        this.menuVolume = menuVolume;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * A shortcut for inflating without a parent. The root's layout attributes are then left
     * unresolved until the caller adds it to a container.
     */
    @NonNull
    public static NpMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NpMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then, if asked, adds the root to parent by hand. parent must be
        // non-null whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.np_menu_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so at any break id names the view that was missing. The
     * first missing entry in this order decides the message, even when later entries are missing
     * too.
     */
    @NonNull
    public static NpMenuBottomSheetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The order of these lookups sets which missing view is reported. Reordering them
            // changes error messages but not which trees succeed.
            id = R.id.menu_add_favorite;
            // Returns null when no descendant has this id, which sends control to the exception
            // instead of building a partial binding.
            LinearLayout menuAddFavorite = ViewBindings.findChildViewById(rootView, id);
            if (menuAddFavorite == null) {
                break missingId;
            }

            id = R.id.menu_add_to_playlist;
            LinearLayout menuAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (menuAddToPlaylist == null) {
                break missingId;
            }

            id = R.id.menu_equalizer;
            LinearLayout menuEqualizer = ViewBindings.findChildViewById(rootView, id);
            if (menuEqualizer == null) {
                break missingId;
            }

            id = R.id.menu_go_to_album;
            LinearLayout menuGoToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (menuGoToAlbum == null) {
                break missingId;
            }

            id = R.id.menu_go_to_artist;
            LinearLayout menuGoToArtist = ViewBindings.findChildViewById(rootView, id);
            if (menuGoToArtist == null) {
                break missingId;
            }

            id = R.id.menu_lyrics;
            LinearLayout menuLyrics = ViewBindings.findChildViewById(rootView, id);
            if (menuLyrics == null) {
                break missingId;
            }

            id = R.id.menu_play_queue;
            LinearLayout menuPlayQueue = ViewBindings.findChildViewById(rootView, id);
            if (menuPlayQueue == null) {
                break missingId;
            }

            id = R.id.menu_remove_favorite;
            LinearLayout menuRemoveFavorite = ViewBindings.findChildViewById(rootView, id);
            if (menuRemoveFavorite == null) {
                break missingId;
            }

            id = R.id.menu_share;
            LinearLayout menuShare = ViewBindings.findChildViewById(rootView, id);
            if (menuShare == null) {
                break missingId;
            }

            id = R.id.menu_sleep_timer;
            LinearLayout menuSleepTimer = ViewBindings.findChildViewById(rootView, id);
            if (menuSleepTimer == null) {
                break missingId;
            }

            id = R.id.menu_volume;
            LinearLayout menuVolume = ViewBindings.findChildViewById(rootView, id);
            if (menuVolume == null) {
                break missingId;
            }

            id = R.id.title;
            CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeded. A root that is not a
            // NestedScrollView throws ClassCastException here rather than the missing-view
            // exception.
            return new NpMenuBottomSheetBinding((NestedScrollView) rootView, menuAddFavorite,
                    menuAddToPlaylist, menuEqualizer, menuGoToAlbum, menuGoToArtist, menuLyrics,
                    menuPlayQueue, menuRemoveFavorite, menuShare, menuSleepTimer, menuVolume,
                    title);
        }
        // getResourceName turns the numeric id into its package:id/name string. For example, an
        // absent menu_volume gives a message ending in id/menu_volume.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
