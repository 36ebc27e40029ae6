/*
 * Posts a comment off the UI thread for its owning screen. onPreExecute builds and shows an
 * indeterminate, non-cancelable progress dialog and stores it in owner.loadingDialog.
 * doInBackground then hands the text to owner.postComment. onPostExecute dismisses that same
 * dialog, shows a toast and toggles the left drawer, so the dialog field must be set before the
 * post finishes.
 */
package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class CommentPostTask extends AsyncTask<Void, Void, Void> {
    final DisplayCategoryJob owner;

    private final String comment;

    CommentPostTask(DisplayCategoryJob displaycategoryjob, String s) {
        owner = displaycategoryjob;
        comment = s;
    }

    @Override
    protected Void doInBackground(Void params[]) {
        owner.postComment(comment);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner, "Comment added for the post", Toast.LENGTH_SHORT).show();
        // Toggles the drawer: closes it when it is open and opens it otherwise.
        if (owner.drawerLayout.isDrawerOpen(owner.leftLayout))
            owner.drawerLayout.closeDrawer(owner.leftLayout);
        else
            owner.drawerLayout.openDrawer(owner.leftLayout);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        owner.loadingDialog = new ProgressDialog(owner);
        owner.loadingDialog.setIndeterminate(true);
        owner.loadingDialog.setCancelable(false);
        owner.loadingDialog.show();
        super.onPreExecute();
    }
}
