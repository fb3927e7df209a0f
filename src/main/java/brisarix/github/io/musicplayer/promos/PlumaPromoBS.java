/*
 * Bottom sheet whose three buttons all close it; two of them first open the store rating page for
 * PROMO_PACKAGE. Inflating through DataBindingUtil gives the binding used to attach the click
 * listeners, and creating the view records in AppSetting that the promotion has been shown.
 */
package brisarix.github.io.musicplayer.promos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.base.AbsRoundedBottomSheet;
import brisarix.github.io.musicplayer.databinding.BsPlumaPromoBinding;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.IntentUtils;

/**
 * Bottom sheet that promotes another app and opens its store page on download.
 */
public class PlumaPromoBS extends AbsRoundedBottomSheet implements View.OnClickListener {

    public static final String PROMO_PACKAGE = "com.example.promo";

    private BsPlumaPromoBinding mBinding;

    public static PlumaPromoBS newInstance() {
        PlumaPromoBS promoBS = new PlumaPromoBS();
        // An empty arguments bundle, so getArguments is never null for this sheet.
        promoBS.setArguments(new Bundle());
        return promoBS;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bs_pluma_promo, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.okButton.setOnClickListener(this);
        mBinding.appleButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.executePendingBindings();
        // Recorded as soon as the view is created, whichever button is pressed, or if none is.
        AppSetting.setPromotedPluma(true);
    }

    @Override
    public void onClick(View v) {
        // Both the ok and apple buttons open the rating page; only cancel skips it.
        if (v.getId() != R.id.cancel_button) {
            IntentUtils.openAppRating(PROMO_PACKAGE, v.getContext());
        }
        // Allowing state loss keeps a click that lands after the state is saved from throwing; the
        // sheet just closes.
        dismissAllowingStateLoss();
    }
}
