package com.pelvivel.govtvacancies;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Pages come from DisplayAlertItem.alertItems. The header title follows the pager's current item.
 */
class AlertItemPagerAdapter extends PagerAdapter {
    final DisplayAlertItem owner;

    AlertItemPagerAdapter(DisplayAlertItem displayalertitem) {
        owner = displayalertitem;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public int getCount() {
        return DisplayAlertItem.alertItems.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        View view1 = ((LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.webviewdata, null);
        WebView webview = (WebView) view1.findViewById(R.id.wv);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.loadData((String) ((HashMap) DisplayAlertItem.alertItems.get(i)).get(DisplayAlertItem.dataKey), "text/html", "UTF-8");
        ((ViewPager) view).addView(view1, 0);
        return view1;
    }

    /**
     * The pager names its current item here whenever it settles on a page.
     */
    @Override
    public void setPrimaryItem(View view, int i, Object obj) {
        owner.titleView.setText((CharSequence) ((HashMap) DisplayAlertItem.alertItems.get(i)).get(DisplayAlertItem.titleKey));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
