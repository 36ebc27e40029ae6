package com.pelvivel.govtvacancies;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper
{

    private static PowerManager.WakeLock wakeLock;

    public WakeLockHelper()
    {
    }

    /**
     * When no lock is held, this only clears the field.
     */
    public static void releaseWakeLock()
    {
        if (wakeLock != null)
            wakeLock.release();
        wakeLock = null;
    }

    public static void acquireWakeLock(Context context)
    {
        // A lock held earlier is released first, so this class holds at most one lock.
        if (wakeLock != null)
            wakeLock.release();
        PowerManager powerManager = (PowerManager)context.getSystemService("power");
        wakeLock = powerManager.newWakeLock(0x3000001A, "WakeLock");
        wakeLock.acquire();
    }

}
