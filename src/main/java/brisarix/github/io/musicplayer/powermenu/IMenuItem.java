/*
 * Declares how a menu adapter's rows are changed and read, by position or by value, and which row
 * is marked selected.
 */
package brisarix.github.io.musicplayer.powermenu;

import java.util.List;

/**
 * The item list operations of a menu adapter.
 */
public interface IMenuItem<T> {
    void addItem(int index, T item);

    void addItem(T item);

    void addItemList(List<T> list);

    void clearItems();

    List<T> getItemList();

    void removeItem(int index);

    void removeItem(T item);

    void setSelected(int index);
}
