/*
 * Relays lifecycle events from a LifecycleOwner to a CustomPowerMenu, calling its onDestroy when
 * the owner reaches ON_DESTROY and ignoring every other event.
 */
package brisarix.github.io.musicplayer.powermenu;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("ALL")
public class CustomPowerMenu_LifecycleAdapter implements GeneratedAdapter {

    final CustomPowerMenu mReceiver;

    // pass the instance
    CustomPowerMenu_LifecycleAdapter(CustomPowerMenu receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        // No methods handle the onAny pass, so only the event-specific pass can reach onDestroy.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall lets onDestroy run only if that logger has not already
            // approved it.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
