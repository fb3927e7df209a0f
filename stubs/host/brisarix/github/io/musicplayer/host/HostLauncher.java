// Host side of the start and the tests: what the launcher and a user's first taps do under Robolectric.
package brisarix.github.io.musicplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.lastfm.RestService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HostLauncher {

    private static HostArtServer sArtServer;

    /** Serves the folder's images and names as Last.fm and Deezer (HostArtServer) and points RestService at it. */
    public static HostArtServer serveArt(File folder) throws IOException {
        if (sArtServer != null) {
            sArtServer.stop();
        }
        sArtServer = new HostArtServer(folder);
        RestService.setBaseUrls(sArtServer.lastFmUrl(), sArtServer.deezerUrl());
        return sArtServer;
    }

    /** The device's music: a few tagged audio files over two albums, artists, genres and folders. */
    public static File writeMusic() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        HostAudioFiles.addTrack(new File(music, "Blue Lines"), "Morning Tide", "Ada Reed", "Blue Lines", "Jazz", 1, 2019, 185_000);
        HostAudioFiles.addTrack(new File(music, "Blue Lines"), "Harbour Lights", "Ada Reed", "Blue Lines", "Jazz", 2, 2019, 203_000);
        HostAudioFiles.addTrack(new File(music, "Night Drive"), "Neon Rain", "The Keys", "Night Drive", "Rock", 1, 2021, 241_000);
        HostAudioFiles.addTrack(new File(music, "Night Drive"), "Last Exit", "The Keys", "Night Drive", "Rock", 2, 2021, 176_000);
        return music;
    }

    /**
     * Starts the activity that the manifest declares as MAIN/LAUNCHER, with the audio permission
     * granted, and follows each screen it opens; on the intro's first page the user taps skip.
     * Returns the screen that stays open. Last.fm and Deezer are the local stand-in (an empty folder
     * unless serveArt named one), so nothing reaches the internet.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (sArtServer == null) {
            serveArt(Files.createTempDirectory("art").toFile());
        }
        // Both permissions are granted before anything starts, so no permission dialog is ever
        // shown, whereas on a device a runtime permission is granted only after the user answers
        // that dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        bindPlayerService(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // Each screen that is followed is created, started and resumed while the earlier ones
            // are left as they are, whereas Android pauses and stops the activity that starts
            // another.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            View skip = activity.findViewById(activity.getResources().getIdentifier("skip_button", "id", app.getPackageName()));
            if (intent == null && skip != null && skip.isShown()) {
                tap(skip);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    /** As the system does for bindService: the player service runs and hands its binder to who binds it. */
    public static AudioPlayerService bindPlayerService(Application app) {
        Intent intent = new Intent(app, AudioPlayerService.class);
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        // The binder reaches every already-bound connection at once through a direct call, whereas
        // Android delivers onServiceConnected to each client later, from the main thread's queue.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(intent.getComponent(), binder);
        }
        return service;
    }

    /** Writes a solid-colour PNG image, as an art folder or a gallery holds. */
    public static File image(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The running player service, as a client that binds it gets it. */
    public static AudioPlayerService playerService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerService[] bound = new AudioPlayerService[1];
        app.bindService(new Intent(app, AudioPlayerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((AudioPlayerService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        if (bound[0] == null) {
            throw new AssertionError("the player service is not bound");
        }
        return bound[0];
    }

    /**
     * Runs the main thread's work until the app's background loads have come back, drawing the
     * screen each frame as the display does (scrolls and animations advance when drawn).
     */
    public static void idle(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Bitmap screen = null;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (screen == null && root.getWidth() > 0) {
                screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            if (screen != null) {
                root.draw(new Canvas(screen));
            }
            Thread.sleep(50);
        }
    }

    /** The shown TextView that holds the text with a part on the screen, or null. */
    public static View shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // getGlobalVisibleRect clips a view only by its parents, so a text covered by a sibling or
        // a dialog still counts as shown, unlike what a user sees.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A user's tap on what the screen shows after its next frame: scrolls the view's list or page to
     * it as a user's swipe does, then fails unless the view is shown with a visible area on the
     * screen, then clicks it.
     */
    public static void tap(View view) {
        Rect shown = new Rect();
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (view != null) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, screen.widthPixels, screen.heightPixels)) {
            throw new AssertionError("a user can't see " + view + (view == null ? "" : " at " + shown));
        }
        // performClick runs only the click listener, not the touch listeners or pressed states
        // that a real touch goes through.
        view.performClick();
    }

    /** The texts that the screen shows: shown views with a part on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
