/*
 * Shows a question with a title, message and one or two buttons, configured entirely through
 * fragment arguments. onCreate reads the arguments and fills missing texts from string resources,
 * initUI copies them into the ButterKnife-bound views, and a button tap reports the stored request
 * code to the listener chosen by createListener before closing. The request code lets one host
 * tell several questions apart.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;

public class QuestionDialog extends AbsListenerDialog<QuestionDialog.QuestionListener> implements View.OnClickListener {

    private static final String KEY_TITLE                  = "KEY_TITLE";
    private static final String KEY_MESSAGE                = "KEY_MESSAGE";
    private static final String KEY_SHOW_NEGATIVE_BUTTON   = "KEY_SHOW_NEGATIVE_BUTTON";
    private static final String KEY_POSITIVE_BUTTON_TEXT   = "KEY_POSITIVE_BUTTON_TEXT";
    private static final String KEY_NEGATIVE_BUTTON_TEXT   = "KEY_NEGATIVE_BUTTON_TEXT";
    /**
     * Whether the base dialog should insist on a listener; exposed through requireListener().
     */
    private static final String KEY_REQUIRE_LISTENER       = "KEY_REQUIRE_LISTENER";
    /**
     * Echoed back in both button callbacks so the host can tell which question was answered.
     */
    private static final String KEY_REQUEST_CODE           = "KEY_REQUEST_CODE";

    /**
     * Bound by ButterKnife from the dialog layout; initUI dereferences them, so binding has to
     * happen before it runs.
     */
    @BindView(R.id.question) TextView mMessageView;
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.positive_button) TextView mPositiveButton;
    @BindView(R.id.negative_button) TextView mNegativeButton;

    private boolean mShowNegativeButton;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private String mTitle;
    private String mMessage;
    private boolean mRequireListener;
    private int mRequestCode;

    /**
     * Stores no request code, so onCreate reads the Bundle default 0, and no listener is required.
     */
    public static QuestionDialog newInstance(String title,
                                             String message,
                                             boolean showNegativeButton,
                                             String positiveButtonText,
                                             String negativeButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putBoolean(KEY_SHOW_NEGATIVE_BUTTON, showNegativeButton);
        bundle.putString(KEY_POSITIVE_BUTTON_TEXT, positiveButtonText);
        bundle.putString(KEY_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        bundle.putBoolean(KEY_REQUIRE_LISTENER, false);
        QuestionDialog dialog = new QuestionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static QuestionDialog newInstance(String title, String message, boolean showNegativeButton,
                                             String positiveButtonText, String negativeButtonText,
                                             boolean requireListener, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putBoolean(KEY_SHOW_NEGATIVE_BUTTON, showNegativeButton);
        bundle.putString(KEY_POSITIVE_BUTTON_TEXT, positiveButtonText);
        bundle.putString(KEY_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        bundle.putBoolean(KEY_REQUIRE_LISTENER, requireListener);
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        QuestionDialog dialog = new QuestionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as false, null or 0; null strings are replaced just below.
        if (getArguments() != null) {
            mShowNegativeButton = getArguments().getBoolean(KEY_SHOW_NEGATIVE_BUTTON);
            mPositiveButtonText = getArguments().getString(KEY_POSITIVE_BUTTON_TEXT);
            mNegativeButtonText = getArguments().getString(KEY_NEGATIVE_BUTTON_TEXT);
            mTitle = getArguments().getString(KEY_TITLE);
            mMessage = getArguments().getString(KEY_MESSAGE);
            mRequireListener  = getArguments().getBoolean(KEY_REQUIRE_LISTENER);
            mRequestCode = getArguments().getInt(KEY_REQUEST_CODE);
        }
        // Fallbacks are the ok_label and cancel_label strings for the buttons and the error string
        // for both title and message, so a dialog built with null texts still shows something.
        if (mPositiveButtonText == null) {
            mPositiveButtonText = getString(R.string.ok_label);
        }
        if (mNegativeButtonText == null) {
            mNegativeButtonText = getString(R.string.cancel_label);
        }
        if (mTitle == null) {
            mTitle = getString(R.string.error);
        }
        if (mMessage == null) {
            mMessage = getString(R.string.error);
        }
    }

    @Override
    protected QuestionListener createListener() {
        // An activity listener takes priority over a parent fragment; with neither, taps only
        // close the dialog.
        if (getActivity() instanceof QuestionListener) {
            return (QuestionListener) getActivity();
        } else if (getParentFragment() instanceof QuestionListener) {
            return (QuestionListener) getParentFragment();
        } else {
            return null;
        }
    }

    @Override
    protected Class<QuestionListener> getListenerClass() {
        return QuestionListener.class;
    }

    @Override
    protected void initUI(View view) {
        mTitleView.setText(mTitle);
        mMessageView.setText(mMessage);
        mPositiveButton.setText(mPositiveButtonText);
        mNegativeButton.setText(mNegativeButtonText);
        // GONE takes the button out of the layout entirely; its text is still set above.
        if (!mShowNegativeButton) {
            mNegativeButton.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.positive_button, R.id.negative_button})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positive_button) {
            if (getListener() != null) {
                getListener().onPositiveButtonClicked(mRequestCode);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.negative_button) {
            if (getListener() != null) {
                getListener().onNegativeButtonClicked(mRequestCode);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the dialog's own teardown
        // from dismissing the fragment when its view is destroyed during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    protected boolean requireListener() {
        return mRequireListener;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_question;
    }

    /**
     * Implemented by the host activity or parent fragment; both methods receive the request code
     * given to newInstance.
     */
    public interface QuestionListener {
        void onPositiveButtonClicked(int requestCode);
        void onNegativeButtonClicked(int requestCode);
    }
}
