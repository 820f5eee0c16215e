/*
 * Relays a WebView's page start and finish, plus the progress that the host passes in, to the
 * WebClientHost. From the constructor it keeps only the host.
 */
package net.sdk.base.web.view.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.sdk.base.web.core.WebClientCallback;
import net.sdk.base.web.core.WebClientHost;
import net.sdk.base.web.core.WebClientOptions;

/**
 * Keeps the page's host told of its loading. onProgressChanged comes from the WebView's chrome
 * client, which the host hands on.
 */
public class BaseWebViewClient extends WebViewClient {
    private final WebClientHost host;

    /**
     * Only host is stored; context, id, callback, url, title, flags and options are accepted and
     * dropped, so none of them changes what this client does.
     */
    public BaseWebViewClient(Context context, WebClientHost host, int id, WebClientCallback callback, String url, String title, int flags, WebClientOptions options) {
        this.host = host;
    }

    /**
     * Not an override, because WebViewClient has no progress callback, so this runs only when the
     * host calls it with the chrome client's 0 to 100.
     */
    public void onProgressChanged(WebView view, int progress) {
        host.onLoadingProgress(progress);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The superclass runs first, and then the host hears the url.
        super.onPageStarted(view, url, favicon);
        host.onLoadingStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        host.onLoadingFinished(url);
    }
}
