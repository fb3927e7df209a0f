package brisarix.github.io.musicplayer.util;

import android.content.Context;

import brisarix.github.io.musicplayer.R;

/**
 * Create an object that holds sorting metadata i-e sort column
 * and sort order. This data can also be used to get a description
 * of current sort preferences, which can be shown to the user.
 * <p>
 * For example, a sort_column="date_added" and sort_order="asc" can be
 * described as "Date Added (Asc)".
 */

public class SortMetaData {

    private final String sortColumn;
    private final String sortOrder;

    public SortMetaData(String sortColumn, String sortOrder) {
        this.sortColumn = sortColumn;
        this.sortOrder = sortOrder;
    }

    /**
     * Returns null when context is null or sortColumn matches no case below; otherwise the column
     * label, with the order appended when one is set.
     */
    public String getSortDescription(Context context) {
        if (context == null)
            return null;

        String description = null;
        // A switch on a String throws NullPointerException if sortColumn is null, so callers must
        // always pass a column.
        switch (sortColumn) {
            case "album":
                description = context.getString(R.string.album_name);
                break;
            case "title":
                description = context.getString(R.string.title_label);
                break;
            case "artist":
                description = context.getString(R.string.artist_name);
                break;
            case "duration":
                description = context.getString(R.string.duration_label);
                break;
            case "date_added":
                description = context.getString(R.string.date_added_label);
                break;
            case "track":
                description = context.getString(R.string.track_no);
                break;
            case "year":
                description = context.getString(R.string.year_label);
                break;
        }

        if (description != null && !description.isEmpty()) {
            if (sortOrder != null && !sortOrder.isEmpty()) {
                String sort_order = sortOrder.toLowerCase();
                // Keeps only the first letter upper case, so "ASC" or "asc" both become "Asc",
                // giving "Date Added (Asc)". The empty check above keeps substring(0, 1) from
                // failing on "".
                sort_order = sort_order.substring(0, 1).toUpperCase() + sort_order.substring(1);
                description += " (" + sort_order + ")";
            }
        }

        return description;
    }

}
