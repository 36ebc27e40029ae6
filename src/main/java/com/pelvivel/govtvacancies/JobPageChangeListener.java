/*
 * Keeps the owner's header in step with the selected job page. On each selection it sets the
 * static current job id and title from AppData.cachedItems and refreshes the comments. When the
 * last cached job is selected and more exist, it hides the pager, shows a non-cancelable dialog in
 * owner.progressDialog and saves the position in owner.offset. It then starts JobLoadTask, which
 * uses both of those fields.
 */
package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.util.Log;

import android.view.View;
import java.util.HashMap;

public class JobPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final DisplayCategoryJob owner;
    private int position;

    public JobPageChangeListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onPageSelected(int i) {
        position = i;
        // The header title, job id and comments follow the page shown.
        DisplayCategoryJob.currentJobId = (String) ((HashMap) AppData.cachedItems.get(i)).get(owner.jobIdKey);
        DisplayCategoryJob.titleView.setText((CharSequence) ((HashMap) AppData.cachedItems.get(i)).get(DisplayCategoryJob.titleKey));
        owner.refreshComments();
        Log.v("SIZE OF LIST", String.valueOf(AppData.cachedItems.size()));
        // On the last loaded page, fetch more jobs while the total is not reached
        if (position + 1 == AppData.cachedItems.size() && AppData.cachedItems.size() < Integer.parseInt(JobsList.selectedCategory)) {
            // This runs, for example, with 10 jobs cached, selectedCategory "25" and page 9
            // selected: 9 + 1 equals 10 and 10 < 25. The pager stays hidden until JobLoadTask's
            // success branch shows it.
            owner.pager.setVisibility(View.INVISIBLE);
            Log.v("DisplayCategoryJob", "Entered into IF ");
            owner.progressDialog = new ProgressDialog(owner);
            owner.progressDialog.setMessage("Please wait..");
            owner.progressDialog.setIndeterminate(true);
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.show();
            // Saved so that JobLoadTask can return the pager to this page after the adapter
            // refresh.
            owner.offset = position;
            (new JobLoadTask(owner)).execute(new Void[0]);
        }
        Log.v("TEST SE", String.valueOf(position));
    }
}
