/*
 * Shows one skin preview page, made of an image and a pro badge. newInstance stores the preview
 * drawable id and the allowed flag in the arguments, and initDataSource reads them back once the
 * views are bound.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;

public class PlayerSkinFragment extends AbsBaseFragment {

    private static final String TAG = "PlayerSkinFragment";

    private static final String KEY_THEME_ID = "KEY_THEME_ID";
    /**
     * Holds the allowed flag: true hides the pro badge, false shows it.
     */
    private static final String KEY_LOCK_STATUS = "KEY_LOCK_STATUS";

    @BindView(R.id.np_skin_preview)
    ImageView mNPSkinPreview;

    @BindView(R.id.pro_badge)
    TextView mProBadge;

    /**
     * themeId is used as the drawable resource id for the preview image; the adapter passes the
     * skin's preview resource.
     */
    public static PlayerSkinFragment newInstance(int themeId, boolean allowed) {
        Bundle args = new Bundle();
        args.putInt(KEY_THEME_ID, themeId);
        args.putBoolean(KEY_LOCK_STATUS, allowed);
        PlayerSkinFragment fragment = new PlayerSkinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.now_playing_sking_preview;
    }

    @Override
    protected void initUI(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initDataSource(FragmentActivity hostActivity, Bundle savedInstanceState) {
        // Without arguments nothing is set: the badge keeps its layout visibility and no image
        // loads.
        if (getArguments() != null) {
            boolean allowed = getArguments().getBoolean(KEY_LOCK_STATUS);
            mProBadge.setVisibility(allowed ? View.GONE : View.VISIBLE);

            int previewId = getArguments().getInt(KEY_THEME_ID);
            Glide.with(hostActivity).asBitmap().load(previewId).into(mNPSkinPreview);
        }
    }

    @Override
    protected void releaseResources() {
        if (mNPSkinPreview != null) {
            // Cancels any pending Glide load for the preview and releases the bitmap it holds.
            Glide.with(this).clear(mNPSkinPreview);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
