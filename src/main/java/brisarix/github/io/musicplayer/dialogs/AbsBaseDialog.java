/*
 * Inflates a subclass-supplied layout, binds its views with ButterKnife, lets the subclass build
 * the UI, then tints the layout's top bar and content background from the app theme settings. The
 * calls run in a fixed order. onCreateView inflates the layout, binds it, calls initUI, then
 * applies the theme, which ends with the setThemeColors hook. onViewCreated then calls
 * initDataSource. onDestroyView unbinds the views and calls releaseResources. Subclasses also get
 * helpers for the soft keyboard and for messages, which show as a snackbar or a toast.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.reusable.NoTitleDialogFragment;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public abstract class AbsBaseDialog extends NoTitleDialogFragment {

    /**
     * Set only when a layout is inflated, so onDestroyView checks it for null before unbinding.
     */
    private Unbinder mUnbinder;

    protected abstract int getDialogLayout();

    protected abstract void initUI(View view);

    protected abstract void releaseResources();

    protected void initDataSource(){
        //Unimplemented
    }

    /**
     * Subclasses return false to keep their content view's own background instead of the theme
     * highlight color.
     */
    protected boolean changeBGColor(){
        return true;
    }

    /**
     * Final, so subclasses supply their view only through getDialogLayout. A layout id of 0 falls
     * back to the superclass view, and then no binding, initUI or theming happens.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getDialogLayout();
        View view;
        if (layout != 0) {
            view = inflater.inflate(layout, container, false);
            // Binding must come before initUI, because subclasses use the bound fields there;
            // AddToPlayListDialog uses mRecyclerView, for example.
            mUnbinder = ButterKnife.bind(this, view);
            initUI(view);

            // Theming needs a context to resolve color resources, so it is skipped while the
            // fragment is detached.
            if(getContext()!=null){
                applyTheme(getContext(),view);
            }

            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so initDataSource can rely on the views that
        // initUI prepared.
        initDataSource();
    }

    private void applyTheme(Context context,View rootView){
        ThemeConfig themeConfig = AppSetting.getThemeConfigs();

        int accentColor = AppSetting.getAccentColor();

        // Both themed views are looked up by id and are optional; a layout that lacks one simply
        // skips that step.
        View topBar = rootView.findViewById(R.id.top_bar);
        if(null!=topBar) {
            topBar.setBackgroundColor(accentColor);
        }

        int highLightColor = themeConfig.getHighlightColor();
        // Theme id -3 uses a transparent highlight
        if(themeConfig.getSelectedThemeId() == Theme.TRANSPARENT){
            highLightColor = ContextCompat.getColor(context,R.color.dragOverLayTransparent);
        }

        View contentView = rootView.findViewById(R.id.content);
        if(null!=contentView && changeBGColor()) {
            try{
                // Recoloring the GradientDrawable keeps the background's shape; getCurrent picks
                // the active drawable of a state list. A missing background or a different
                // drawable type throws, and the catch falls back to a flat color.
                GradientDrawable gradientDrawable = ((GradientDrawable) contentView.getBackground().getCurrent());
                gradientDrawable.setColor(highLightColor);
            }catch (Exception e){
                e.printStackTrace();
                contentView.setBackgroundColor(highLightColor);
            }
        }

        // Runs last, so a subclass can override the generic tinting above.
        setThemeColors(rootView,themeConfig);
    }

    protected void setThemeColors(View rootView,ThemeConfig themeConfig){
        //Unimplemented
    }

    /**
     * Does nothing when the fragment is not attached. Focus is requested first so the input method
     * targets nameInput.
     */
    public void showSoftKeyboard(View nameInput) {
        if (!isAdded() || getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        nameInput.requestFocus();

        if (imm != null) {
            imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The keyboard is hidden through the window token of the given view; a null view is ignored.
     */
    public void hideSoftKeyboard(View focusedView) {
        if (!isAdded() || getActivity() == null || focusedView == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Uses the hosting BaseActivity's snackbar with the icon; any other host gets a plain toast,
     * which has no icon.
     */
    public void showMessage(String message, @DrawableRes int iconId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(message, iconId);
        } else {
            showToast(message);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        releaseResources();
    }
}
