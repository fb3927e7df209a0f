/*
 * Keeps this activity's backdrop in step with the song the playlist manager reports as now
 * playing. The "UI_UPDATE" and "RESET_UI" local broadcasts are received only between onResume and
 * onPause. Each resume or update calls updateBG, which loads artwork only when the current song's
 * id differs from the last one shown. The artwork bitmap is fetched with Glide, blurred, and
 * cross-faded onto whichever of the two stacked layers, bg_layer1 or bg_layer2, is hidden.
 * mCurrentBG tracks which layer is visible, and the layout must contain both layers or updateBG
 * throws.
 */
package brisarix.github.io.musicplayer.homescreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.commit451.nativestackblur.NativeStackBlur;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.artwork.UrlManager;
import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.songs.core.Song;

public class BaseMusicPlayerActivity extends BaseActivity {

    private static final String TAG = BaseMusicPlayerActivity.class.getSimpleName();

    /**
     * These values mark which layer is visible. fadeInBackground flips between them after each
     * cross-fade.
     */
    private static final int FIRST_BG = 1;
    private static final int SECOND_BG = 2;

    private BackgroundReceiver mMediaStateReceiver;
    /**
     * This starts as FIRST_BG in onCreate, so the first loaded image goes onto bg_layer2.
     */
    private int mCurrentBG;
    /**
     * This is the song whose artwork was last requested, and it is used to skip reloading while
     * the same song id keeps playing.
     */
    private Song mNowPlayingSong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaStateReceiver = new BackgroundReceiver();
        mCurrentBG = FIRST_BG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("UI_UPDATE");
        filter.addAction("RESET_UI");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMediaStateReceiver, filter);
        // Calling updateBG here picks up song changes that happened while the receiver was
        // unregistered.
        updateBG();
    }


    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMediaStateReceiver);

    }

    public class BackgroundReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Received Broadcast");
            // A switch on a null String throws a NullPointerException, so actionless intents are
            // ignored here.
            if (intent.getAction() == null) return;
            switch (intent.getAction()) {
                case "RESET_UI": {
                    Log.d(TAG, "Received Broadcast to reset UI");
                    resetBG();
                    break;
                }
                case "UI_UPDATE": {
                    Log.d(TAG, "Received Broadcast to update UI");
                    updateBG();
                    break;
                }
            }
        }
    }

    private void updateBG() {

        CompatAudioPlayer player = PlayListManager.getInstance(this).getNowPlaying();
        // With no player there is nothing playing, so the current background stays as it is.
        if (player == null) {
            return;
        }

        View layer1 = findViewById(R.id.bg_layer1);
        View layer2 = findViewById(R.id.bg_layer2);

        // Both layers are needed because the cross-fade always draws on one while fading out the
        // other.
        if (layer1 == null || layer2 == null) {
            throw new RuntimeException("There must be a view with id: header_container");
        }

        // Example: if id 5 is shown and the player reports id 5, nothing happens; if it reports id
        // 7, song 7 is stored and loaded. A null current song clears mNowPlayingSong, so the next
        // song reloads even when it is the same one.
        if (mNowPlayingSong == null || player.getCurrentSong() == null
                || mNowPlayingSong.getId() != player.getCurrentSong().getId()) {
            mNowPlayingSong = player.getCurrentSong();
            if (mNowPlayingSong != null) {
                loadBG();
            }
        }
    }

    private void resetBG() {
    }

    private void loadBG() {

        final String artWorkUrl = UrlManager.getInstance(this).getUrlForSong(this, mNowPlayingSong);

        // A null URL leaves the existing background unchanged.
        if (artWorkUrl != null) {
            // The bitmap arrives asynchronously, and onResourceReady starts the blur and fade once
            // it is ready.
            Glide.with(this).load(artWorkUrl).asBitmap().centerCrop().into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            fadeInBG(resource);
                        }
                    });
        }
    }

    private void fadeInBG(Bitmap bitmap) {
        fadeInBackground(getProcessedBackground(bitmap));
    }

    private BitmapDrawable getProcessedBackground(Bitmap bg) {
        // The bitmap is blurred with radius 100 before being wrapped as a drawable.
        Bitmap blurredBitmap = NativeStackBlur.process(bg, 100);
        BitmapDrawable bmpDrawable;
        bmpDrawable = new BitmapDrawable(getResources(), blurredBitmap);
        return bmpDrawable;
    }

    // Cross-fades between the two background layers, putting the new image on the hidden one.
    private void fadeInBackground(BitmapDrawable bitmapDrawable) {

        View firstBgLayout = findViewById(R.id.bg_layer1);
        View secondBgLayout = findViewById(R.id.bg_layer2);

        if (mCurrentBG == FIRST_BG) {
            // setBackground only exists from Jelly Bean (API 16) on, so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                secondBgLayout.setBackgroundDrawable(bitmapDrawable);
            } else {
                secondBgLayout.setBackground(bitmapDrawable);
            }

            // The new layer fades in over 700 ms while the old one fades out over 1000 ms.
            // Fill-after keeps each layer at its final alpha once the animation ends.
            secondBgLayout.startAnimation(getFadeInAnimation(700));
            firstBgLayout.startAnimation(getFadeOutAnimation(1000));
            // This flips the state so the next image lands on the layer that is now fading out.
            mCurrentBG = SECOND_BG;
        } else if (mCurrentBG == SECOND_BG) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                firstBgLayout.setBackgroundDrawable(bitmapDrawable);
            } else {
                firstBgLayout.setBackground(bitmapDrawable);
            }

            firstBgLayout.startAnimation(getFadeInAnimation(700));
            secondBgLayout.startAnimation(getFadeOutAnimation(1000));
            mCurrentBG = FIRST_BG;
        }
    }

    /**
     * Fading alpha from 1 to 0 with fill-after leaves the view transparent but still laid out, so
     * it can be faded back in later.
     */
    protected Animation getFadeOutAnimation(long duration) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(duration);
        return animation;
    }

    protected Animation getFadeInAnimation(long duration) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(duration);
        return animation;
    }
}
