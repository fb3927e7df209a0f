package brisarix.github.io.musicplayer.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.AppType;

/**
 * First intro page. Start moves the pager to the next page, skip goes straight to MainActivity,
 * and read more (wired only for non-premium builds) shows the upgrade dialog.
 */
public class WelcomeFragment extends AbsBaseFragment implements View.OnClickListener {
    @BindView(R.id.skip_button)
    View mSkipButton;

    @BindView(R.id.start_button)
    View mStartButton;

    @BindView(R.id.read_more_button)
    View mReadMoreButton;

    @BindView(R.id.iap_msg_container)
    View mIAPMessageContainer;

    private IntroPageSwitchListener mPageSwitchListener;

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    protected void initUI(View view, Bundle savedInstanceState) {
        mStartButton.setOnClickListener(this);
        mSkipButton.setOnClickListener(this);

        // Both views are bound with plain findViewById, so they may be null if the layout leaves
        // them out.
        if (AppType.isPremium()) {
            //Hide IAP text
            if (mIAPMessageContainer != null) {
                mIAPMessageContainer.setVisibility(View.GONE);
            }
        } else if (mReadMoreButton != null) {
            mReadMoreButton.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_welcom;
    }

    @Override
    public String getLogTag() {
        return "WelcomeFragment";
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IntroPageSwitchListener, or attaching throws
        // ClassCastException.
        mPageSwitchListener = (IntroPageSwitchListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPageSwitchListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_button:
                // The listener is null once the fragment is detached or released, so late clicks
                // are ignored.
                if (mPageSwitchListener != null) {
                    mPageSwitchListener.onSwitchToPage(1);
                }
                break;

            case R.id.skip_button:
                // Skip sets both flags to true before this screen is replaced by MainActivity.
                AppSetting.databaseConversionComplete(true);
                AppSetting.setAskedAboutNavBar(true);

                startActivity(new Intent(getActivity(), MainActivity.class));
                // getActivity returns null when the fragment is detached. Finishing it keeps the
                // intro off the back stack.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.read_more_button:
                QuestionDialog.newInstance(getString(R.string.upgrade), getString(R.string.startup_msg), false, null, null)
                        .show(getChildFragmentManager());
                break;
        }
    }

    @Override
    protected void releaseResources() {
        // onDetach also clears this, so whichever runs first leaves the listener null.
        if (mPageSwitchListener != null) {
            mPageSwitchListener = null;
        }
    }
}
