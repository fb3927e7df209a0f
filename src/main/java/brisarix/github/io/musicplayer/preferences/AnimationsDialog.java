/*
 * Dialog that lets the user pick the page-switch animation from five radio buttons. initUI binds
 * the buttons and the OK and cancel listeners, then checks the button that matches the stored
 * AppSetting value. On OK the checked button's label is saved and AppSetting is marked dirty,
 * while cancel dismisses without saving. Radio clicks match no case in onClick, so a choice only
 * persists through OK.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;
import android.widget.RadioButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.ViewPagerTransformation;

public class AnimationsDialog  extends AbsBaseDialog implements View.OnClickListener {

    private RadioButton mSlide;
    private RadioButton mFlow;
    private RadioButton mDepth;
    private RadioButton mZoom;
    private RadioButton mSlideOver;

    public static AnimationsDialog newInstance() {
        return (new AnimationsDialog());
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.activity_animations;
    }

    @Override
    protected void initUI(View rootView) {
        mSlide = rootView.findViewById(R.id.slide_radio);
        mFlow = rootView.findViewById(R.id.flow_radio);
        mDepth = rootView.findViewById(R.id.depth_radio);
        mZoom = (RadioButton) rootView.findViewById(R.id.zoom_radio);
        mSlideOver = (RadioButton) rootView.findViewById(R.id.slid_over_radio);
        mSlide.setOnClickListener(this);
        mFlow.setOnClickListener(this);
        mDepth.setOnClickListener(this);
        mZoom.setOnClickListener(this);
        mSlideOver.setOnClickListener(this);
        rootView.findViewById(R.id.ok_button).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_button).setOnClickListener(this);
        // This must run after the fields above are bound, since it dereferences all five of them.
        setSelectedAnimation();
    }

    /**
     * The dialog holds nothing beyond its views, so there is nothing to release.
     */
    @Override
    protected void releaseResources() {
    }

    private void setSelectedAnimation() {
        ViewPagerTransformation.TransformType selectedAnimation = AppSetting.getPageSwitchAnimation();
        // When nothing is stored, Slide is checked. A stored type other than the four compared
        // below leaves the buttons as the layout set them.
        if (selectedAnimation == null) {
            mSlide.setChecked(true);
        } else {
            if (selectedAnimation == ViewPagerTransformation.TransformType.FLOW) {
                mFlow.setChecked(true);
            } else if (selectedAnimation == ViewPagerTransformation.TransformType.DEPTH) {
                mDepth.setChecked(true);
            } else if (selectedAnimation == ViewPagerTransformation.TransformType.ZOOM) {
                mZoom.setChecked(true);
            } else if (selectedAnimation == ViewPagerTransformation.TransformType.SLIDE_OVER) {
                mSlideOver.setChecked(true);
            }
        }
    }

    /**
     * The value handed to savePageSwitchAnimation is the checked button's displayed text rather
     * than an enum constant. If no button is checked, the literal Slide is returned.
     */
    private String getSelectedAnimation() {
        if (mSlide.isChecked()) {
            return mSlide.getText().toString();
        } else if (mFlow.isChecked()) {
            return mFlow.getText().toString();
        } else if (mDepth.isChecked()) {
            return mDepth.getText().toString();
        } else if (mZoom.isChecked()) {
            return mZoom.getText().toString();
        } else if (mSlideOver.isChecked()) {
            return mSlideOver.getText().toString();
        }
        return "Slide";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.ok_button:
                AppSetting.savePageSwitchAnimation(getSelectedAnimation());
                // The dirty flag is what AbsSettingsActivity.onActivityResult tests before it
                // recreates itself.
                AppSetting.setIsDirty(true);
                dismiss();
                break;
        }
    }
}
