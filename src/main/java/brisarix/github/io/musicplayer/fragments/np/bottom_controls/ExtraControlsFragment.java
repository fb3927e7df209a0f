/*
 * Shows up to four user-chosen shortcut buttons under the now-playing screen and runs the chosen
 * action when one is tapped. onViewCreated loads the saved action list from AppSetting and copies
 * it into four binding slots, where 0 marks an empty slot. A long press enters an edit mode in
 * which slots are cleared, and actions arriving through onActionSelected are appended to the list
 * and placed in a free slot. A volume observer keeps the volume icon current; it is registered in
 * onResume and unregistered in onPause. The parent fragment pushes favorite state and colors
 * through the NPControlsDelegate methods, and actions not handled here are forwarded to the parent
 * when it implements NPActionListener.
 */
package brisarix.github.io.musicplayer.fragments.np.bottom_controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.util.ArrayList;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.bottom_sheets.VolumeBottomSheet;
import brisarix.github.io.musicplayer.databinding.FragmentExtraControlsBinding;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.fragments.LyricsFragment;
import brisarix.github.io.musicplayer.fragments.np.NPMenuBottomSheet;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.AutoColorImageView;

public class ExtraControlsFragment extends AbsBaseFragment implements OnAudioVolumeChangedListener, View.OnClickListener,
        View.OnLongClickListener, NPControlsDelegate, NPActionListener {

    private static final String TAG = ExtraControlsFragment.class.getSimpleName();
    /**
     * Bundle key for the control tint that newInstance stores and setThemeColors reads back.
     */
    private static final String KEY_CONTROLS_COLOR = "KEY_CONTROLS_COLOR";

    /**
     * Created once in initDataSource; onResume registers it for the music stream and onPause
     * unregisters it.
     */
    private AudioVolumeObserver mAudioVolumeObserver;
    private int mControlsColor;

    /**
     * Saved shortcut order as returned by AppSetting; every add or remove writes the whole list
     * back, and enableAction refuses to grow it past four entries.
     */
    private ArrayList<Integer> mNPActions;
    /**
     * Holds the inflated layout and the slot variables actionOne to actionFour; a slot value of 0
     * means empty, which cannot clash with any NPAction code because those start at 1.
     */
    private FragmentExtraControlsBinding mBinding;

    @BindView(R.id.back_button)
    AutoColorImageView mBackButton;

    @BindView(R.id.extra_options_button)
    AutoColorImageView mOverflowButton;

    /**
     * Stores the tint in the arguments so the color is still available when the framework
     * recreates the fragment from them.
     */
    public static ExtraControlsFragment newInstance(int color) {
        Bundle args = new Bundle();
        args.putInt(KEY_CONTROLS_COLOR, color);
        ExtraControlsFragment fragment = new ExtraControlsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_extra_controls;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through DataBindingUtil so mBinding exists before onViewCreated; attachToRoot
        // is false because the fragment manager adds the returned view to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(),
                container,
                false);
        View rootView = mBinding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A long press on any action button or on the background enters edit mode (see
        // onLongClick); plain taps all go to onClick, which dispatches by view id.
        mBinding.actionOneButton.setOnLongClickListener(this);
        mBinding.actionTwoButton.setOnLongClickListener(this);
        mBinding.actionThreeButton.setOnLongClickListener(this);
        mBinding.actionFourButton.setOnLongClickListener(this);

        mBinding.actionOneButton.setOnClickListener(this);
        mBinding.actionTwoButton.setOnClickListener(this);
        mBinding.actionThreeButton.setOnClickListener(this);
        mBinding.actionFourButton.setOnClickListener(this);

        mBinding.removeActionOne.setOnClickListener(this);
        mBinding.removeActionTwo.setOnClickListener(this);
        mBinding.removeActionThree.setOnClickListener(this);
        mBinding.removeActionFour.setOnClickListener(this);
        mBinding.closeEditMode.setOnClickListener(this);
        mBinding.addAction.setOnClickListener(this);

        mBinding.rootView.setOnLongClickListener(this);

        // Only the first four saved entries get a slot; with, for example, three saved actions,
        // slot four stays at its default and its button keeps the layout's icon.
        mNPActions = AppSetting.getNPActions();

        if (mNPActions.size() > 0) {
            mBinding.setActionOne(mNPActions.get(0));
            setupActionButton(mNPActions.get(0), mBinding.actionOneButton);
        }

        if (mNPActions.size() > 1) {
            mBinding.setActionTwo(mNPActions.get(1));
            setupActionButton(mNPActions.get(1), mBinding.actionTwoButton);
        }

        if (mNPActions.size() > 2) {
            mBinding.setActionThree(mNPActions.get(2));
            setupActionButton(mNPActions.get(2), mBinding.actionThreeButton);
        }

        if (mNPActions.size() > 3) {
            mBinding.setActionFour(mNPActions.get(3));
            setupActionButton(mNPActions.get(3), mBinding.actionFourButton);
        }

        Logger.d(TAG, "NPActions=" + mNPActions.size());
    }

    /**
     * Picks a volume icon from the music stream level as a percentage of its maximum: 11 of 15 is
     * about 73 percent and gets the high icon, 3 of 15 is 20 percent and gets the low icon, and 0
     * falls through to the mute icon.
     */
    private void setupVolumeButton(ImageView button) {
        AudioManager manager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            int maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

            float percentage = (float) currentVolume / maxVolume * 100f;
            if (percentage > 70) {
                button.setImageResource(R.drawable.volume_high);
            } else if (percentage > 30) {
                button.setImageResource(R.drawable.volume_medium);
            } else if (percentage > 0) {
                button.setImageResource(R.drawable.volume_low);
            } else if (percentage < 1) {
                button.setImageResource(R.drawable.volume_mute);
            }
        }
    }

    /**
     * Sets a slot's starting icon; all three favorite codes start with the outline icon until
     * setupFavorite supplies the real state, and an unlisted value leaves the image unchanged.
     */
    private void setupActionButton(int action, ImageView button) {
        switch (action) {
            case NPAction.EQUALIZER:
                button.setImageResource(R.drawable.ic_equalizer);
                break;
            case NPAction.LYRICS:
                button.setImageResource(R.drawable.ic_lyrics_pad);
                break;
            case NPAction.PLAY_QUEUE:
                button.setImageResource(R.drawable.round_queue_music_black_24);
                break;
            case NPAction.ADD_TO_PLAYLIST:
                button.setImageResource(R.drawable.round_playlist_add_black_24);
                break;
            case NPAction.OPEN_ALBUM:
                button.setImageResource(R.drawable.round_album_black_24);
                break;
            case NPAction.OPEN_ARTIST:
                button.setImageResource(R.drawable.round_person_black_24);
                break;
            case NPAction.SLEEP_TIMER:
                button.setImageResource(R.drawable.round_watch_later_black_24);
                break;
            case NPAction.SHARE:
                button.setImageResource(R.drawable.round_share_black_24);
                break;
            case NPAction.VOLUME:
                setupVolumeButton(button);
                break;
            case NPAction.ADD_FAVORITE:
            case NPAction.FAVORITE:
            case NPAction.REMOVE_FAVORITE:
                configureFavoriteButton(button, false, false);
                break;
        }
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        // Pushes the current volume once right away, so the icon matches before the observer
        // reports any change.
        final AudioManager manager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            final int maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            onAudioVolumeChanged(currentVolume, maxVolume);
        }

        // The null check keeps a single observer if this runs again on the same instance.
        if (mAudioVolumeObserver == null) {
            mAudioVolumeObserver = new AudioVolumeObserver(activity);
        }

        // Overflow and back taps are handled by the parent, so they are wired only when the parent
        // is a click listener; otherwise those two buttons get no listener here.
        if (getParentFragment() instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) getParentFragment();
            mOverflowButton.setOnClickListener(listener);
            mBackButton.setOnClickListener(listener);
        }
    }

    /**
     * Swaps the heart icon either instantly or through animateFavoriteButton; the instant path
     * uses the round_favorite drawables, while the animated path uses fav_filled and fav_border.
     */
    public void configureFavoriteButton(ImageView favoriteButton, boolean isFavorite,
                                        boolean shouldAnimate) {
        if (shouldAnimate) {
            animateFavoriteButton(favoriteButton, isFavorite);
        } else if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.round_favorite_black_24);
        } else {
            favoriteButton.setImageResource(R.drawable.round_favorite_border_black_24);
        }
    }

    /**
     * Spins the button a full turn for 300 ms, then scales it from 20 percent to full size on both
     * axes together for another 300 ms, 600 ms in all.
     */
    private void animateFavoriteButton(ImageView favoriteButton, boolean isFav) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(favoriteButton, "rotation", 0f, 360f);
        rotationAnimator.setDuration(300);
        rotationAnimator.setInterpolator(new AccelerateInterpolator());

        OvershootInterpolator interpolator = new OvershootInterpolator();
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(favoriteButton, "scaleX", 0.2f, 1f);
        scaleUpX.setDuration(300);
        scaleUpX.setInterpolator(interpolator);

        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(favoriteButton, "scaleY", 0.2f, 1f);
        scaleUpY.setDuration(300);
        scaleUpY.setInterpolator(interpolator);
        // The icon is swapped when the scale-up begins, while the button is at its smallest, so
        // the growth hides the change.
        scaleUpY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (favoriteButton != null) {
                    favoriteButton.setImageResource(isFav ? R.drawable.fav_filled : R.drawable.fav_border);
                }
            }
        });

        set.play(rotationAnimator);
        // Chaining after(rotationAnimator) makes both scale animators wait for the spin to finish
        // instead of running alongside it.
        set.play(scaleUpX)
                .with(scaleUpY)
                .after(rotationAnimator);
        set.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register here and unregister in onPause, so volume callbacks arrive only while the
        // fragment is in the foreground; the parent is also told to route favorite and color
        // updates to this fragment.
        mAudioVolumeObserver.register(AudioManager.STREAM_MUSIC, this);
        if (getParentFragment() instanceof NPControlsDelegateHandler) {
            ((NPControlsDelegateHandler) getParentFragment()).registerNPControlsDelegate(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioVolumeObserver != null) {
            mAudioVolumeObserver.unregister();
        }
    }

    /**
     * Uses the same thresholds as setupVolumeButton but different drawables: 10 of 15 is about 67
     * percent and gets the volume-down icon, 1 of 15 is about 7 percent and gets the mute icon,
     * and 0 gets the off icon. The call does nothing when detached or when no slot holds VOLUME.
     */
    @Override
    public void onAudioVolumeChanged(int currentVolume, int maxVolume) {
        if (isAdded()) {
            ImageView button = getViewForAction(NPAction.VOLUME);
            if (button != null) {
                float percentage = (float) currentVolume / maxVolume * 100f;
                if (percentage > 70) {
                    button.setImageResource(R.drawable.round_volume_up_black_24);
                } else if (percentage > 30) {
                    button.setImageResource(R.drawable.round_volume_down_black_24);
                } else if (percentage > 0) {
                    button.setImageResource(R.drawable.round_volume_mute_black_24);
                } else if (percentage < 1) {
                    button.setImageResource(R.drawable.round_volume_off_black_24);
                }
            }
        }
    }

    @Override
    protected void setThemeColors(View rootView, ThemeConfig themeConfig) {
        super.setThemeColors(rootView, themeConfig);
        // The tint from the arguments wins over the theme accent; a Bundle that lacks the key
        // yields 0 from getInt.
        if (getArguments() == null) {
            mControlsColor = themeConfig.getAccentColor();
        } else {
            mControlsColor = getArguments().getInt(KEY_CONTROLS_COLOR);
        }
        setControlsColor(mControlsColor);
    }

    /**
     * The two ButterKnife-bound buttons are null-checked because they may not be bound yet, while
     * setControlsColorImpl uses mBinding directly and so needs the view to exist.
     */
    public void setControlsColor(int color) {
        mControlsColor = color;
        if (mOverflowButton != null) {
            mOverflowButton.setColor(color);
        }

        if (mBackButton != null) {
            mBackButton.setColor(color);
        }

        setControlsColorImpl(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A remove button clears its slot only when the action was actually in the saved list;
            // the slot then becomes 0 and can be refilled by enableAction.
            case R.id.remove_action_one:
                if (disableAction(mBinding.getActionOne())) {
                    mBinding.setActionOne(0);
                }
                break;
            case R.id.remove_action_two:
                if (disableAction(mBinding.getActionTwo())) {
                    mBinding.setActionTwo(0);
                }
                break;
            case R.id.remove_action_three:
                if (disableAction(mBinding.getActionThree())) {
                    mBinding.setActionThree(0);
                }
                break;

            case R.id.remove_action_four:
                if (disableAction(mBinding.getActionFour())) {
                    mBinding.setActionFour(0);
                }
                break;
            case R.id.close_edit_mode:
                mBinding.setEditMode(false);
                break;
            case R.id.add_action:
                // Shown as a child fragment so that it lives and closes with this fragment.
                NPMenuBottomSheet menuBottomSheet = NPMenuBottomSheet.newInstance();
                menuBottomSheet.show(getChildFragmentManager(), NPMenuBottomSheet.class.getSimpleName());
                break;

            case R.id.action_one_button:
                handleNPAction(mBinding.getActionOne());
                break;
            case R.id.action_two_button:
                handleNPAction(mBinding.getActionTwo());
                break;
            case R.id.action_three_button:
                handleNPAction(mBinding.getActionThree());
                break;
            case R.id.action_four_button:
                handleNPAction(mBinding.getActionFour());
                break;
        }
    }

    /**
     * Passing an Integer selects List.remove(Object), so the matching value is removed rather than
     * the element at that index: removing action 3 from [1, 3, 6] leaves [1, 6]. Returns false,
     * and leaves storage untouched, when the list is null or lacks the value.
     */
    private boolean disableAction(Integer action) {
        if (mNPActions == null) {
            return false;
        }

        Logger.d(TAG, "Removing Action=" + action +" size=" + mNPActions.size());
        if (mNPActions.remove(action)) {
            AppSetting.saveNPActions(mNPActions);
            return true;
        }
        return false;
    }

    /**
     * Refuses a fifth shortcut with an alert; otherwise it appends, saves and fills the first
     * empty slot from one to four. List order and slot order can then differ: with [1, 3, 6] in
     * slots one to three, removing 3 and adding 9 gives the list [1, 6, 9] but slots 1, 9, 6, and
     * the next onViewCreated shows them in list order.
     */
    private void enableAction(Integer action) {
        if (mNPActions == null) {
            mNPActions = new ArrayList<>();
        }

        if (mNPActions.size() >= 4) {
            showAlerter(getString(R.string.max_shortcuts_error), R.drawable.ic_error_black_24dp);
            return;
        }

        if (mNPActions.add(action)) {
            AppSetting.saveNPActions(mNPActions);
            if (mBinding.getActionOne() == 0) {
                mBinding.setActionOne(action);
                setupActionButton(action, mBinding.actionOneButton);
            } else if (mBinding.getActionTwo() == 0) {
                mBinding.setActionTwo(action);
                setupActionButton(action, mBinding.actionTwoButton);
            } else if (mBinding.getActionThree() == 0) {
                mBinding.setActionThree(action);
                setupActionButton(action, mBinding.actionThreeButton);
            } else if (mBinding.getActionFour() == 0) {
                mBinding.setActionFour(action);
                setupActionButton(action, mBinding.actionFourButton);
            }
        } else {
            showAlerter(getString(R.string.shortcut_failed), R.drawable.ic_error_black_24dp);
        }
    }

    /**
     * Handles FAVORITE, VOLUME and LYRICS here; every other code, including ADD_FAVORITE and
     * REMOVE_FAVORITE, goes to the parent if it is an NPActionListener and is otherwise dropped.
     */
    private void handleNPAction(@NPAction int action) {
        switch (action) {
            case NPAction.FAVORITE:
                toggleFavorite();
                break;
            case NPAction.VOLUME:
                // Sheets are opened only while attached and resumed, so no child fragment
                // transaction starts while the fragment is in the background.
                if (isAdded() && isResumed()) {
                    VolumeBottomSheet volumeBottomSheet = new VolumeBottomSheet();
                    volumeBottomSheet.show(getChildFragmentManager(), VolumeBottomSheet.class.getSimpleName());
                }
                break;
            case NPAction.LYRICS:
                if (isAdded() && isResumed()) {
                    LyricsFragment.newInstance().show(getChildFragmentManager());
                }
                break;
            default:
                if (getParentFragment() instanceof NPActionListener) {
                    ((NPActionListener) getParentFragment()).onActionSelected(action);
                }
                break;
        }
    }

    /**
     * Flips the active track's favorite state in MediaStore; the track flag and the player refresh
     * follow only when the store call reports success, and nothing happens when no track is
     * active.
     */
    private void toggleFavorite() {
        Track track = EonRepo.instance().getActiveTrack();
        if (track != null) {
            if (MediaStoreUtils.isTrackInFavorites(track.getId())) {
                if (MediaStoreUtils.removeTrackFromFavorite(track.getId())) {
                    track.setInFavorites(false);
                    EonRepo.instance().updateActiveAudioPlayer(false, true);
                }
            } else {
                if (MediaStoreUtils.addTrackToFavorites(track.getId())) {
                    track.setInFavorites(true);
                    EonRepo.instance().updateActiveAudioPlayer(false, true);
                }
            }
        }
    }

    /**
     * Returns true to consume the long press, so the tap handler does not fire as well; any other
     * view id is reported as unhandled.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.action_two_button:
            case R.id.action_one_button:
            case R.id.action_three_button:
            case R.id.action_four_button:
            case R.id.root_view:
                mBinding.setEditMode(true);
                return true;
        }
        return false;
    }

    /**
     * Scans slots one to four and returns the first whose value equals the action, or null when
     * none does; callers skip their update on null.
     */
    private ImageView getViewForAction(int action) {
        if (mBinding.getActionOne() == action) {
            return mBinding.actionOneButton;
        } else if (mBinding.getActionTwo() == action) {
            return mBinding.actionTwoButton;
        } else if (mBinding.getActionThree() == action) {
            return mBinding.actionThreeButton;
        } else if (mBinding.getActionFour() == action) {
            return mBinding.actionFourButton;
        }
        return null;
    }

    @Override
    public void setupFavorite(boolean isFavorite, boolean shouldAnimate) {
        if (isAdded()) {
            ImageView button = getViewForAction(NPAction.FAVORITE);
            if (button != null) {
                configureFavoriteButton(button, isFavorite,
                        shouldAnimate);
            }
        }
    }

    @Override
    public void setColor(int color) {
        // The parent may call this while the fragment is detached; the guard skips work that needs
        // the binding.
        if (isAdded())
            setControlsColor(color);
    }

    /**
     * Tints the four action icons and the add icon with a color filter; the close-edit control is
     * text, so it gets a text color instead.
     */
    private void setControlsColorImpl(int color) {
        mBinding.actionOneButton.setColorFilter(color);
        mBinding.actionTwoButton.setColorFilter(color);
        mBinding.actionThreeButton.setColorFilter(color);
        mBinding.actionFourButton.setColorFilter(color);
        mBinding.closeEditMode.setTextColor(color);
        mBinding.addAction.setColorFilter(color);
    }

    @Override
    public void onActionSelected(int action) {
        // Ignored when detached, because enableAction needs string resources and the binding.
        if (isAdded()) {
            enableAction(action);
        }
    }
}
