/*
 * Supplies one WebView page for each entry in AppData.updateItems and renders the entry's data
 * field as HTML with JavaScript and zoom controls. Each new page also rewrites the owner's title
 * from the pager's current item, so the header follows the page on screen and not the page being
 * built. Links go through UpdateWebViewClient. saveState returns null and restoreState does
 * nothing, so pages are rebuilt from the list.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

class UpdateWebPagerAdapter extends PagerAdapter {
    final DisplayUpdatedJob owner;

    UpdateWebPagerAdapter(DisplayUpdatedJob displayupdatedjob) {
        owner = displayupdatedjob;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so pages appear as updates are appended to it.
        return AppData.updateItems.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        // Every page inflates its own webviewdata layout, so each update has a separate WebView.
        View view1 = ((LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.webviewdata, null);
        WebView webview = (WebView) view1.findViewById(R.id.wv);
        WebSettings websettings = webview.getSettings();
        webview.getSettings().setJavaScriptEnabled(true);
        websettings.setBuiltInZoomControls(true);
        webview.requestFocusFromTouch();
        // This plain client is replaced a few lines below; only UpdateWebViewClient is in effect
        // once the page is added.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        webview.loadData((String) ((HashMap) AppData.updateItems.get(i)).get(DisplayUpdatedJob.dataKey), "text/html", "UTF-8");
        // The client gets this adapter so that it can show its progress dialog over the owner
        // activity.
        webview.setWebViewClient(new UpdateWebViewClient(this, webview));
        Log.v("TESTING POS", String.valueOf(i));
        Log.v("TESTING GETCURPOS", String.valueOf(owner.pager.getCurrentItem()));
        // The title is taken from the current item, not from i, because neighbouring pages are
        // built ahead of being shown.
        owner.jobTitleView.setText((CharSequence) ((HashMap) AppData.updateItems.get(owner.pager.getCurrentItem())).get(DisplayUpdatedJob.titleKey));
        ((ViewPager) view).addView(view1, 0);
        return view1;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == obj;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pager rebuilds its pages from updateItems.
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
