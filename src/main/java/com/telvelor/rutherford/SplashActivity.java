/*
 * A splash screen that hides the action bar, asks for switch settings, tries to show a spot ad,
 * fades in its root view and shows the app name and version. The fade's listener,
 * SplashFadeListener, gets this activity and handles the animation callbacks. startTime records
 * when the screen opened.
 */
package com.telvelor.rutherford;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.otaku.reader.R;

import net.youmi.android.spot.SpotManager;

public class SplashActivity extends BaseActivity {
   private static final String TAG = SplashActivity.class.getSimpleName();
   boolean splashActive = true;
   long startTime;
   AlphaAnimation fadeIn;
   View rootView;
   TextView versionText;
   Context context;
   private void fadeInView(View view) {
      // The animation is built once and reused on later calls.
      if (this.fadeIn == null) {
         this.fadeIn = new AlphaAnimation(0.0F, 1.0F);
         this.fadeIn.setDuration(2000L);
         // fillAfter keeps the view at full opacity after the 2-second fade, instead of snapping
         // back to transparent.
         this.fadeIn.setFillAfter(true);
         this.fadeIn.setAnimationListener(new SplashFadeListener(this));
      }

      view.startAnimation(this.fadeIn);
   }
   private void requestSwitchConfig() {
      AsyncHttpClient client = new AsyncHttpClient();
      client.get(this, "http://config-host.example/rutherford/switch.php", new SplashConfigHandler(this));
   }
   private void showSpotAd() {
      // Any Throwable from the ad call is swallowed, so a failing ad does not stop the splash
      // screen.
      try {
         SpotManager.getInstance(this).showSpotAds(this);
      } catch (Throwable tr) {
      }
   }
   private void showVersion() {
      try {
         PackageInfo packageinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
         // The app name comes from the application label resource. If the package lookup fails,
         // the stack trace is printed and the version text stays empty.
         String appname = this.getString(this.getApplicationInfo().labelRes);
         String version = packageinfo.versionName;
         this.versionText.setText(appname + " " + version);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

   }
   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      // The event is only logged and always passes on unchanged.
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            Log.d(TAG, "MotionEvent.ACTION_DOWN");
            break;
         case MotionEvent.ACTION_UP:
            Log.d(TAG, "MotionEvent.ACTION_UP");
            break;
         case MotionEvent.ACTION_MOVE:
            Log.d(TAG, "MotionEvent.ACTION_MOVE");
            break;
         case MotionEvent.ACTION_CANCEL:
            Log.d(TAG, "MotionEvent.ACTION_CANCEL");
            break;
         default:
            Log.d(TAG, "MotionEvent:" + event.getAction());
      }
      return super.dispatchTouchEvent(event);
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.context = this;
      // The action bar is hidden before the content is set.
      actionBar.hide();
      this.setContentView(R.layout.activity_splash);
      this.rootView = this.findViewById(R.id.rl_splash);
      this.versionText = (TextView) this.findViewById(R.id.tv_version);
      this.startTime = System.currentTimeMillis();
      this.requestSwitchConfig();
      this.showSpotAd();
      // versionText must be found before showVersion runs. The fade only needs rootView.
      this.fadeInView(this.rootView);
      this.showVersion();
   }
}
