/*
 * Butter Knife binding for ExtraControlsFragment. After the base binding runs, the constructor
 * looks up the five AutoColorImageView fields. For the volume and favorite views it also sets a
 * debouncing click listener that forwards to the fragment's onClick. unbind must run only once; it
 * nulls the fields, removes those two listeners and then hands over to the base.
 */
package brisarix.github.io.musicplayer.fragments.np.volume;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;
import brisarix.github.io.musicplayer.views.AutoColorImageView;

public class ExtraControlsFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
    private ExtraControlsFragment target;

    /**
     * Keeps the volume icon view so unbind can detach its click listener after the fragment's
     * field is cleared.
     */
    private View view2131297104;

    /**
     * Keeps the favorite button view for the same reason.
     */
    private View view2131296591;

    @UiThread
    public ExtraControlsFragment_ViewBinding(final ExtraControlsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view fails here with a message naming both the field and the onClick method
        // that depend on it. castView then fails if the view is not an AutoColorImageView.
        view = Utils.findRequiredView(source, R.id.volume_icon, "field 'mVolumeIcon' and method 'onClick'");
        target.mVolumeIcon = Utils.castView(view, R.id.volume_icon, "field 'mVolumeIcon'", AutoColorImageView.class);
        view2131297104 = view;
        // The debouncing listener ignores a rapid repeat click, so a double tap does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fav_icon, "field 'mFavoriteButton' and method 'onClick'");
        target.mFavoriteButton = Utils.castView(view, R.id.fav_icon, "field 'mFavoriteButton'", AutoColorImageView.class);
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mOverflowButton = Utils.findRequiredViewAsType(source, R.id.extra_options_button, "field 'mOverflowButton'", AutoColorImageView.class);
        target.mLyricsButton = Utils.findRequiredViewAsType(source, R.id.lyrics_button, "field 'mLyricsButton'", AutoColorImageView.class);
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", AutoColorImageView.class);
    }

    @Override
    public void unbind() {
        ExtraControlsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVolumeIcon = null;
        target.mFavoriteButton = null;
        target.mOverflowButton = null;
        target.mLyricsButton = null;
        target.mBackButton = null;

        view2131297104.setOnClickListener(null);
        view2131297104 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;

        super.unbind();
    }
}
