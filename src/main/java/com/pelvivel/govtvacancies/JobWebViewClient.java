package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a progress dialog for each page load and loads clicked links in this WebView.
 */
class JobWebViewClient extends WebViewClient {
    ProgressDialog dialog;
    final JobPagerAdapter adapter;
    private final WebView webView;

    JobWebViewClient(JobPagerAdapter jobpageradapter, WebView webview) {
        adapter = jobpageradapter;
        webView = webview;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        // Dismisses the dialog created by the most recent onPageStarted.
        dialog.dismiss();
        super.onPageFinished(webview, s);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        if (dialog != null)
            dialog.dismiss();
        dialog = ProgressDialog.show(adapter.owner, null, "loading, please wait...");
        dialog.setCancelable(true);
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // The ".pdf" test ignores case and matches anywhere in the URL, e.g. "a.PDF?x=1". The URL
        // is appended encoded, as the viewer's url parameter.
        Log.v("LINK CLICKED", s);
        // PDF links are shown through the Google Docs viewer
        if (s.toLowerCase().contains(".pdf"))
            webView.loadUrl((new StringBuilder("https://docs.google.com/gview?embedded=true&url=")).append(Uri.encode(s)).toString());
        else
            webview.loadUrl(s);
        // Handled here, so the WebView does not load s again
        return true;
    }
}
