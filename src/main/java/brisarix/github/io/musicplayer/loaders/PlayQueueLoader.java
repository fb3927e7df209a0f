/*
 * Loads the tracks of the play queue kept in the Room database, in queue order. getSelection
 * builds both the IN selection and the order clause, so getSortOrder returns null until
 * getSelection has run.
 */
package brisarix.github.io.musicplayer.loaders;

import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRoomDatabase;
import brisarix.github.io.musicplayer.model.QueueItem;

public class PlayQueueLoader extends TracksLoader {

    private String mOrderClause;

    @Override
    protected String getSelection(boolean filter, String searchQuery) {
        // Reads the queue table on the calling thread each time a selection is built.
        List<QueueItem> queueItems = EonRoomDatabase.getDatabase(Eon.instance).playQueueDao().getAll();
        StringBuilder id = new StringBuilder("(");
        StringBuilder orderBy = new StringBuilder();
        int i = 0;
        // For a queue of 7 then 3, this gives "_id IN (7, 3)" and the order "_id=7 DESC, _id=3
        // DESC". Each term ranks its own row first, in queue order. An empty queue gives "_id IN
        // ()" and an empty order clause.
        while (i < queueItems.size()) {
            long trackId = queueItems.get(i).getTrackId();
            id.append(trackId);

            orderBy.append(BaseColumns._ID + "=");
            orderBy.append(trackId);
            orderBy.append(" DESC");

            i++;
            if (i != queueItems.size()) {
                orderBy.append(", ");
                id.append(", ");
            }
        }
        id.append(")");
        // Keeps the tracks in queue order
        mOrderClause = orderBy.toString();
        return MediaStore.Audio.AudioColumns._ID + " IN " + id.toString();
    }

    @Override
    protected String getLogTag() {
        return PlayQueueLoader.class.getSimpleName();
    }

    @Override
    protected String getSortOrder() {
        return mOrderClause;
    }
}
