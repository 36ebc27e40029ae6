/*
 * Shares a fixed plain-text invitation. On GINGERBREAD or later it asks the package manager for
 * the activities that handle ACTION_SEND text. If one is named com.twitter.android.PostActivity,
 * it targets that component directly and starts it; when none matches, nothing is started. Below
 * GINGERBREAD it opens the app's own TwitterActivity instead.
 */
package com.pelvivel.govtvacancies;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;

import java.util.Iterator;

class TwitterShareListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    TwitterShareListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Hi friends..,\n Get Govt Jobs Android App @ https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies");
            // Flag 0 lists every matching activity without filtering; the loop below stops at the
            // first PostActivity.
            Iterator iterator = owner.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0).iterator();
            // Send directly to the Twitter app's post screen if it is installed
            while (iterator.hasNext()) {
                ResolveInfo resolveinfo = (ResolveInfo) iterator.next();
                // Matching uses only the activity class name, so the package comes from the
                // matched entry.
                if ("com.twitter.android.PostActivity".equals(resolveinfo.activityInfo.name)) {
                    ActivityInfo activityinfo = resolveinfo.activityInfo;
                    ComponentName componentname = new ComponentName(activityinfo.applicationInfo.packageName, activityinfo.name);
                    // Setting an explicit component makes the start skip the chooser and go
                    // straight to that activity.
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK is needed because the start goes through the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(componentname);
                    // The start goes through the application context, not the owner activity,
                    // which is why NEW_TASK is set above.
                    owner.getApplicationContext().startActivity(intent);
                    break;
                }
            }

        } else {
            Intent intent1 = new Intent(owner, TwitterActivity.class);
            owner.startActivity(intent1);
        }
    }
}
