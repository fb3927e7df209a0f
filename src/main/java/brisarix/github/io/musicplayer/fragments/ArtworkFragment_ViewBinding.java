/*
 * Binds ArtworkFragment's view fields by id from the inflated layout, after the base class binds
 * its own fields, and sets them back to null in unbind.
 */
package brisarix.github.io.musicplayer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class ArtworkFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
    private ArtworkFragment target;

    @UiThread
    public ArtworkFragment_ViewBinding(ArtworkFragment target, View source) {
        super(target, source);

        this.target = target;

        // The first three views must exist, or binding fails. The meta container and both labels
        // are optional and become null when the skin's layout lacks them.
        target.mDurationCenterLabelContainer = Utils.findRequiredViewAsType(source, R.id.center_label_container, "field 'mDurationCenterLabelContainer'", LinearLayout.class);
        target.mDurationCenterLabel = Utils.findRequiredViewAsType(source, R.id.center_label, "field 'mDurationCenterLabel'", TextView.class);
        target.mArtwork = Utils.findRequiredViewAsType(source, R.id.albumArt, "field 'mArtwork'", ImageView.class);
        target.mMetaContainer = Utils.findOptionalViewAsType(source, R.id.meta_container, "field 'mMetaContainer'", LinearLayout.class);
        target.mTrackTitleLabel = Utils.findOptionalViewAsType(source, R.id.songTitleLabel, "field 'mTrackTitleLabel'", TextView.class);
        target.mArtistLabel = Utils.findOptionalViewAsType(source, R.id.albumDetail, "field 'mArtistLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ArtworkFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDurationCenterLabelContainer = null;
        target.mDurationCenterLabel = null;
        target.mArtwork = null;
        target.mMetaContainer = null;
        target.mTrackTitleLabel = null;
        target.mArtistLabel = null;

        // The base bindings are released after this class's fields are cleared.
        super.unbind();
    }
}
