/*
 * Extends the single-fragment base with a second, optional fragment by supplying the
 * dual-container layout id. The parent's initUI places fragment one, and then fragment two goes
 * into the player container.
 */
package brisarix.github.io.musicplayer.reusable;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.R;

public abstract class BaseDualFragmentActivity extends BaseSingleFragmentActivity {

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.base_dual_fragment_activity;
    }

    protected abstract Fragment createFragmentTwo();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Fragment fragment = createFragmentTwo();
        // A null from createFragmentTwo means there is no second fragment, so the player container
        // is set to GONE and takes no space. The null check on the view covers a layout without
        // that id.
        if (fragment != null) {
            addFragmentToView(R.id.playerFragmentContainer, fragment, BaseDualFragmentActivity.class.getSimpleName());
        } else {
            View playerContainer = findViewById(R.id.playerFragmentContainer);
            if (playerContainer != null) {
                playerContainer.setVisibility(View.GONE);
            }
        }
    }
}
