/*
 * Lets a page take overflow menu clicks itself, receiving both the position and the menu item that
 * was tapped.
 */
package brisarix.github.io.musicplayer.interfaces;

import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;

/**
 * A page that handles an overflow menu item itself; returns true when it consumed the click.
 */
public interface MenuHandler {

    boolean handleMenuClick(int position, IconPowerMenuItem item);
}
