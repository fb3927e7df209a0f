/*
 * Feeds a view pager with one page per package in APP_PACKAGES, each built from the promo layout.
 * The package reaches its page through the fragment's arguments; the cancel button closes the
 * hosting activity, and the other two buttons open the store rating for that package through
 * IntentUtils.
 */
package brisarix.github.io.musicplayer.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.AppsShowCaseActivity;
import brisarix.github.io.musicplayer.databinding.BsPlumaPromoBinding;
import brisarix.github.io.musicplayer.promos.PlumaPromoBS;
import brisarix.github.io.musicplayer.util.IntentUtils;

/**
 * Pages of the apps showcase, one per promoted app, each opening the app's store page.
 */
public class AppsShowCaseAdapter extends FragmentStatePagerAdapter {

    private static final String[] APP_PACKAGES = {PlumaPromoBS.PROMO_PACKAGE};

    public AppsShowCaseAdapter(AppsShowCaseActivity activity, FragmentManager fm) {
        // Only the current page is moved to the resumed state; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, one package per page.
        return AppPageFragment.newInstance(APP_PACKAGES[position]);
    }

    @Override
    public int getCount() {
        return APP_PACKAGES.length;
    }

    public static class AppPageFragment extends Fragment implements View.OnClickListener {

        private static final String KEY_PACKAGE = "KEY_PACKAGE";

        /**
         * Kept in arguments, which the fragment manager restores when it recreates the page.
         */
        static AppPageFragment newInstance(String packageName) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PACKAGE, packageName);
            AppPageFragment fragment = new AppPageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            BsPlumaPromoBinding binding = BsPlumaPromoBinding.inflate(inflater, container, false);
            binding.okButton.setOnClickListener(this);
            binding.appleButton.setOnClickListener(this);
            binding.cancelButton.setOnClickListener(this);
            return binding.getRoot();
        }

        @Override
        public void onClick(View v) {
            // okButton and appleButton both reach the else branch and open the same rating page.
            if (v.getId() == R.id.cancel_button) {
                requireActivity().finish();
            } else {
                IntentUtils.openAppRating(requireArguments().getString(KEY_PACKAGE), v.getContext());
            }
        }
    }
}
