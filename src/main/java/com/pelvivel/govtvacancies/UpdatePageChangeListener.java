/*
 * Keeps the updates screen's header in step with the selected page: the title and the category
 * line are read from AppData.updateItems at the selected index. When the last loaded update is
 * selected and Updates.totalRecords is larger, it hides the pager and shows a non-cancelable
 * dialog stored in owner.progressDialog. It records the position in owner.loadedCount and then
 * starts UpdatesTask.
 */
package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class UpdatePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final DisplayUpdatedJob owner;
    private int position;

    public UpdatePageChangeListener(DisplayUpdatedJob displayupdatedjob) {
        owner = displayupdatedjob;
    }

    @Override
    public void onPageSelected(int i) {
        position = i;
        // The header title and category line follow the page shown.
        owner.jobTitleView.setText((CharSequence) ((HashMap) AppData.updateItems.get(i)).get(DisplayUpdatedJob.titleKey));
        ((TextView) owner.findViewById(R.id.titlecatname)).setText((CharSequence) ((HashMap) AppData.updateItems.get(i)).get(Updates.keyCategory));
        Log.v("TEST SE", String.valueOf(position));
        // On the last loaded page, fetch more updates while the total is not reached
        if (position + 1 == AppData.updateItems.size() && AppData.updateItems.size() < Integer.parseInt(Updates.totalRecords)) {
            // This runs, for example, with 20 updates loaded, totalRecords "50" and page 19
            // selected: 19 + 1 equals 20 and 20 < 50. A totalRecords value that is not a number
            // makes parseInt throw.
            owner.pager.setVisibility(View.INVISIBLE);
            Log.v("DisplayCategoryJob", "Entered into IF ");
            owner.progressDialog = new ProgressDialog(owner);
            owner.progressDialog.setMessage("Please wait..");
            owner.progressDialog.setIndeterminate(true);
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.show();
            // The selected position is stored before UpdatesTask starts, so it is set by the time
            // the task runs.
            owner.loadedCount = position;
            (new UpdatesTask(owner)).execute(new Void[0]);
        }
    }
}
