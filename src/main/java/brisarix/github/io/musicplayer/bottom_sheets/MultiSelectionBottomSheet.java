/*
 * Shows a bottom sheet of actions for a set of selected items and reports the chosen action to the
 * host. newInstance puts the integer list into the arguments, onCreate reads it back into
 * mSelectedTracks, and initUI shows its size and wires four buttons to onClick. onAttach takes the
 * parent fragment, or else the activity, as the SelectionOptionReceiver and throws if neither is
 * one. Play, add and delete pass their OPTION_ constant and the same list to the receiver, cancel
 * calls onSelectionCanceled, and each button dismisses the sheet.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.interfaces.SelectionOptionReceiver;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;

public class MultiSelectionBottomSheet extends AbsRoundedBottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Values passed to SelectionOptionReceiver.onOptionSelected so the receiver knows which of the
     * three actions to apply to the list.
     */
    public static final int OPTION_PLAY = 1;
    public static final int OPTION_ADD = 2;
    public static final int OPTION_DELETE = 3;

    private static final String TAG = MultiSelectionBottomSheet.class.getSimpleName();
    private static final String KEY_SELECTED_TRACKS = "KEY_SELECTED_TRACKS";

    /**
     * Read from the arguments in onCreate and handed unchanged to the receiver with every action.
     */
    private ArrayList<Integer> mSelectedTracks;
    private SelectionOptionReceiver mSelectionOptionReceiver;

    /**
     * Storing the list in the arguments Bundle lets Android restore it when the fragment is
     * recreated.
     */
    public static MultiSelectionBottomSheet newInstance(ArrayList<Integer> selectedTrackIds) {
        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_SELECTED_TRACKS, selectedTrackIds);
        MultiSelectionBottomSheet bottomSheet = new MultiSelectionBottomSheet();
        bottomSheet.setArguments(args);
        return bottomSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mSelectedTracks stays null, and initUI, which calls size() on it,
        // needs it set, so the sheet must be built through newInstance.
        if (getArguments() != null)
            mSelectedTracks = getArguments().getIntegerArrayList(KEY_SELECTED_TRACKS);
    }

    @Override
    public void initUI(View rootView) {
        TextView selectedItemHeader = rootView.findViewById(R.id.selected_item_count);
        // The count is formatted into the selected_count string; a list of three ids gives that
        // text with 3 in place of its format argument.
        selectedItemHeader.setText(String.format(getString(R.string.selected_count),
                mSelectedTracks.size()));

        // This class is the listener for all four buttons, and onClick tells them apart by view
        // id.
        rootView.findViewById(R.id.multi_selection_play_button).setOnClickListener(this);
        rootView.findViewById(R.id.multi_selection_add_to_playlist).setOnClickListener(this);
        rootView.findViewById(R.id.multi_selection_delete_button).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.multi_selection_bottom_sheet;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike MainMenuBottomSheet, the parent fragment is checked first, so a receiving
        // fragment takes precedence over a receiving activity; the check runs on attach, before
        // any click can happen.
        if (getParentFragment() instanceof SelectionOptionReceiver) {
            mSelectionOptionReceiver = (SelectionOptionReceiver) getParentFragment();
        } else if (getActivity() instanceof SelectionOptionReceiver) {
            mSelectionOptionReceiver = (SelectionOptionReceiver) getActivity();
        } else {
            throw new RuntimeException("Host activity OR fragment must implement SelectionOptionReceiver.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.multi_selection_play_button: {
                //ACTION PLAY
                if (mSelectionOptionReceiver != null)
                    mSelectionOptionReceiver.onOptionSelected(OPTION_PLAY, mSelectedTracks);
                // dismissAllowingStateLoss closes the sheet without throwing even if the host has
                // already saved its state.
                dismissAllowingStateLoss();
                break;
            }
            case R.id.multi_selection_add_to_playlist: {
                //ACTION ADD TO PLAYLIST
                if (mSelectionOptionReceiver != null)
                    mSelectionOptionReceiver.onOptionSelected(OPTION_ADD, mSelectedTracks);
                dismissAllowingStateLoss();
                break;
            }
            case R.id.multi_selection_delete_button: {
                //ACTION DELETE
                if (mSelectionOptionReceiver != null)
                    mSelectionOptionReceiver.onOptionSelected(OPTION_DELETE, mSelectedTracks);
                dismissAllowingStateLoss();
                break;
            }
            case R.id.cancel_button: {
                // Cancel reports no option and no list, only that the selection was abandoned.
                if (mSelectionOptionReceiver != null) {
                    mSelectionOptionReceiver.onSelectionCanceled();
                }
                dismissAllowingStateLoss();
                break;
            }
        }
    }
}
