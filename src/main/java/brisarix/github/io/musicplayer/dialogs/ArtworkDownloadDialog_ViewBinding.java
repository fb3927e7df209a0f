/*
 * Binds the artwork download dialog's layout views into the dialog's fields and sends clicks from
 * its buttons to the dialog's one onClick handler. unbind later undoes all of it. The constructor
 * runs once per view tree. Required views are looked up and cast, and the lookup throws if one is
 * absent. The try-again, cancel-download, save and discard buttons are optional and get a listener
 * only when the layout has them. Each clickable view is also kept in its own field so unbind can
 * remove its listener. unbind works once; a second call throws because target has already been
 * cleared.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class ArtworkDownloadDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared and makes any later unbind call
   * throw.
   */
  private ArtworkDownloadDialog target;

  /**
   * Kept only so unbind can remove the click listener from the cancel-search button; the other
   * view fields below serve the same role for their buttons.
   */
  private View view7f0900e2;

  private View view7f09010b;

  private View view7f090482;

  private View view7f0900e0;

  private View view7f090395;

  private View view7f090160;

  public ArtworkDownloadDialog_ViewBinding(final ArtworkDownloadDialog target, View source) {
    this.target = target;

    View view;
    // Each Utils.findRequired* call throws, naming the field in its message, when the id is
    // missing or the view has the wrong type. A layout without any of these ids therefore cannot
    // be bound.
    target.mSearchHolder = Utils.findRequiredView(source, R.id.progress_holder, "field 'mSearchHolder'");
    target.mErrorHolder = Utils.findRequiredView(source, R.id.error_holder, "field 'mErrorHolder'");
    target.mPreviewHolder = Utils.findRequiredView(source, R.id.preview_holder, "field 'mPreviewHolder'");
    target.mPreviewTitle = Utils.findRequiredViewAsType(source, R.id.preview_title, "field 'mPreviewTitle'", TextView.class);
    target.mProgressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'mProgressTitle'", TextView.class);
    target.mErrorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'mErrorTitle'", TextView.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.art_preview, "field 'mPreview'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mArtistInputHolder = Utils.findRequiredView(source, R.id.artist_input_holder, "field 'mArtistInputHolder'");
    target.mAlbumInputHolder = Utils.findRequiredView(source, R.id.album_input_holder, "field 'mAlbumInputHolder'");
    target.mAlbumInput = Utils.findRequiredViewAsType(source, R.id.album_input, "field 'mAlbumInput'", EditText.class);
    target.mArtistInput = Utils.findRequiredViewAsType(source, R.id.artist_input, "field 'mArtistInput'", EditText.class);
    // The same view goes into the typed field and into view7f0900e2. Every listener forwards to
    // target.onClick, so onClick must tell the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.cancel_search, "field 'mCancelSearchButton'");
    target.mCancelSearchButton = Utils.castView(view, R.id.cancel_search, "field 'mCancelSearchButton'", TextView.class);
    view7f0900e2 = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "field 'mCloseButton'");
    target.mCloseButton = Utils.castView(view, R.id.close_button, "field 'mCloseButton'", TextView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSaveControlsHolder = Utils.findRequiredView(source, R.id.save_controls_holder, "field 'mSaveControlsHolder'");
    // Plain findViewById may return null, so try_again is wired only when the layout contains it.
    // Otherwise its field stays null, and unbind checks for that.
    view = source.findViewById(R.id.try_again);
    if (view != null) {
      view7f090482 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.cancel_download);
    if (view != null) {
      view7f0900e0 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.save_button);
    if (view != null) {
      view7f090395 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.discard_button);
    if (view != null) {
      view7f090160 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before any clearing, so a second unbind sees
    // null and throws instead of touching released views.
    ArtworkDownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the dialog holds no views after its layout is
    // gone.
    target.mSearchHolder = null;
    target.mErrorHolder = null;
    target.mPreviewHolder = null;
    target.mPreviewTitle = null;
    target.mProgressTitle = null;
    target.mErrorTitle = null;
    target.mPreview = null;
    target.mProgressBar = null;
    target.mArtistInputHolder = null;
    target.mAlbumInputHolder = null;
    target.mAlbumInput = null;
    target.mArtistInput = null;
    target.mCancelSearchButton = null;
    target.mCloseButton = null;
    target.mSaveControlsHolder = null;

    // The two required buttons are always bound and need no null check. The four optional ones
    // below are guarded because they may never have been found.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    if (view7f090482 != null) {
      view7f090482.setOnClickListener(null);
      view7f090482 = null;
    }
    if (view7f0900e0 != null) {
      view7f0900e0.setOnClickListener(null);
      view7f0900e0 = null;
    }
    if (view7f090395 != null) {
      view7f090395.setOnClickListener(null);
      view7f090395 = null;
    }
    if (view7f090160 != null) {
      view7f090160.setOnClickListener(null);
      view7f090160 = null;
    }
  }
}
