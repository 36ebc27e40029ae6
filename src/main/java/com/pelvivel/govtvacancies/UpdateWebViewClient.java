package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a progress dialog for each page load and keeps clicked links inside this WebView.
 */
class UpdateWebViewClient extends WebViewClient {
    ProgressDialog dialog;
    final UpdateWebPagerAdapter adapter;
    private final WebView webView;

    UpdateWebViewClient(UpdateWebPagerAdapter updatewebpageradapter, WebView webview) {
        adapter = updatewebpageradapter;
        webView = webview;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        // Dismisses the dialog from the latest onPageStarted.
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
        // The ".pdf" match ignores case and can sit anywhere, e.g. "x.PDF?id=2". The link is
        // appended encoded, as the viewer's url parameter.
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
