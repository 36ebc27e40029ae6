/*
 * Keeps at most one wake lock for the app in a static field. Acquiring releases any held lock
 * first, then takes a new full wake lock that also turns the screen on; releasing clears the
 * field.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper
{

    private static PowerManager.WakeLock wakeLock;

    public WakeLockHelper()
    {
    }

    public static void releaseWakeLock()
    {
        if (wakeLock != null)
            wakeLock.release();
        // Clearing the field after release lets a second releaseWakeLock call pass without
        // touching the lock again.
        wakeLock = null;
    }

    public static void acquireWakeLock(Context context)
    {
        if (wakeLock != null)
            wakeLock.release();
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on a little longer after the lock is released.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
        wakeLock.acquire();
    }

}
