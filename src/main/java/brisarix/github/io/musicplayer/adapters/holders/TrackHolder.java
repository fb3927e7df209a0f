/*
 * A list row holder for one track that shows its title, subtitle, artwork, selection and
 * active-track state, and wires the row's controls back to itself. The constructor fixes the row's
 * mode once from its flags: play-queue rows skip the expandable options panel, swipe-menu rows get
 * a pull-out menu on the right edge, and draggable rows turn the handle into a drag trigger.
 * Because views are recycled, bind first undoes state left by an earlier track (elevation, open
 * panel, handle rotation), then applies the new data and finally calls the base bind.
 * toggleOptions opens and closes the options panel, while onItemSelected and onItemClear follow
 * drag start and end in the play queue.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.view.MotionEventCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.CustomColorSemiBoldTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.FontCache;
import brisarix.github.io.musicplayer.views.item_touch_helper.ItemTouchHelperViewHolder;
import brisarix.github.io.musicplayer.views.item_touch_helper.OnStartDragListener;

public class TrackHolder extends BaseHolder<Track> implements ItemTouchHelperViewHolder {
    /**
     * One interpolator instance shared by every holder, used for the options panel animation in
     * toggleOptions.
     */
    public static FastOutSlowInInterpolator mAccelerateInterpolator = new FastOutSlowInInterpolator();
    private final boolean hasSwipeMenu;
    private final CardView cardView;
    private final View selectionOverlay;
    private final CustomColorSemiBoldTextView mTitle;
    private final CustomFontTextView mSubTitle;
    private final ImageView expandHandle;
    private final ImageView imageThumb;
    private final ImageView checkbox;
    private final View mActiveIndicator;
    private final SwipeLayout swipeLayout;
    private final boolean isDraggable;
    private final boolean mIsPlayQueue;
    /**
     * Only looked up when the row is not in the play queue; it stays null for play-queue rows.
     */
    private ExpandableLinearLayout expandableOptions;
    /**
     * Null until setDragStartListener is called; while null, touching the drag handle starts no
     * drag.
     */
    private OnStartDragListener mDragStartListener;
    /**
     * Overwritten on every bind, so it always matches the mode of the last bind call.
     */
    private boolean mMultiSelect = false;
    /**
     * Set only for play-queue rows: true when a drag picks the row up, false when it is dropped.
     */
    private boolean isDragging;

    public TrackHolder(View itemView,
                       boolean isDraggable,
                       boolean hasSwipeMenu,
                       boolean longClickable,
                       boolean isPlayQueue,
                       ThemeConfig themeConfig) {
        super(itemView, themeConfig, true, longClickable);
        this.isDraggable = isDraggable;
        this.mIsPlayQueue = isPlayQueue;
        this.hasSwipeMenu = hasSwipeMenu;

        cardView = itemView.findViewById(R.id.cardView);
        selectionOverlay = itemView.findViewById(R.id.selection_overlay);

        mTitle = itemView.findViewById(R.id.title);
        mSubTitle = itemView.findViewById(R.id.sub_title);

        expandHandle = itemView.findViewById(R.id.expand_handle);
        imageThumb = itemView.findViewById(R.id.image_thumb);

        checkbox = itemView.findViewById(R.id.checkbox);
        mActiveIndicator = itemView.findViewById(R.id.active_indicator);

        // The panel is flagged as living in a recycler and collapsed here so a new holder starts
        // closed.
        if (!isPlayQueue) {
            expandableOptions = itemView.findViewById(R.id.song_item_expandable_options);
            expandableOptions.setInRecyclerView(true);
            expandableOptions.collapse();

            // All eight option buttons send their clicks to this holder, so its click handling
            // tells them apart by the clicked view.
            itemView.findViewById(R.id.recycler_item_play_button).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_add_to_playlist).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_edit_button).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_set_ringtone_button).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_send_button).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_delete_button).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_info_button).setOnClickListener(this);
            itemView.findViewById(R.id.recycler_item_play_next).setOnClickListener(this);
        }

        swipeLayout = itemView.findViewById(R.id.swipeView);

        if (hasSwipeMenu) {

            itemView.findViewById(R.id.remove_from_playlist_button).setOnClickListener(this);

            // The cast fails if the background is not a GradientDrawable; the exception is printed
            // and construction carries on with the untinted background.
            try {
                ((GradientDrawable) swipeLayout.getBackground().getCurrent()).setColor(themeConfig.getPrimaryBackgroundColor());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // PullOut slides the menu in next to the surface instead of revealing it underneath.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setSwipeEnabled(true);

            //Swipe menu revealed from the right edge
            View view = swipeLayout.findViewById(R.id.rightToLeftFolderSwipeMenu);
            view.setBackgroundColor(themeConfig.getAccentColor());

            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view);
            //After a minor delay close the menu
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.close();
                }
            }, 50);

            // The surface forwards clicks and long clicks to this holder; toggleOptions returns
            // early for the surface itself, so a tap there never opens the panel.
            swipeLayout.getSurfaceView().setOnClickListener(this);
            swipeLayout.getSurfaceView().setOnLongClickListener(this);

        } else if (swipeLayout != null) {
            swipeLayout.setSwipeEnabled(false);
        }

        // In drag mode the handle shows a drag icon and starts the drag on ACTION_DOWN, with no
        // long press needed; the touch is consumed only when a listener is set.
        if (isDraggable) {
            expandHandle.setImageResource(R.drawable.ic_drag_handle_white_24dp);
            expandHandle.setBackgroundColor(Color.TRANSPARENT);
            expandHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        if (mDragStartListener != null) {
                            mDragStartListener.onStartDrag(TrackHolder.this);
                            return true;
                        }
                    }
                    return false;
                }
            });
        } else {
            // Without drag mode the handle and the whole row are clickable and the row is
            // long-clickable.
            expandHandle.setOnClickListener(this);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        mMultiSelect = multiSelect;
    }

    @Override
    protected void toggleOptions(View view, Track item) {
        // Clicks on the row or the swipe surface leave the panel alone; the handle, and the null
        // view passed from canHandleLongClick, get through both checks.
        if (view == itemView) {
            return;
        }
        if (swipeLayout != null && swipeLayout.getSurfaceView() == view) {
            return;
        }
        // Swipe rows raise the swipe layout to 16; other rows rotate the handle to 180 degrees and
        // raise the card, except under the transparent theme.
        if (hasSwipeMenu && swipeLayout != null) {
            if (!expandableOptions.isExpanded()) {
                swipeLayout.setElevation(16);
                selectionOverlay.setBackgroundColor(getSelectedColor());
            } else {
                selectionOverlay.setBackgroundColor(getUnSelectedColor());
                swipeLayout.setElevation(0);
            }
        } else {
            if (!expandableOptions.isExpanded()) {
                expandHandle.animate().rotation(180).setDuration(350).start();
                selectionOverlay.setBackgroundColor(getSelectedColor());
                if (getThemeConfig().getSelectedThemeId() != Theme.TRANSPARENT) {
                    cardView.setCardElevation(16);
                }
            } else {
                expandHandle.animate().rotation(0).setDuration(350).start();
                selectionOverlay.setBackgroundColor(getUnSelectedColor());
                cardView.setCardElevation(0);
            }
        }

        // isExpanded is read above before this toggle, so the visuals match the state the panel is
        // moving to; the panel animates for 150 ms while the handle turns for 350 ms.
        expandableOptions.toggle(150, mAccelerateInterpolator);
    }

    public void bind(Track track, boolean isSelected, boolean multiSelect,
                     boolean hideAlbumArt, boolean isActiveTrack) {

        mMultiSelect = multiSelect;

        mTitle.setText(track.getTitle());
        // The subtitle format string takes the duration first and the artist name second.
        mSubTitle.setText(String.format(mSubTitle.getContext().getString(R.string.track_subtitle), track.getDurationString(), track.getArtistName()));

        // Text style changes only in the play queue, where the active track is shown in bold.
        if (mIsPlayQueue) {
            if (isActiveTrack) {
                mTitle.setTextStyle(Typeface.BOLD);
                mSubTitle.setTextStyle(Typeface.BOLD);
            } else {
                mTitle.setTextStyle(Typeface.NORMAL);
                mSubTitle.setTextStyle(Typeface.NORMAL);
            }
        }

        // Recycled views may still carry the elevation raised by toggleOptions for an earlier
        // track, so it is reset here.
        if (cardView != null && cardView.getCardElevation() > 0) {
            cardView.setCardElevation(0);
        }

        if (!mIsPlayQueue) {

            // The panel and handle rotation are reset for the same reason, so a new track never
            // shows up already expanded.
            if (expandableOptions.isExpanded()) {
                expandableOptions.collapse();
            }

            if (expandHandle.getRotation() > 0) {
                expandHandle.setRotation(0);
            }
        }

        // Swipe and drag rows show selection through the swipe layout's background; a failed cast
        // is printed and binding carries on.
        if (hasSwipeMenu || isDraggable) {
            if (swipeLayout != null) {
                if (swipeLayout.getElevation() > 0) {
                    swipeLayout.setElevation(0);
                }
                try {
                    ((GradientDrawable) swipeLayout.getBackground().getCurrent()).setColor(isSelected ? getSelectedColor() : getUnSelectedColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Multi-select hides the thumbnail and handle and shows a checkbox whose image follows
        // isSelected; visibility is changed only when it differs.
        if (mMultiSelect) {

            selectionOverlay.setBackgroundColor(isSelected ? getSelectedColor() : getUnSelectedColor());

            if (imageThumb.getVisibility() != View.GONE)
                imageThumb.setVisibility(View.GONE);

            if (expandHandle.getVisibility() != View.GONE)
                expandHandle.setVisibility(View.GONE);

            if (checkbox.getVisibility() != View.VISIBLE)
                checkbox.setVisibility(View.VISIBLE);

            if (isSelected)
                checkbox.setImageResource(R.drawable.selected_checkbox);
            else
                checkbox.setImageResource(R.drawable.checkbox_empty);

        } else {

            // Play-queue rows keep the handle and checkbox as the layout sets them.
            if (!mIsPlayQueue) {
                if (expandHandle.getVisibility() != View.VISIBLE) {
                    expandHandle.setVisibility(View.VISIBLE);
                }

                if (checkbox != null && checkbox.getVisibility() != View.GONE) {
                    checkbox.setVisibility(View.GONE);
                }
            }

            // The active indicator is made INVISIBLE rather than GONE when inactive, so it keeps
            // its space and the row does not shift.
            if (isActiveTrack) {
                if(mActiveIndicator != null && mActiveIndicator.getVisibility() != View.VISIBLE){
                    mActiveIndicator.setVisibility(View.VISIBLE);
                }
                selectionOverlay.setBackgroundColor(getSelectedColor());
            } else {
                if(mActiveIndicator != null && mActiveIndicator.getVisibility() != View.INVISIBLE){
                    mActiveIndicator.setVisibility(View.INVISIBLE);
                }

                selectionOverlay.setBackgroundColor(getUnSelectedColor());
            }

            if (hideAlbumArt) {
                if (imageThumb.getVisibility() != View.GONE)
                    imageThumb.setVisibility(View.GONE);
            } else {
                if (imageThumb.getVisibility() != View.VISIBLE)
                    imageThumb.setVisibility(View.VISIBLE);

                // The tile colour comes from track.toString(), so the same string always gives the
                // same colour; the letter tile is shown only if the cover fails to load.
                if (AppSetting.useDynamicArtwork) {
                    int color = ColorGenerator.MATERIAL.getColor(track.toString());
                    TextDrawable drawable = TextDrawable.builder().beginConfig()
                            .useFont(FontCache.getBoldTypeface())
                            .textColor(color).endConfig()
                            .buildRect(track.getFirstChar(), mThemeConfig.mArtworkBGColor);

                    GlideLocalRequest.Builder.from(Glide.with(itemView.getContext()), track.getTrackCover())
                            .errorDrawable(drawable)
                            .lowPriority()
                            .build()
                            .into(imageThumb);

                } else {
                    // Without dynamic artwork no error drawable is set, so a failed cover load
                    // gets no letter tile.
                    GlideLocalRequest.Builder.from(Glide.with(itemView.getContext()), track.getTrackCover())
                            .lowPriority()
                            .build()
                            .into(imageThumb);
                }
            }
        }

        // The base bind runs after all view state above is set.
        super.bind(track);
    }

    @Override
    protected boolean canHandleLongClick(View view, Track item) {
        // When a swipe layout exists and is neither open nor mid-swipe, a long click toggles the
        // options with a null view. It returns true whenever a swipe layout exists, even if
        // nothing was toggled, and false without one.
        if (swipeLayout != null) {
            if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Middle &&
                    swipeLayout.getOpenStatus() != SwipeLayout.Status.Open) {

                toggleOptions(null, item);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClear() {
        // On drop in the play queue, the drag flag is cleared, the listener is told, and then the
        // repository updates the active track index with false.
        if (mIsPlayQueue) {
            isDragging = false;

            if (mDragStartListener != null) {
                mDragStartListener.onStopDrag(this);
            }

            EonRepo.instance().updateActiveTrackIndex(false);
        }
    }

    @Override
    public void onItemSelected() {
        if (mIsPlayQueue) {
            isDragging = true;
        }
    }

    /**
     * Must be called before a drag from the handle can begin.
     */
    public void setDragStartListener(OnStartDragListener dragStartListener) {
        mDragStartListener = dragStartListener;
    }
}
