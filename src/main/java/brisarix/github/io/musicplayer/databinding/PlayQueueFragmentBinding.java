/*
 * Binds the play_queue_fragment layout to typed fields, including a nested binding for an included
 * empty-state view. inflate creates the tree and passes it to bind. bind finds each child by id in
 * order and builds the nested binding partway through. The first child it cannot find ends the
 * process with an exception naming its id. The result only holds references and is valid as long
 * as the view tree it was built from.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.CustomSearchView;

public final class PlayQueueFragmentBinding implements ViewBinding {
    /**
     * The same RelativeLayout as content, because bind passes the root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoColorImageView backButton;

    @NonNull
    public final AutoColorImageView closeQuickJumpButton;

    /**
     * Not a separate child: bind sets it to the root itself, so changing content changes the whole
     * screen's root.
     */
    @NonNull
    public final RelativeLayout content;

    /**
     * Holds a binding object rather than a view. Its views are reached through its own fields, and
     * the included layout's root is the view found under empty_content_view.
     */
    @NonNull
    public final EmptyViewBinding emptyContentView;

    /**
     * Kept as a plain View because bind needs nothing beyond what View offers. A view of any class
     * with the id fake_status_bar satisfies the lookup.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ProgressCircula progressbar;

    @NonNull
    public final AutoColorImageView quickJumpButton;

    @NonNull
    public final LinearLayout quickJumpControlContainer;

    @NonNull
    public final CustomFontTextView quickJumpTitle;

    @NonNull
    public final FastScrollRecyclerView recycler;

    @NonNull
    public final AutoColorImageView saveButton;

    @NonNull
    public final AutoColorImageView searchButton;

    @NonNull
    public final CustomSearchView searchView;

    @NonNull
    public final RelativeLayout searchViewContainer;

    @NonNull
    public final CustomColorTextView title;

    @NonNull
    public final LinearLayout topBar;

    private PlayQueueFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull AutoColorImageView backButton,
            @NonNull AutoColorImageView closeQuickJumpButton,
            @NonNull RelativeLayout content, @NonNull EmptyViewBinding emptyContentView,
            @NonNull View fakeStatusBar, @NonNull ProgressCircula progressbar,
            @NonNull AutoColorImageView quickJumpButton,
            @NonNull LinearLayout quickJumpControlContainer,
            @NonNull CustomFontTextView quickJumpTitle, @NonNull FastScrollRecyclerView recycler,
            @NonNull AutoColorImageView saveButton, @NonNull AutoColorImageView searchButton,
            @NonNull CustomSearchView searchView, @NonNull RelativeLayout searchViewContainer,
            @NonNull CustomColorTextView title, @NonNull LinearLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeQuickJumpButton = closeQuickJumpButton;
        this.content = content;
        this.emptyContentView = emptyContentView;
        this.fakeStatusBar = fakeStatusBar;
        this.progressbar = progressbar;
        this.quickJumpButton = quickJumpButton;
        this.quickJumpControlContainer = quickJumpControlContainer;
        this.quickJumpTitle = quickJumpTitle;
        this.recycler = recycler;
        this.saveButton = saveButton;
        this.searchButton = searchButton;
        this.searchView = searchView;
        this.searchViewContainer = searchViewContainer;
        this.title = title;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayQueueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise addView is called on null
     * and throws.
     */
    @NonNull
    public static PlayQueueFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params of the parent's type
        // without attaching it. The manual addView below does the attaching when it is asked for.
        View root = inflater.inflate(R.layout.play_queue_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so when any lookup returns null the break leaves id pointing at
     * that view. The order below therefore decides which view a failure reports.
     */
    @NonNull
    public static PlayQueueFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.back_button;
            AutoColorImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.close_quick_jump_button;
            AutoColorImageView closeQuickJumpButton = ViewBindings.findChildViewById(rootView, id);
            if (closeQuickJumpButton == null) {
                break missingId;
            }

            // The root is cast and reused as content with no id check. id still holds
            // close_quick_jump_button's id here, so this line can only fail with
            // ClassCastException, not the missing-view exception.
            RelativeLayout content = (RelativeLayout) rootView;

            id = R.id.empty_content_view;
            // Looked up as a plain View so that it can be passed to the nested binding's bind,
            // which needs only a View.
            View emptyContentView = ViewBindings.findChildViewById(rootView, id);
            if (emptyContentView == null) {
                break missingId;
            }
            // The nested binding is built here, between the other lookups, so anything its bind
            // throws surfaces before the later children are checked. Only the wrapping binding,
            // not the raw view, is kept.
            EmptyViewBinding binding_emptyContentView = EmptyViewBinding.bind(emptyContentView);

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressCircula progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.quick_jump_button;
            AutoColorImageView quickJumpButton = ViewBindings.findChildViewById(rootView, id);
            if (quickJumpButton == null) {
                break missingId;
            }

            id = R.id.quick_jump_control_container;
            LinearLayout quickJumpControlContainer = ViewBindings.findChildViewById(rootView, id);
            if (quickJumpControlContainer == null) {
                break missingId;
            }

            id = R.id.quick_jump_title;
            CustomFontTextView quickJumpTitle = ViewBindings.findChildViewById(rootView, id);
            if (quickJumpTitle == null) {
                break missingId;
            }

            id = R.id.recycler;
            FastScrollRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.save_button;
            AutoColorImageView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.search_button;
            AutoColorImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_view;
            CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.search_view_container;
            RelativeLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchViewContainer == null) {
                break missingId;
            }

            id = R.id.title;
            CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Receives binding_emptyContentView, not the raw emptyContentView view. The
            // constructor's fifth parameter is the nested binding type.
            return new PlayQueueFragmentBinding((RelativeLayout) rootView, backButton,
                    closeQuickJumpButton, content, binding_emptyContentView, fakeStatusBar,
                    progressbar, quickJumpButton, quickJumpControlContainer, quickJumpTitle,
                    recycler, saveButton, searchButton, searchView, searchViewContainer, title,
                    topBar);
        }
        // Reached only through a break. For example, a tree that lacks top_bar passes every
        // earlier check and then reports top_bar, the last lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
