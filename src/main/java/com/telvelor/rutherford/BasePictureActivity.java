/*
 * Base screen for viewing one picture. It reads the image URL and title from the launching
 * intent's "url" and "title" extras and sets up the subclass's layout. Its download menu action
 * fetches the URL and hands the file to ImageSaveHandler. While the screen is alive it listens
 * through PurchaseReceiver for the local "action_show_payments" broadcast, registered in onCreate
 * and unregistered in onDestroy.
 */
package com.telvelor.rutherford;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvelor.rutherford.b.UserManager;
import com.loopj.android.http.AsyncHttpClient;
import com.otaku.reader.R;

public abstract class BasePictureActivity extends BaseActivity {
    static final String TAG = BasePictureActivity.class.getSimpleName();
    protected ImageView pictureView;
    protected String imageUrl;
    Context context;

    /**
     * Being static, one client is shared by every instance of this class and its subclasses.
     */
    private static AsyncHttpClient httpClient = new AsyncHttpClient();
    UserManager adController;
    private RelativeLayout adContainer;

    BroadcastReceiver paymentReceiver = new PurchaseReceiver(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        titleBar.setBackEnabled(true);
        setContentView(getLayoutId());

        pictureView = (ImageView) findViewById(R.id.iv_picture);
        imageUrl = getIntent().getStringExtra("url");
        titleBar.setTitle(getIntent().getStringExtra("title"));

        adController = UserManager.getInstance(this);
        // The receiver is unregistered from the same manager and context in onDestroy; the two
        // calls must stay paired.
        LocalBroadcastManager.getInstance(context).registerReceiver(paymentReceiver, new IntentFilter("action_show_payments"));
    }


    protected abstract int getLayoutId();


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pic_view_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(paymentReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_download:
                downloadImage();
                handled = true;
                break;
            // Any other item goes to the superclass, and its result is returned unchanged.
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void downloadImage() {
        // Surrounding whitespace is stripped from the URL before the request; ImageSaveHandler
        // also reads imageUrl to name the saved file.
        httpClient.get(imageUrl.trim(), new ImageSaveHandler(this, this));
    }


    @Override
    public void onResume() {
        super.onResume();
        if (QiubaiApplication.removeAd && adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
