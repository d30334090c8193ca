/*
 * Wraps a NotificationManager in a Runnable; each run cancels the same fixed notification id, and
 * nothing else is stored, so repeated runs only repeat the cancel.
 */
package app.browser;

import android.app.NotificationManager;

/**
 * Cancels the notification with id 1.
 */
public final class NotificationCancelRunnable implements Runnable {
        public final NotificationManager notificationManager;

    public NotificationCancelRunnable(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;

    }

    @Override
        final public void run() {
            NotificationManager notificationManager = this.notificationManager;
            notificationManager.cancel(1);
        }
}
