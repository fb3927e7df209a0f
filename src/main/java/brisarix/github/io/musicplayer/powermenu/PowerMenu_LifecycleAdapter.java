/*
 * Forwards the owner's ON_DESTROY event to a PowerMenu's onDestroy and ignores all other lifecycle
 * events.
 */
package brisarix.github.io.musicplayer.powermenu;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("ALL")
public class PowerMenu_LifecycleAdapter implements GeneratedAdapter {


    final PowerMenu mReceiver;

    // pass the instance
    PowerMenu_LifecycleAdapter(PowerMenu receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        // Nothing is bound to the onAny pass, so it returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs; with one, approveCall keeps onDestroy from
            // running twice through that logger.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
