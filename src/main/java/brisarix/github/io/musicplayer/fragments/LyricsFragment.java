/*
 * Dialog that shows lyrics for the track that is active when its UI is built. initUI asks
 * ViewModelLyrics for that track and observes the results. While loading, a progress empty view is
 * shown. A result with lyrics fills the label. No lyrics switches to a not-found state and then
 * either sends the track to an installed external lyrics app or asks through a QuestionDialog
 * whether to download that app. The dialog's answer comes back through the QuestionListener
 * methods, and both answers close this dialog. The view fields are filled by
 * LyricsFragment_ViewBinding.
 */
package brisarix.github.io.musicplayer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.kotlin.architecture_components.ViewModelLyrics;
import brisarix.github.io.musicplayer.lyrics.TrackLyrics;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.Logger;

public class LyricsFragment extends AbsBaseDialog implements QuestionDialog.QuestionListener {
    /**
     * Passed to the QuestionDialog and checked in onPositiveButtonClicked to recognise that
     * dialog's answer.
     */
    private static final int REQUEST_QUICK_LYRIC = 114;
    private static final String TAG = "LyricsFragment";

    @BindView(R.id.lyrics_label)
    TextView mLyricsLabel;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.progress_message)
    TextView mProgressMessage;
    @BindView(R.id.not_found_icon)
    ImageView mNotFoundIcon;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    public LyricsFragment() {
    }

    public static LyricsFragment newInstance() {
        return new LyricsFragment();
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.lyrics_fragment;
    }

    @Override
    protected void initUI(View rootView) {
        // Dismissing while allowing state loss avoids an exception if the host has already saved
        // its state.
        rootView.findViewById(R.id.back_button).setOnClickListener(v -> dismissAllowingStateLoss());
        // The active track is read once here, so a track change later does not fetch new lyrics in
        // this dialog.
        ViewModelProviders.of(this).get(ViewModelLyrics.class).
                getLyricsFor(EonRepo.instance().getActiveTrack())
                .observe(this, lyricsLoadResult -> {
                    Log.d(TAG, "onChanged, isLoading=" + lyricsLoadResult.isLoading());
                    if (isAdded()) {
                        if (lyricsLoadResult.isLoading()) {
                            displayEmptyView(false);
                            // Returning here keeps a still-loading result from falling through to
                            // the not-found branch.
                            return;
                        }

                        if (lyricsLoadResult.getTrackLyrics() != null) {
                            displayLyrics(lyricsLoadResult.getTrackLyrics());
                        } else {
                            notFound();
                        }
                    }
                });
    }

    @Override
    protected void releaseResources() {

    }

    private void displayLyrics(TrackLyrics lyrics) {
        // Pre-formatted bodies are shown as plain text; the others are parsed as HTML first.
        if (lyrics.isPreFormatted()) {
            mLyricsLabel.setText(lyrics.getBody());
        } else {
            mLyricsLabel.setText(Html.fromHtml(lyrics.getBody()));
        }
        mLyricsLabel.setVisibility(View.VISIBLE);
        hideEmptyView();
    }

    private void notFound() {
        Logger.d(TAG, "not found");
        mLyricsLabel.setText(getString(R.string.lyrics_not_found));
        displayEmptyView(true);
        showUsingQuickLyric();
    }

    /**
     * If the lyrics app is installed, the active track's artist and title go to it as a
     * two-element TAGS array, and this dialog closes whether or not the launch worked. Otherwise a
     * question dialog is shown on the child fragment manager with REQUEST_QUICK_LYRIC, and this
     * dialog stays open until an answer arrives.
     */
    private void showUsingQuickLyric() {
        if (IntentUtils.isQuickLyricsInstalled(requireContext())) {
            Track activeTrack = EonRepo.instance().getActiveTrack();
            if (activeTrack != null) {
                try {
                    Intent intent = new Intent("com.geecko.QuickLyric.getLyrics")
                            .putExtra("TAGS", new String[]{activeTrack.getArtistName(), activeTrack.getTitle()});
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure to start the external app is only printed, and dismissal still
                    // follows.
                    e.printStackTrace();
                }
            }
            dismissAllowingStateLoss();
        } else {
            QuestionDialog
                    .newInstance(
                            getString(R.string.download_quick_lyric),
                            getString(R.string.quick_lyric_desc),
                            true,
                            getString(R.string.download),
                            getString(R.string.no_thanks_label),
                            true,
                            REQUEST_QUICK_LYRIC)
                    .show(getChildFragmentManager());
        }
    }

    /**
     * Hides the lyrics text and shows the empty view. false gives the spinner with a downloading
     * message, and true gives the not-found icon and message.
     */
    private void displayEmptyView(boolean notFound) {
        mEmptyView.setVisibility(View.VISIBLE);
        mLyricsLabel.setVisibility(View.GONE);
        setupEmptyView(notFound);
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mLyricsLabel.setVisibility(View.VISIBLE);
    }

    private void setupEmptyView(boolean notFound) {
        if (notFound) {
            Logger.d(TAG, "Hiding progress.");
            mProgressBar.setVisibility(View.GONE);
            mNotFoundIcon.setVisibility(View.VISIBLE);
            mProgressMessage.setText(getString(R.string.lyrics_not_found));
        } else {
            Logger.d(TAG, "Showing progress.");
            mNotFoundIcon.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressMessage.setText(getString(R.string.downloading_lyrics));
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only the lyrics-app question opens the app's store page. The dialog is then dismissed
        // for any request code while it is still attached.
        if (requestCode == REQUEST_QUICK_LYRIC) {
            // Open play store for QuickLyric app.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.geecko.QuickLyric"));
            startActivity(intent);
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Declining just closes the dialog, and the not-found text is not left showing.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
