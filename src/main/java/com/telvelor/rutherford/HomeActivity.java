/*
 * The main screen. A navigation drawer lists tag titles, and picking one swaps in a card list
 * fragment for that tag's URL. The action bar holds a share action and a settings entry that opens
 * a popup for setting or changing an app lock pattern. On creation it checks for updates, syncs
 * feedback and listens for a local "action_show_payments" broadcast. That broadcast is the one
 * UserInfoInputActivity sends before finishing. Back presses and onStop first let the spot ad
 * manager dismiss its ad.
 */
package com.telvelor.rutherford;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvelor.rutherford.a.Tag;
import com.telvelor.rutherford.b.Crawler;
import com.telvelor.rutherford.b.UpdateManager;
import com.telvelor.rutherford.b.UserManager;
import com.otaku.reader.R;
import com.umeng.fb.FeedbackAgent;
import com.way.pattern.UnlockGesturePasswordActivity;

import net.youmi.android.spot.SpotManager;

public class HomeActivity extends BaseActivity {
   private static final String TAG = HomeActivity.class.getSimpleName();
   Context context;
   private DrawerLayout drawerLayout;
   private ListView drawerList;
   CharSequence originalTitle;
   CharSequence currentTitle;
   private String[] menuTitles;
   private ActionBarDrawerToggle drawerToggle;
   private ShareActionProvider shareActionProvider;
   private PopupMenu popupMenu;
   FeedbackAgent feedbackAgent;
   UserManager userManager;
   /**
    * Registered in onCreate and unregistered in onDestroy with the same LocalBroadcastManager.
    */
   BroadcastReceiver paymentReceiver = new HomePurchaseReceiver(this);
   void selectItem(int position) {
      // The drawer position indexes both Crawler's tag list and menuTitles, so the two lists must
      // be in the same order and of the same length.
      CardListFragment fragment = CardListFragment.newInstance(((Tag) Crawler.getTags().get(position)).getUrl(), position);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
      this.drawerList.setItemChecked(position, true);
      this.setTitle(this.menuTitles[position]);
      // The title is set through the overridden setTitle, so currentTitle follows the selection
      // before the drawer closes.
      this.drawerLayout.closeDrawer(this.drawerList);
   }
   private void showPopupMenu() {
      View menuItemView = this.findViewById(R.id.action_settings);
      this.popupMenu = new PopupMenu(this, menuItemView);
      this.popupMenu.inflate(R.menu.home_activity_popmenu);
      // The popup's first item is the lock entry. It is retitled to "change" when a pattern is
      // already set.
      MenuItem item = this.popupMenu.getMenu().getItem(0);
      if (QiubaiApplication.getInstance().getLockHelper().hasLockPattern()) {
         item.setTitle(R.string.action_change_app_lock);
      }

      this.popupMenu.setOnMenuItemClickListener(new HomeMenuListener(this));
      this.popupMenu.show();
   }
   final void startChangeLock() {
      Intent intent = new Intent(this.context, UnlockGesturePasswordActivity.class);
      // The "change_lock" flag tells the unlock screen to change an existing pattern.
      intent.putExtra("change_lock", true);
      this.startActivity(intent);
   }
   private Intent createShareIntent() {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_app_text));
      shareIntent.setType("text/plain");
      return shareIntent;
   }
   @Override
   public void onBackPressed() {
      // disMiss(true) decides the press. When it returns true the press is consumed, and only a
      // false result lets the activity handle back normally.
      if (!SpotManager.getInstance(this.context).disMiss(true)) {
         super.onBackPressed();
      }
   }
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The drawer toggle must see configuration changes to keep its icon in step.
      this.drawerToggle.onConfigurationChanged(newConfig);
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.context = this;
      this.setContentView(R.layout.activity_home);
      // Both titles start as the activity's label. After that only currentTitle changes, through
      // setTitle.
      this.currentTitle = this.originalTitle = this.getTitle();
      this.menuTitles = this.getResources().getStringArray(R.array.home_menu);
      this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
      // The toggle is built with the drawer's open and close strings, and the drawer reports slide
      // events to it.
      this.drawerToggle = new DrawerToggle(this, this, this.drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
      this.drawerLayout.setDrawerListener(this.drawerToggle);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      this.drawerList = (ListView) this.findViewById(R.id.left_drawer);
      this.drawerList.setAdapter(new ArrayAdapter(this, R.layout.drawer_list_item, this.menuTitles));
      this.drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
      // Skipped when restoring state, so a fragment brought back by the fragment manager is not
      // replaced with tag 0.
      if (savedInstanceState == null) {
         this.selectItem(0);
      }

      UpdateManager.getInstance(this).checkUpdate();
      this.userManager = UserManager.getInstance(this);
      this.feedbackAgent = new FeedbackAgent(this.context);
      this.feedbackAgent.sync();
      // The filter action must match the string UserInfoInputActivity broadcasts in
      // finishWithPayments.
      LocalBroadcastManager.getInstance(this.context).registerReceiver(this.paymentReceiver, new IntentFilter("action_show_payments"));
   }
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.home_activity_actions, menu);
      // Both lines assume the inflated menu has an action_share item with a ShareActionProvider.
      // The provider is kept so onResume can refresh its intent.
      this.shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));
      this.shareActionProvider.setShareIntent(this.createShareIntent());
      return super.onCreateOptionsMenu(menu);
   }
   @Override
   protected void onDestroy() {
      LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.paymentReceiver);
      super.onDestroy();
   }
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The drawer toggle sees the home button first. Only unhandled items reach the switch.
      if (this.drawerToggle.onOptionsItemSelected(item)) {
         return true;
      } else {
         switch (item.getItemId()) {
            case R.id.action_settings:
               Log.d(TAG, "menu action_settings");
               this.showPopupMenu();
               return true;
            default:
               return super.onOptionsItemSelected(item);
         }
      }
   }
   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      // Syncing after onCreate has finished puts the toggle icon in step with a drawer state
      // restored by the framework.
      this.drawerToggle.syncState();
   }
   @Override
   public void onResume() {
      super.onResume();
      // The provider is null until onCreateOptionsMenu has run, so the first onResume may skip
      // this.
      if (this.shareActionProvider != null) {
         this.shareActionProvider.setShareIntent(this.createShareIntent());
      }
   }
   @Override
   public void onStop() {
      // Called with false when the activity stops, unlike onBackPressed, which passes true.
      SpotManager.getInstance(this.context).disMiss(false);
      super.onStop();
   }
   @Override
   public void setTitle(CharSequence title) {
      // Goes to the action bar field directly, not through the superclass setTitle.
      this.currentTitle = title;
      actionBar.setTitle(this.currentTitle);
   }
}
