/*
 * Stand-in for the support library's WakefulBroadcastReceiver (the served support-v4 lacks it):
 * startWakefulService starts the service and holds a partial wake lock, tagged on the intent,
 * until the service hands the same intent to completeWakefulIntent.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK = "wakeful.lock.id";
    private static final long WAKE_LOCK_TIMEOUT_MS = 60 * 1000;
    private static final Map<Integer, PowerManager.WakeLock> held = new HashMap<>();
    private static int lastId;

    public static synchronized ComponentName startWakefulService(Context context, Intent intent) {
        int id = ++lastId;
        intent.putExtra(EXTRA_WAKE_LOCK, id);
        ComponentName service = context.startService(intent);
        if (service != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + id);
            lock.acquire(WAKE_LOCK_TIMEOUT_MS);
            held.put(id, lock);
        }
        return service;
    }

    public static synchronized boolean completeWakefulIntent(Intent intent) {
        PowerManager.WakeLock lock = held.remove(intent.getIntExtra(EXTRA_WAKE_LOCK, 0));
        // An unknown id gives false; the support class gives true unless the extra is absent.
        if (lock == null) {
            return false;
        }
        lock.release();
        return true;
    }
}
