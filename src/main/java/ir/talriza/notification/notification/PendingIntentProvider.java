/*
 * Supplies a PendingIntent without exposing how it is built.
 */
package ir.talriza.notification.notification;

import android.app.PendingIntent;

public interface PendingIntentProvider {
	PendingIntent getPendingIntent();
}
