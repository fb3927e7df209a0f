/*
 * Serves one SD card directory as documents, mapping each id "UUID:relative/path" to a file under
 * the root. file() turns an id into a File and rejects ids with another uuid or with no file on
 * disk. The query methods fill MatrixCursors one row per file through addRow. deleteDocument
 * removes the file and appends its id to deleted, where tests read it. The nested Transport shadow
 * lets Robolectric's resolver reach query, because the provider only answers the Bundle form.
 */
package brisarix.github.io.musicplayer.tags;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Host side of the system's external-storage documents provider for one SD card volume: document
 * ids are "UUID:relative/path", as the document picker hands them out in its tree uris.
 */
public class HostSdCardDocuments extends DocumentsProvider {

    static final String AUTHORITY = "com.android.externalstorage.documents";

    private final String mUuid;
    private final File mRoot;

    /** The documents deleted through the provider, in order. */
    final java.util.List<String> deleted = new java.util.ArrayList<>();

    public HostSdCardDocuments(String uuid, File root) {
        mUuid = uuid;
        mRoot = root;
    }

    private File file(String documentId) throws FileNotFoundException {
        // Strips the uuid and the colon. For uuid "1234-5678", the id "1234-5678:Music/a.mp3"
        // gives root/Music/a.mp3, and the root id "1234-5678:" gives the root itself.
        File file = new File(mRoot, documentId.substring(mUuid.length() + 1));
        // A wrong uuid and a path with no file on disk are both reported as not found.
        if (!documentId.startsWith(mUuid + ":") || !file.exists()) {
            throw new FileNotFoundException(documentId);
        }
        return file;
    }

    /**
     * Directories get the directory MIME type and may take new children. Every other file is
     * reported as audio/mpeg, whatever its name. Every row may be deleted and written.
     */
    private void addRow(MatrixCursor cursor, String documentId, File file) {
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "audio/mpeg")
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE
                        | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0))
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    private static MatrixCursor cursor(String[] projection) {
        // With a null projection the cursor carries the six columns that addRow fills. With a
        // given projection, the row builder leaves out values for columns that are not in it.
        return new MatrixCursor(projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID,
                Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS,
                Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // Lists no roots: an empty cursor with the requested columns, or with none.
        return new MatrixCursor(projection != null ? projection : new String[0]);
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = cursor(projection);
        addRow(cursor, documentId, file(documentId));
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        MatrixCursor cursor = cursor(projection);
        // Child ids are joined with "/", except under the root id, which already ends in ":". For
        // example, "1234-5678:" plus "Music" gives "1234-5678:Music", and "1234-5678:Music" plus
        // "a.mp3" gives "1234-5678:Music/a.mp3".
        String prefix = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        File[] children = file(parentDocumentId).listFiles();
        // listFiles gives null for a plain file, which then lists no children.
        for (File child : children != null ? children : new File[0]) {
            addRow(cursor, prefix + child.getName(), child);
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // Uses the same prefix rule on the id strings alone, with no check on disk.
        return documentId.startsWith(parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/");
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        // parseMode turns a mode string such as "r" or "rw" into the open flags.
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        // A failed delete is reported as not found, so only successful deletes are recorded in
        // deleted.
        if (!file(documentId).delete()) {
            throw new FileNotFoundException(documentId);
        }
        deleted.add(documentId);
    }

    /**
     * The system's transport hands a documents provider each query with its arguments in a Bundle,
     * the only form it answers; Robolectric's resolver calls the older form, so this passes it on.
     */
    @Implements(DocumentsProvider.class)
    public static class Transport {

        @RealObject
        private DocumentsProvider mProvider;

        @Implementation
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Packs the selection, its arguments and the sort order into a query Bundle and passes
            // no CancellationSignal.
            return mProvider.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
        }
    }
}
