/*
 * Saves downloaded images, copied image uris and imported fonts under subfolders of the app's
 * cache directory. Every write goes through save, which streams into a temp file in the temp
 * folder and then renames it over the target. Images are named by a hex digest of their url or uri
 * string, so the same source always maps to the same file and a repeat save replaces it; fonts
 * keep their display name. All methods do blocking I/O on the calling thread.
 */
package brisarix.github.io.musicplayer.lastfm;

import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.util.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Images and fonts kept as files in the app's cache folder, named after their source.
 */
public class EonCache {
    private static final String TAG = EonCache.class.getSimpleName();
    /**
     * One OkHttp client is shared by all image downloads, so its connection pool is reused across
     * calls.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public static File getEonTempDir() {
        return dir("temp");
    }

    /**
     * Downloads the image and returns the path of the saved file.
     */
    public static String saveImageFromUrl(String url) throws IOException {
        // execute blocks until the reply arrives, and try-with-resources closes the response and
        // its body on every path.
        try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Image download failed: " + response.code() + " " + url);
            }
            return save(body.byteStream(), new File(dir("artwork"), hash(url))).getAbsolutePath();
        }
    }

    /**
     * Copies the image behind a content or file uri; returns the saved file's path, or null when
     * the uri can't be opened.
     */
    @Nullable
    public static String saveImageFromUri(Uri uri) throws IOException {
        // Only a null stream maps to null; an open failure that throws reaches the caller as an
        // IOException.
        InputStream in = Eon.instance.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        return save(in, new File(dir("artwork"), hash(uri.toString()))).getAbsolutePath();
    }

    /**
     * Copies a .ttf or .otf font under its own name; returns null for any other or unreadable file.
     */
    @Nullable
    public static Font saveToFile(Uri uri) throws IOException {
        String name = displayName(uri);
        // A missing name becomes an empty string, which fails the extension check, so nothing is
        // read; the check ignores case, e.g. "Title.TTF" passes.
        String lower = name != null ? name.toLowerCase(Locale.ROOT) : "";
        if (!lower.endsWith(".ttf") && !lower.endsWith(".otf")) {
            Logger.d(TAG, "Not a font file: " + name);
            return null;
        }
        InputStream in = Eon.instance.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        // The font keeps its display name, so importing another file with the same name replaces
        // the earlier copy.
        File file = save(in, new File(dir("fonts"), name));
        try {
            // Loading the file as a Typeface is the only validity check; a file that fails to load
            // is deleted again, so it does not stay in the fonts folder.
            Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            Logger.d(TAG, "Unreadable font: " + name + " " + e.getMessage());
            file.delete();
            return null;
        }
        return new Font(name, file.getAbsolutePath(), false);
    }

    /**
     * Writes through a temp file, so a broken copy never takes the place of a saved one.
     */
    private static File save(InputStream in, File target) throws IOException {
        // createTempFile gives each save its own uniquely named file, so concurrent saves never
        // write into the same partial file.
        File temp = File.createTempFile("eon", ".part", getEonTempDir());
        // Listing in as a resource closes the caller's stream as well, even when the copy fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a failed copy the partial temp file is removed and any existing target is left as
            // it was.
            temp.delete();
            throw e;
        }
        // When the first rename fails, e.g. because the target already exists, the old target is
        // deleted and the rename is tried once more; if that also fails, the temp file is removed
        // and an IOException is thrown.
        if (!temp.renameTo(target) && !(target.delete() && temp.renameTo(target))) {
            temp.delete();
            throw new IOException("Cannot save " + target);
        }
        Logger.d(TAG, "Saved " + target.getAbsolutePath());
        return target;
    }

    @Nullable
    private static String displayName(Uri uri) {
        // Content uris ask the provider for a display name first, and File.getName keeps only its
        // last path element, e.g. "a/b/Font.ttf" gives "Font.ttf".
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = Eon.instance.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return new File(cursor.getString(0)).getName();
                }
            } catch (RuntimeException e) {
                Logger.d(TAG, "No display name for " + uri + " " + e.getMessage());
            }
        }
        return uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : null;
    }

    /**
     * Creates the folder on demand; a failed mkdirs is only logged, and the path is still
     * returned.
     */
    private static File dir(String name) {
        File dir = new File(Eon.instance.getCacheDir(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.d(TAG, "Cannot create " + dir.getAbsolutePath());
        }
        return dir;
    }

    private static String hash(String source) {
        try {
            // The MD5 digest is printed as 32 hex digits: BigInteger with sign 1 keeps the value
            // positive, and %032x restores leading zeros, so a digest starting with 0x0a prints as
            // "0a…" rather than "a…".
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the hex of String.hashCode is used instead; it is shorter and
            // more likely to collide.
            return Integer.toHexString(source.hashCode());
        }
    }
}
