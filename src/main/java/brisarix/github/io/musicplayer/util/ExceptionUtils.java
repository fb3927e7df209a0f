package brisarix.github.io.musicplayer.util;

/**
 * Turns exceptions into short messages for logs and error callbacks.
 */
public class ExceptionUtils {

    public static String getErrorMessage(Exception e) {
        if (e == null) {
            return "Unknown error";
        }
        String message = e.getLocalizedMessage();
        if (message == null && e.getCause() != null) {
            message = e.getCause().getLocalizedMessage();
        }
        return message != null
                ? e.getClass().getSimpleName() + ": " + message
                : e.getClass().getSimpleName();
    }
}
