/*
 * Shares a fixed message about the app to Twitter from a DisplayAlertItem screen. On Gingerbread
 * and later it looks for the installed Twitter app's post screen among the activities that accept
 * a plain-text send, and starts it directly. On older versions it opens the in-app TwitterActivity
 * instead.
 */
package com.pelvivel.govtvacancies;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;

import java.util.Iterator;

class ShareTwitterClickListener
    implements android.view.View.OnClickListener
{

    final DisplayAlertItem owner;

    ShareTwitterClickListener(DisplayAlertItem item)
    {
        owner = item;
    }

    public void onClick(View view)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Hi friends..,\n Get Govt Jobs Android App @ https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies");
            // Lists every activity that can take this send intent; only an entry whose activity
            // name matches the Twitter post screen is used, and with no match the click starts
            // nothing.
            Iterator<ResolveInfo> iterator = owner.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0).iterator();
            // launches the first installed Twitter post screen, if any
            while (iterator.hasNext())
            {
                ResolveInfo info = iterator.next();
                if ("com.twitter.android.PostActivity".equals(info.activityInfo.name))
                {
                    ActivityInfo activityInfo = info.activityInfo;
                    // The explicit component pins the intent to that one app, so no chooser is
                    // shown.
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK is required because the start goes through the application context,
                    // not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(name);
                    owner.getApplicationContext().startActivity(intent);
                    return;
                }
            }
        } else
        {
            Intent intent = new Intent(owner, TwitterActivity.class);
            owner.startActivity(intent);
        }
    }
}
