package brisarix.github.io.musicplayer.kotlin.loaders

import brisarix.github.io.musicplayer.lyrics.TrackLyrics
import brisarix.github.io.musicplayer.model.Track
import brisarix.github.io.musicplayer.util.Logger

/** Loads lyrics for a track from its file. */
class LyricsLoader(

    /** Track whose lyrics should be loaded; null causes no-op load. */
    private val mTrack: Track?

) {

    companion object {
        private const val TAG = "LyricsLoader"
    }

    /**
     * Loads lyrics for [mTrack]. Returns null when no track is present or loading fails/OOMs.
     */
    fun load(): TrackLyrics? {
        // Stays null when mTrack is null or fromFile throws.
        var trackLyrics: TrackLyrics? = null
        try {
            mTrack?.let { track ->
                Logger.d(TAG, "Loading for ${track.title}")
                trackLyrics = TrackLyrics.fromFile(track)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; load then
            // returns null instead of crashing.
            e.printStackTrace()
            // Request garbage collection after running out of memory
            System.gc()
        }
        return trackLyrics
    }
}
