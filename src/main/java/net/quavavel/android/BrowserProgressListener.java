package net.quavavel.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's loading progress to the browser's web client.
 */
class BrowserProgressListener extends WebChromeClient {
	final QuavavelBrowser browser;

	BrowserProgressListener(QuavavelBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		this.browser.webViewClient.onProgressChanged(view, progress);
	}
}
