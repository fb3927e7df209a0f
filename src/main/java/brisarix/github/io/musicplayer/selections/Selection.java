/*
 * Declares no fields or methods, so it holds no selection clauses.
 */
package brisarix.github.io.musicplayer.selections;

public class Selection {
}
