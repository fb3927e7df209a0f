/*
 * Binds the play_queue_item layout, a LinearLayout root with thumbnail, text and indicator
 * children, to typed fields. inflate builds the tree and passes it to bind, and bind is the only
 * route to the private constructor. bind looks up each child by id in order and throws on the
 * first one missing. The root is stored twice, once as the root and once as selectionOverlay.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.RoundedImageView;

public final class PlayQueueItemBinding implements ViewBinding {
    /**
     * The same object as selectionOverlay: bind passes the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View activeIndicator;

    @NonNull
    public final RelativeLayout episodeCard;

    @NonNull
    public final ImageView expandHandle;

    @NonNull
    public final RoundedImageView imageThumb;

    @NonNull
    public final LinearLayout infoContainer;

    /**
     * Not found by id. bind sets it to the root itself, so hiding or tinting it affects the whole
     * item.
     */
    @NonNull
    public final LinearLayout selectionOverlay;

    @NonNull
    public final CustomFontTextView subTitle;

    @NonNull
    public final CustomColorSemiBoldTextView title;

    /**
     * Private, so every instance comes from bind with all eight children confirmed non-null.
     */
    private PlayQueueItemBinding(@NonNull LinearLayout rootView, @NonNull View activeIndicator,
            @NonNull RelativeLayout episodeCard, @NonNull ImageView expandHandle,
            @NonNull RoundedImageView imageThumb, @NonNull LinearLayout infoContainer,
            @NonNull LinearLayout selectionOverlay, @NonNull CustomFontTextView subTitle,
            @NonNull CustomColorSemiBoldTextView title) {
        this.rootView = rootView;
        this.activeIndicator = activeIndicator;
        this.episodeCard = episodeCard;
        this.expandHandle = expandHandle;
        this.imageThumb = imageThumb;
        this.infoContainer = infoContainer;
        this.selectionOverlay = selectionOverlay;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayQueueItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent only for layout params, and then adds the root by hand
        // if attachToParent is true. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.play_queue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all seven id lookups succeed. On the first null, the break
     * leaves id set to that lookup's id for the error message.
     */
    @NonNull
    public static PlayQueueItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.active_indicator;
            // Looked up as a plain View, so any view class carrying the id active_indicator
            // satisfies the check.
            View activeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (activeIndicator == null) {
                break missingId;
            }

            id = R.id.episodeCard;
            RelativeLayout episodeCard = ViewBindings.findChildViewById(rootView, id);
            if (episodeCard == null) {
                break missingId;
            }

            id = R.id.expand_handle;
            ImageView expandHandle = ViewBindings.findChildViewById(rootView, id);
            if (expandHandle == null) {
                break missingId;
            }

            id = R.id.image_thumb;
            RoundedImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageThumb == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            // Uses the root directly, with no id set, after infoContainer has been found. A root
            // that is not a LinearLayout throws ClassCastException here, before sub_title is
            // checked.
            LinearLayout selectionOverlay = (LinearLayout) rootView;

            id = R.id.sub_title;
            CustomFontTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            CustomColorSemiBoldTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast a second time for the root field. That cast cannot fail, because
            // the cast for selectionOverlay above already succeeded on the same object.
            return new PlayQueueItemBinding((LinearLayout) rootView, activeIndicator, episodeCard,
                    expandHandle, imageThumb, infoContainer, selectionOverlay, subTitle, title);
        }
        // The message comes from getResourceName on the saved id. For example, a missing sub_title
        // yields "Missing required view with ID: " followed by its package:id/sub_title name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
