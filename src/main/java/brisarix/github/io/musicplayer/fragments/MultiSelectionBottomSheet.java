package brisarix.github.io.musicplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.interfaces.SelectionOptionReceiver;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment;

/**
 * A fragment which displays a general set of options
 * whenever user selects multiple items from a list.
 * Selected items can be played, added to a playlist or deleted.
 *
 * A parent fragment OR activity should implement {@link SelectionOptionReceiver}
 * for setting up callback methods.
 */
public class MultiSelectionBottomSheet extends AbsRoundedBottomSheetDialogFragment
        implements View.OnClickListener {
    private static final String TAG = MultiSelectionBottomSheet.class.getSimpleName();

    /**
     * A user may play the selection
     */
    public static final int OPTION_PLAY = 1;

    /**
     * A user may add selection to a playlist
     */
    public static final int OPTION_ADD = 2;

    /**
     * A user may delete the selection
     */
    public static final int OPTION_DELETE = 3;

    /**
     * The selection travels in the arguments Bundle, so a recreated fragment gets it back in
     * onCreate.
     */
    private static final String KEY_SELECTED_TRACKS = "KEY_SELECTED_TRACKS";

    /**
     * A list which contains the IDs of selected tracks
     */
    private ArrayList<Integer> mSelectedTracks;

    /**
     * Receiver for receiving callbacks from this Dialog box
     */
    private SelectionOptionReceiver mSelectionOptionReceiver;

    /**
     * @param selectedTracks {@link java.util.List} containing the IDs of selected tracks
     * @return a new instance of {@link MultiSelectionBottomSheet}
     */
    public static MultiSelectionBottomSheet newInstance(ArrayList<Integer> selectedTracks) {
        // Create instances only through this method. initUI reads mSelectedTracks.size(), and that
        // list only comes from these arguments.
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(KEY_SELECTED_TRACKS, selectedTracks);
        MultiSelectionBottomSheet multiSelectionBottomSheet = new MultiSelectionBottomSheet();
        multiSelectionBottomSheet.setArguments(bundle);
        return multiSelectionBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSelectedTracks = getArguments().getIntegerArrayList(KEY_SELECTED_TRACKS);
        }
    }

    @Override
    public void initUI(@NotNull View view) {
        ((TextView) view.findViewById(R.id.selected_item_count))
                .setText(String.format(getString(R.string.selected_count), mSelectedTracks.size()));

        view.findViewById(R.id.multi_selection_play_button).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_add_to_playlist).setOnClickListener(this);
        view.findViewById(R.id.multi_selection_delete_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked before the activity, so a nesting fragment receives
        // callbacks even if the activity also implements SelectionOptionReceiver. Any other host
        // fails here at attach time rather than on the first click.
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
        // Each branch notifies the receiver and then dismisses. dismissAllowingStateLoss avoids an
        // exception when the click lands after state has been saved. The receiver gets this
        // fragment's own list instance.
        switch (v.getId()) {
            case R.id.multi_selection_play_button:
                if (mSelectionOptionReceiver != null)
                    mSelectionOptionReceiver.onOptionSelected(OPTION_PLAY, mSelectedTracks);
                dismissAllowingStateLoss();
                break;

            case R.id.multi_selection_add_to_playlist:
                if (mSelectionOptionReceiver != null)
                    mSelectionOptionReceiver.onOptionSelected(OPTION_ADD, mSelectedTracks);
                dismissAllowingStateLoss();
                break;

            case R.id.multi_selection_delete_button:
                if (mSelectionOptionReceiver != null)
                    mSelectionOptionReceiver.onOptionSelected(OPTION_DELETE, mSelectedTracks);
                dismissAllowingStateLoss();
                break;

            case R.id.cancel_button:
                // Cancel reports through onSelectionCanceled, which takes no option code and no
                // track list.
                if (mSelectionOptionReceiver != null) {
                    mSelectionOptionReceiver.onSelectionCanceled();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void releaseResources() {

    }

    @NotNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.multi_selection_bottom_sheet;
    }
}
