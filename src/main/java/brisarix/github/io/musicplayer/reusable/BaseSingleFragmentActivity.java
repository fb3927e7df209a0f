/*
 * Base for screens showing one fragment: it supplies a layout id and, after the parent's initUI,
 * places the subclass's fragment in the main container, tagged with this class's simple name.
 */
package brisarix.github.io.musicplayer.reusable;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.R;

public abstract class BaseSingleFragmentActivity extends BaseActivity {

    private static final String TAG = BaseSingleFragmentActivity.class.getSimpleName();

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.base_single_fragment_activity;
    }

    protected abstract Fragment createFragmentOne();

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The parent setup runs first, so the fragment is added after it. Subclasses overriding
        // initUI must call super to get fragment one placed.
        super.initUI(savedInstanceState);
        addFragmentToView(R.id.mainFragmentContainer, createFragmentOne(), TAG);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
