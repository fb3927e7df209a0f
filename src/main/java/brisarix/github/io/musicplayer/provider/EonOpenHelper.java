package brisarix.github.io.musicplayer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import brisarix.github.io.musicplayer.util.Logger;

public class EonOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing eon.db
     * is opened.
     */
    static private final int DATABASE_VERSION = 6;
    private static final String TAG = EonOpenHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "eon.db";

    public EonOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.d(TAG, "onCreate");
        db.execSQL(TableArtwork.CREATE);
        db.execSQL(TableArtistPlayCount.CREATE);
        db.execSQL(TableTrackPlayCount.CREATE);
        db.execSQL(TableThemes.CREATE);
    }

    /**
     * Every CREATE uses IF NOT EXISTS, so an upgrade only adds missing tables. Existing tables
     * keep their columns and rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d(TAG, "onUpgrade");
        db.execSQL(TableArtwork.CREATE);
        db.execSQL(TableArtistPlayCount.CREATE);
        db.execSQL(TableTrackPlayCount.CREATE);
        db.execSQL(TableThemes.CREATE);
    }
}
