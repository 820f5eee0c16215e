/*
 * Shows a fixed web page in a WebView with JavaScript turned on. A banner ad sits in a layout with
 * a close button, and both the button and the ad listener are handled by separate listener
 * classes.
 */
package com.telvelor.rutherford;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.otaku.reader.R;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class WebActivity extends BaseActivity {
   static final String TAG = WebActivity.class.getSimpleName();
   private WebView webView;
   RelativeLayout adLayout;
   private void initAd() {
      AdView adView = new AdView(this, AdSize.FIT_SCREEN);
      this.adLayout = (RelativeLayout) this.findViewById(R.id.adLayout);
      // Added at index 0, so the banner is drawn below the layout's other children, such as the
      // close button.
      this.adLayout.addView(adView, 0);
      ImageView removeAdButton = (ImageView) this.findViewById(R.id.iv_remove_add);
      removeAdButton.setOnClickListener(new WebCloseListener(this));
      // The ad listener gets the close button, so it can act on the button from ad events.
      adView.setAdListener(new AdListener(this, removeAdButton));
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_web);
      this.webView = (WebView) this.findViewById(R.id.web_view);
      this.webView.getSettings().setJavaScriptEnabled(true);
      // A plain WebViewClient keeps followed links inside this WebView, not in an outside browser.
      this.webView.setWebViewClient(new WebViewClient());
      this.webView.loadUrl("http://baike.baidu.com/view/601906.htm");
      // Runs after setContentView, because it looks up adLayout and the close button in the
      // inflated layout.
      this.initAd();
   }
}
