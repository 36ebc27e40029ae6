/*
 * Sends an app-wide broadcast with the DISPLAY_MESSAGE action, carrying the given text under
 * PushMessage, to any receiver registered for that action.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.content.Intent;

public final class MessageBroadcaster
{

    static void sendPushBroadcast(Context context, String s)
    {
        Intent intent = new Intent("com.pelvivel.govtvacancies.DISPLAY_MESSAGE");
        intent.putExtra("PushMessage", s);
        context.sendBroadcast(intent);
    }
}
