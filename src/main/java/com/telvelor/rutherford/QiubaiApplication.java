/*
 * The application object. At process start it sets up the cloud user backend, analytics, the ad
 * SDK and a lock-pattern helper, and it fires an asynchronous request for switch settings. It
 * keeps a static reference to itself so activities can reach the shared lock helper. The removeAd
 * flag is read from the current signed-in user, if there is one.
 */
package com.telvelor.rutherford;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.way.view.LockPatternHelper;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

public class QiubaiApplication extends Application {
   /**
    * Null until onCreate finishes, so getInstance returns null if called earlier.
    */
   private static QiubaiApplication instance;
   private AVUser currentUser;
   private LockPatternHelper lockHelper;
   /**
    * Defaults to false. Only a signed-in user's stored "removeAd" value changes it.
    */
   public static boolean removeAd = false;
   public static boolean adsEnabled = true;
   public static QiubaiApplication getInstance() {
      return instance;
   }
   private void initAvos() {
      AVOSCloud.initialize(this, "YOUR_AVOS_APP_ID", "YOUR_AVOS_APP_KEY");
      this.currentUser = AVUser.getCurrentUser();
      if (this.currentUser != null) {
         removeAd = this.currentUser.getBoolean("removeAd");
      }

   }
   private void initUmeng() {
      UmengUpdateAgent.setUpdateOnlyWifi(false);
      MobclickAgent.openActivityDurationTrack(false);
      MobclickAgent.updateOnlineConfig(this.getApplicationContext());
   }
   private void initYoumi() {
      AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
      SpotManager.getInstance(this).loadSpotAds();
      SpotManager.getInstance(this).setSpotTimeout(5000L);
   }
   private void fetchSwitchConfig() {
      AsyncHttpClient client = new AsyncHttpClient();
      // The response is handled by SwitchConfigHandler, which gets this application object.
      client.get(this, "http://config-host.example/rutherford/switch.php", new SwitchConfigHandler(this));
   }
   public LockPatternHelper getLockHelper() {
      return this.lockHelper;
   }
   @Override
   public void onCreate() {
      super.onCreate();
      this.initAvos();
      this.initUmeng();
      this.initYoumi();
      this.fetchSwitchConfig();
      // The helper is built before instance is published, so callers of
      // getInstance().getLockHelper() get a non-null helper.
      this.lockHelper = new LockPatternHelper(this);
      instance = this;
   }
}
