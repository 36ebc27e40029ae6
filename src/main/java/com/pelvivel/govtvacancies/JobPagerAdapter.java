/*
 * Supplies one WebView page for each entry in AppData.cachedItems and renders the entry's data
 * field as HTML. Creating a page and destroying one both rewrite the static title from the pager's
 * current item, not from the position being built, so the header follows the page on screen.
 * instantiateItem also sets currentJobId and refreshes the comments. Link clicks are handled by
 * JobWebViewClient. saveState returns null and restoreState does nothing, so pages are always
 * rebuilt from the list.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.HashMap;

class JobPagerAdapter extends PagerAdapter {
    final DisplayCategoryJob owner;

    JobPagerAdapter(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        // The current item is used rather than i, because i is the page being removed.
        DisplayCategoryJob.titleView.setText((CharSequence) ((HashMap) AppData.cachedItems.get(owner.pager.getCurrentItem())).get(DisplayCategoryJob.titleKey));
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so notifyDataSetChanged after JobLoadTask appends
        // makes the new pages reachable.
        return AppData.cachedItems.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        // The job id is read with the literal key "jobid" from the current item, not from item i.
        DisplayCategoryJob.currentJobId = (String) ((HashMap) AppData.cachedItems.get(owner.pager.getCurrentItem())).get("jobid");
        owner.refreshComments();
        View view1 = ((LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.webviewdata, null);
        WebView webview = (WebView) view1.findViewById(R.id.wv);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.requestFocusFromTouch();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        // JavaScript is enabled above, and the HTML stored under dataKey is loaded directly as
        // UTF-8 text.
        webview.loadData((String) ((HashMap) AppData.cachedItems.get(i)).get(DisplayCategoryJob.dataKey), "text/html", "UTF-8");
        // The client gets this adapter so that it can reach the owner activity for its progress
        // dialog.
        webview.setWebViewClient(new JobWebViewClient(this, webview));
        DisplayCategoryJob.titleView.setText((CharSequence) ((HashMap) AppData.cachedItems.get(owner.pager.getCurrentItem())).get(DisplayCategoryJob.titleKey));
        ((ViewPager) view).addView(view1, 0);
        return view1;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key object, so an identity check is
        // enough.
        return view == obj;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }

    /**
     * Pauses the WebViews of the pages shown.
     */
    void pause() {
        // Each pager child is expected to hold the wv WebView inflated in instantiateItem, and
        // each is paused in turn.
        for (int i = 0; i < owner.pager.getChildCount(); i++)
            ((WebView) owner.pager.getChildAt(i).findViewById(R.id.wv)).onPause();
    }
}
