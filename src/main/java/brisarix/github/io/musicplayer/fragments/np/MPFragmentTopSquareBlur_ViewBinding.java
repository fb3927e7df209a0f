/*
 * Connects an MPFragmentTopSquareBlur's mControlsContainer to the middle_container ViewGroup after
 * the material base binding has run, and releases it in unbind before the base releases its own
 * bindings.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class MPFragmentTopSquareBlur_ViewBinding extends
        AbsMPFragmentMaterial_ViewBinding {
    private MPFragmentTopSquareBlur target;

    @UiThread
    public MPFragmentTopSquareBlur_ViewBinding(
            MPFragmentTopSquareBlur target, View source) {
        super(target, source);

        this.target = target;
        // The lookup fails with an error naming mControlsContainer if the layout has no
        // middle_container or that view is not a ViewGroup.
        target.mControlsContainer = Utils.findRequiredViewAsType(source, R.id.middle_container,
                "field 'mControlsContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MPFragmentTopSquareBlur target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mControlsContainer = null;

        super.unbind();
    }
}
