/*
 * WebView client for the in-app browser. It passes every constructor argument to BaseWebViewClient
 * and keeps a reference to the owning browser. The page-started, progress and page-finished
 * callbacks only delegate to the base class, so all page handling comes from it.
 */
package net.quavavel.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import net.sdk.base.web.core.WebClientCallback;
import net.sdk.base.web.core.WebClientHost;
import net.sdk.base.web.core.WebClientOptions;
import net.sdk.base.web.view.client.BaseWebViewClient;

class QuavavelWebViewClient extends BaseWebViewClient {
	/**
	 * Owning browser; no method here reads it.
	 */
	final QuavavelBrowser browser;

	public QuavavelWebViewClient(QuavavelBrowser browser, Context context, WebClientHost host, int id, WebClientCallback callback, String url, String title, int flags, WebClientOptions options) {
		super(context, host, id, callback, url, title, flags, options);
		this.browser = browser;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
