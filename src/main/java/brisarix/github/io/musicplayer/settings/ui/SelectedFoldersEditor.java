/*
 * Saves a folder id into a string list that TinyDB stores under KEY_SELECTED_FOLDERS_LIST. Each
 * addFolder call starts a new thread, which reads the list, edits it and writes it back. The id
 * passes from addFolder to run through the mIdToAdd field.
 */
package brisarix.github.io.musicplayer.settings.ui;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import brisarix.github.io.musicplayer.settings.core.TinyDB;

public class SelectedFoldersEditor implements Runnable {

    private static final String TAG = SelectedFoldersEditor.class.getSimpleName();
    public static final String KEY_SELECTED_FOLDERS_LIST = "KEY_SELECTED_FOLDERS_LIST";

    private Context mContext;

    private String mIdToAdd;

    public SelectedFoldersEditor(Context mContext) {
        this.mContext = mContext;
    }

    public void addFolder(String idToAdd) {
        this.mIdToAdd = idToAdd;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            Log.d(TAG, "Saving : " + mIdToAdd);
            TinyDB tinyDB = new TinyDB(mContext);
            ArrayList<String> selectedFolders = tinyDB.getListString(KEY_SELECTED_FOLDERS_LIST);
            Log.d(TAG, "initial folders list size " + selectedFolders.size());

            // Any earlier copy of the id is removed and the id is appended, so it ends up last and
            // appears once. For a stored list [a, b, c], adding b saves [a, c, b], and adding d
            // saves [a, b, c, d].
            int positionOfExisting = -1;
            for (String id : selectedFolders) {
                Log.d(TAG, "folder: " + id);
                if (id.equals(mIdToAdd)) {
                    positionOfExisting = selectedFolders.indexOf(id);
                    Log.d(TAG, "Position of existing id: " + positionOfExisting);
                    break;
                }
            }

            if (positionOfExisting != -1) {
                selectedFolders.remove(positionOfExisting);
                Log.d(TAG, "Removed existing");
            }

            selectedFolders.add(mIdToAdd);
            Log.d(TAG, "ids list size after adding item : " + selectedFolders.size());
            tinyDB.putListString(KEY_SELECTED_FOLDERS_LIST, selectedFolders);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
