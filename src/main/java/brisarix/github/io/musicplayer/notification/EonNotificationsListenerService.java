/*
 * Keeps a count of the notifications currently shown by other apps that the user can dismiss. It
 * pushes that total to in-process receivers through LocalBroadcastManager, under the action
 * ACTIVE_NOTIFICATIONS with the extra KEY_ACTIVE_NOTIFICATIONS_COUNT. Every start, connect, post
 * and removal callback recounts from scratch instead of adjusting a running number. Each broadcast
 * therefore carries a full total, and no state is kept between calls.
 */
package brisarix.github.io.musicplayer.notification;

import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import brisarix.github.io.musicplayer.util.Logger;

public class EonNotificationsListenerService extends NotificationListenerService {

    private static final String TAG = EonNotificationsListenerService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand");
        sendActiveNotificationCount();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.d(TAG, "onListenerConnected");
        sendActiveNotificationCount();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.d(TAG, "onNotificationPosted");
        sendActiveNotificationCount();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.d(TAG, "onNotificationRemoved from " + sbn.getPackageName());
        sendActiveNotificationCount();
    }

    private void sendActiveNotificationCount() {
        try {

            // Counts dismissable notifications posted by other apps
            int activeCount = 0;
            // Example: with three active notifications, one of them ongoing and one posted by this
            // app, the loop counts 1.
            for (StatusBarNotification sbn : getActiveNotifications()) {
                if(!sbn.isOngoing() && !sbn.getPackageName().equals(getPackageName()))
                    activeCount++;
            }

            Logger.d(TAG, "activeCount=" + activeCount);

            Intent intent = new Intent("ACTIVE_NOTIFICATIONS");
            intent.putExtra("KEY_ACTIVE_NOTIFICATIONS_COUNT", activeCount);

            // Local broadcasts reach only receivers registered in this app's process. If anything
            // in the try block throws, the exception is printed and no broadcast goes out for that
            // event.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
