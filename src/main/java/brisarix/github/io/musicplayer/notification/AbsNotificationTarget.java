/*
 * Receives the result of a Glide image load and turns it into an updated notification. On success
 * or failure it first checks that the track is still the active one. A worker thread then hands a
 * bitmap and color to the subclass's setNotificationImage, rebuilds the shared builder, posts it
 * under the fixed notification id and informs the listener. A failed load uses a generated letter
 * tile or the default artwork instead. Subclasses decide only how the image and color are applied.
 */
package brisarix.github.io.musicplayer.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.FontCache;

public abstract class AbsNotificationTarget extends SimpleTarget<ABWrapper> {

    private static final String TAG = "AndroidNotificationTarget";

    private final Context context;

    /**
     * Size requested from Glide and also the size of the letter tile drawn by createImage.
     */
    private final int height;

    private final int width;

    private final AbsNotification.NotificationListener mNotificationListener;

    private final int notificationId;

    /**
     * Builder supplied by the creator of this target; subclasses mutate it and update rebuilds the
     * notification from it.
     */
    private final NotificationCompat.Builder mBuilder;

    private final Track track;

    /**
     * A null context, listener or builder throws NullPointerException. The track is not checked,
     * and a null track makes isValid false, so no load result is ever applied.
     */
    public AbsNotificationTarget(Context context, NotificationCompat.Builder builder, Track track, int width, int height, int notificationId, AbsNotification.NotificationListener notificationListener) {
        super(width, height);
        this.height = height;
        this.width = width;
        if (context == null) {
            throw new NullPointerException("Context must not be null!");
        } else if (notificationListener == null) {
            throw new NullPointerException("notificationListener object can not be null!");
        } else if (builder == null) {
            throw new NullPointerException("builder object can not be null!");
        } else {
            this.context = context;
            this.track = track;
            this.notificationId = notificationId;
            mNotificationListener = notificationListener;
            mBuilder = builder;
        }
    }

    /**
     * Builds and posts the notification, then reports it with the track id. Any exception is
     * printed and an OutOfMemoryError only requests a GC, so a failed post is dropped without
     * retry.
     */
    private void update() {
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            Notification notification = mBuilder.build();
            notificationManager.notify(notificationId, notification);
            if (mNotificationListener != null) {
                mNotificationListener.onNotificationPublished(track.getId(), notification, notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        Logger.d(TAG, "onLoadCleared");
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Validity is checked before the task is scheduled, and a track change after this point is
        // not rechecked inside the task.
        if (!isValid()) return;

        Eon.instance.workerThread().submit(new Runnable() {
            @Override
            public void run() {
                if (AppSetting.useDynamicArtwork) {
                    // The tile color comes from the track's string form, so the same track always
                    // gets the same color.
                    int defaultBG = ColorGenerator.MATERIAL.getColor(track.toString());
                    Bitmap bitmap = createImage(track.getFirstChar(), defaultBG, Color.WHITE);
                    if (bitmap == null) {
                        throw new RuntimeException("Failed to generate artwork bitmap from letter.");
                    }
                    setNotificationImage(mBuilder, bitmap, defaultBG);
                } else {
                    setDefaultNotificationImage(mBuilder);
                }
                update();
            }
        });
    }

    /**
     * Fills a width by height tile with bgColor and draws the text at a fixed 140 px size in the
     * bold typeface.
     */
    public Bitmap createImage(String text, int bgColor, int textColor) {
        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Copying with isMutable true yields a bitmap the Canvas can draw into.
        mutableBitmap = mutableBitmap.copy(mutableBitmap.getConfig(), true);
        Canvas canvas = new Canvas(mutableBitmap);

        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(bgColor);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setStrokeWidth(4.5f);
        canvas.drawRect(0, 0, width, height, rectPaint);

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontCache.getBoldTypeface());
        float textSize = 140;
        textPaint.setTextSize(textSize);

        // The baseline is shifted by half of ascent plus descent to centre the glyphs vertically:
        // with height 400, ascent -100 and descent 30, the baseline is 200 - (-70 / 2) = 235.
        canvas.drawText(text, width / 2f, (height / 2f) - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint);

        return mutableBitmap;
    }

    /**
     * Decodes the bundled default artwork and pairs it with dark gray; subclasses may override
     * this to set the image another way.
     */
    protected void setDefaultNotificationImage(NotificationCompat.Builder builder) {
        setNotificationImage(builder, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_art), Color.DKGRAY);
    }


    @Override
    public void onResourceReady(final ABWrapper resource, Transition<? super ABWrapper> transition) {
        // Results for a track that is no longer active are discarded before any work is scheduled.
        if (!isValid()) return;

        Eon.instance.workerThread().submit(new Runnable() {
            @Override
            public void run() {
                setNotificationImage(mBuilder, resource.getBitmap(), resource.getDominantColor());
                update();
            }
        });
    }


    protected abstract void setNotificationImage(NotificationCompat.Builder builder, Bitmap bitmap, int dominantColor);

    /**
     * A result counts only while its track is the one EonRepo reports as active, which drops
     * images that finish loading after playback has moved to another track.
     */
    private boolean isValid()  {
        return track != null && track.getId() == EonRepo.instance().getActiveTrackId();
    }

    /**
     * Returns -1 when the target has no track.
     */
    public int getTrackId() {
        return track != null ? track.getId(): -1;
    }
}
