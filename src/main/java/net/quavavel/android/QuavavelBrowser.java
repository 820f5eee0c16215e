/*
 * open puts the callback and options in static fields and starts this activity with title, url,
 * form-encoded params and flags as extras. onCreate reads them back, builds the WebView and its
 * clients, and posts the params. The web view client drives the loading overlay through the
 * WebClientHost methods below.
 */
package net.quavavel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import net.sdk.base.web.core.WebClientCallback;
import net.sdk.base.web.core.WebClientHost;
import net.sdk.base.web.core.WebClientOptions;
import net.quavavel.android.callback.CallbackRegistry;
import net.quavavel.android.resource.ResourceUtil;
import net.quavavel.android.ui.BaseActivity;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The pay page: posts the recharge parameters to its url in a WebView, the loading overlay
 * following the page. Back asks to leave; once it closes, the paid orders are fetched.
 */
public class QuavavelBrowser extends BaseActivity implements WebClientHost {
	/**
	 * Static because a callback cannot travel in an Intent. A second open before onCreate runs
	 * replaces the first call's callback and options.
	 */
	private static WebClientCallback pendingCallback;
	private static WebClientOptions pendingOptions;
	WebView webView;
	View progressView;
	TextView progressText;
	QuavavelWebViewClient webViewClient;

	public static void open(Context context, String title, String url, List params, int flags, WebClientCallback callback, WebClientOptions options) {
		pendingCallback = callback;
		pendingOptions = options;
		Intent intent = new Intent(context, QuavavelBrowser.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("params", URLEncodedUtils.format(params, "UTF-8"));
		intent.putExtra("flags", flags);
		// Starting an activity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK,
		// or Android throws.
		if(!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		setTitle(title);
		// Layout and view ids are looked up by name at run time. A name the app lacks gives id 0,
		// and findViewById then returns null.
		showContent(ResourceUtil.getIdentifier(this, "layout", "quavavel_browser"));
		this.webView = (WebView) findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_webview"));
		this.progressView = findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_loading_progress_ly"));
		this.progressText = (TextView) findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_loading_textview"));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webViewClient = new QuavavelWebViewClient(this, this, this, 0, pendingCallback, url, title, intent.getIntExtra("flags", 0), pendingOptions);
		this.webView.setWebViewClient(this.webViewClient);
		this.webView.setWebChromeClient(new BrowserProgressListener(this));
		// postUrl sends the params as the POST body, which is why open stored them already
		// URL-encoded.
		this.webView.postUrl(url, intent.getStringExtra("params").getBytes());
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("确定要离开充值页面吗？")
				.setPositiveButton("确定", new BrowserExitListener(this))
				.setNegativeButton("取消", null)
				.show();
	}

	@Override
	protected void onDestroy() {
		// Runs on every close, paid or not, so orders paid on the page get picked up. The
		// application context outlives this activity for the background fetch.
		CallbackRegistry.fetchOrders(getApplicationContext());
		super.onDestroy();
	}

	@Override
	public void onLoadingStarted(String url) {
		this.progressText.setText("加载中...");
		this.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingProgress(int progress) {
		this.progressText.setText(progress + "%");
	}

	@Override
	public void onLoadingFinished(String url) {
		this.progressView.setVisibility(View.GONE);
	}
}
