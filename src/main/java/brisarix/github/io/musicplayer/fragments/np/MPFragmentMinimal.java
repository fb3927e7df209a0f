/*
 * Minimal now-playing layout that adds an up arrow which reveals a hidden bottom control panel,
 * leaving every other click to the parent.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import brisarix.github.io.musicplayer.R;

public class MPFragmentMinimal extends MPFragmentSelectedTheme {

    private static final String TAG = MPFragmentMinimal.class.getSimpleName();

    @BindView(R.id.up_arrow)
    ImageView mUpArrow;
    @BindView(R.id.bottom_second_panel)
    View mBottomHiddenPanel;

    public MPFragmentMinimal() {
    }

    /**
     * Optional lets a layout without up_arrow bind without error; any other view id is handed back
     * to the parent's click handler.
     */
    @Override
    @OnClick(R.id.up_arrow)
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_arrow:
                showControlsPanel(mBottomHiddenPanel, mUpArrow);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
