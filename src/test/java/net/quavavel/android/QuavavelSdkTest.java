/*
 * Exercises the payment SDK after freshProcess has cleared its statics. init logs the device in as
 * a session and reports code 0 to the init listener, and recharge opens the pay browser only once
 * init has run. Orders passed to CallbackRegistry reach the pay listener once per order id.
 * Further tests cover the browser's progress view and its back confirmation, the signed request
 * parameters, and URL choice by test mode and HTTPS. initResults and paid collect what the two
 * listeners receive, and init waits for the first init result.
 */
package net.quavavel.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import com.telvelor.rutherford.TestSupport;

import net.quavavel.android.api.RequestBuilder;
import net.quavavel.android.callback.CallbackRegistry;
import net.quavavel.android.endpoint.AppSettings;
import net.quavavel.android.endpoint.UrlProvider;
import net.quavavel.android.session.Session;
import net.quavavel.android.session.SessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuavavelSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> initResults = new ArrayList<>();
    private final List<List> paid = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    /**
     * Test mode points the SDK at the test gateway URLs asserted below; an empty appId is one of
     * the inputs init rejects.
     */
    private ChannelInfo config(String appId) {
        ChannelInfo info = new ChannelInfo();
        info.setAppId(appId);
        info.setAppSecret("secret");
        info.setTestMode(true);
        return info;
    }

    private void init(ChannelInfo config) throws InterruptedException {
        // The pay listener records each delivered list and returns it unchanged.
        QuavavelSdk.init(app, config, (code, msg) -> initResults.add(code + " " + msg), orders -> {
            paid.add(orders);
            return orders;
        });
        TestSupport.await(() -> !initResults.isEmpty());
    }

    @Test
    public void initLogsTheDeviceInAndReportsZero() throws Exception {
        init(config("app"));
        assertEquals("0 初始化成功", initResults.get(0));
        assertTrue(CallbackRegistry.isInitialized());
        // The session's openId is the device hash and its user name the device code;
        // findSessionById confirms the session was stored under that hash.
        String deviceHash = SessionManager.getDeviceHash(app);
        Session session = SessionManager.getInstance(app).getCurrentSession();
        assertEquals(deviceHash, session.getUserInfo().getOpenId());
        assertEquals(SessionManager.getDeviceCode(app), session.getUsername());
        assertNotNull("the session is saved", SessionManager.getInstance(app).findSessionById(deviceHash));
    }

    @Test
    public void initRejectsMissingArguments() throws Exception {
        // Each bad call reports -1 with its own message at once, since no wait is needed before
        // the assertion, and none of them marks the SDK initialized.
        QuavavelSdk.init(null, config("app"), (code, msg) -> initResults.add(code + " " + msg), null);
        QuavavelSdk.init(app, null, (code, msg) -> initResults.add(code + " " + msg), null);
        QuavavelSdk.init(app, config(""), (code, msg) -> initResults.add(code + " " + msg), null);
        assertEquals(List.of("-1 context == null", "-1 GameParamInfo == null", "-1 AppID为空"), initResults);
        assertFalse(CallbackRegistry.isInitialized());
    }

    @Test
    public void rechargeOpensThePayPageOnlyAfterInit() throws Exception {
        PayInfo payInfo = new PayInfo();
        payInfo.setAmount(1);
        payInfo.setMoney(3);
        payInfo.setDescription("去广告");
        // Before init, recharge starts nothing.
        QuavavelSdk.recharge(app, payInfo);
        assertNull(shadowOf(app).getNextStartedActivity());

        init(config("app"));
        QuavavelSdk.recharge(app, payInfo);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(QuavavelBrowser.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://test.gateway.example/pay/jump", intent.getStringExtra("url"));
        String params = intent.getStringExtra("params");
        // Each expected pair is wrapped in & so a match cannot be part of a longer value; this
        // also requires the pairs to sit neither first nor last. desc carries the description
        // percent-encoded as UTF-8.
        for (String expected : new String[]{"&amount=1&", "&money=3&", "&desc=%E5%8E%BB%E5%B9%BF%E5%91%8A&",
                "&openid=" + SessionManager.getDeviceHash(app) + "&", "&sid=" + SessionManager.getDeviceCode(app) + "&"}) {
            assertTrue(expected + " in " + params, params.contains(expected));
        }
    }

    @Test
    public void paidOrderReachesThePayListenerOnce() throws Exception {
        init(config("app"));
        OrderInfo order = new OrderInfo();
        order.setOrderId("P1");
        order.setStatus(1);
        // The second delivery of the same order is dropped, so the listener sees one list holding
        // the very same object.
        CallbackRegistry.deliverOrders(app, List.of(order));
        CallbackRegistry.deliverOrders(app, List.of(order));
        assertEquals(1, paid.size());
        assertSame(order, paid.get(0).get(0));
    }

    @Test
    public void closingThePayPageFetchesOrdersAndTheUnpaidStandInDeliversNothing() throws Exception {
        init(config("app"));
        // The AsyncTask pool is used to detect the order fetch: the test waits for init's tasks to
        // drain, then records the completed count so any later rise comes from closing the page.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        TestSupport.await(() -> pool.getActiveCount() == 0);
        long tasksBefore = pool.getCompletedTaskCount();
        Intent intent = new Intent(app, QuavavelBrowser.class).putExtra("url", "http://test.gateway.example/pay/jump").putExtra("params", "a=1");
        ActivityController<QuavavelBrowser> controller = Robolectric.buildActivity(QuavavelBrowser.class, intent).setup();
        QuavavelBrowser browser = controller.get();
        // The web client's callbacks are called directly: page start shows progressView and page
        // finish hides it.
        browser.webViewClient.onPageStarted(browser.webView, "http://x/", null);
        assertEquals(View.VISIBLE, browser.progressView.getVisibility());
        browser.webViewClient.onPageFinished(browser.webView, "http://x/");
        assertEquals(View.GONE, browser.progressView.getVisibility());

        // Back asks for confirmation, and the positive button dismisses the dialog and finishes
        // the browser. After destroy, the test waits for a pool task to complete and idles so its
        // posted result is handled, and no paid order arrives.
        browser.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(browser.isFinishing());
        controller.destroy();
        TestSupport.await(() -> pool.getCompletedTaskCount() > tasksBefore);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid.isEmpty());
    }

    @Test
    public void fetchingOrdersSendsTheSignedInSession() throws Exception {
        init(config("app"));
        Session session = SessionManager.getInstance(app).getCurrentSession();
        // The auth parameters carry the session's app id as uid and the device code as session;
        // reportOrders with no orders returns code 0.
        JSONObject auth = RequestBuilder.buildAuthParams(app);
        assertEquals(session.getAppId(), auth.getInt("uid"));
        assertEquals(SessionManager.getDeviceCode(app), auth.getString("session"));
        assertEquals(0, RequestBuilder.reportOrders(app, null, 0).getCode());
    }

    @Test
    public void queryStatusWithoutAppIdIsCancelledBeforeNativeCode() {
        // freshProcess cleared the channel info, so no app id is set and queryStatus returns -2.
        assertEquals(-2, RequestBuilder.queryStatus(app).getCode());
    }

    @Test
    public void urlProviderFollowsTestModeAndHttps() {
        // Test mode picks the test host, and enabling HTTPS switches the scheme for later URLs.
        // Turning test mode off moves to the production host while HTTPS stays on.
        ChannelInfo.getInstance(app).setTestMode(true);
        assertEquals("http://test.gateway.example/pay/jump", UrlProvider.getJumpUrl(app));
        AppSettings.getInstance(app).setHttpsEnabled(true);
        assertEquals("https://test.gateway.example/pay/cache", UrlProvider.getCacheUrl(app));
        ChannelInfo.getInstance(app).setTestMode(false);
        assertEquals("https://gateway.example/pay/jump", UrlProvider.getJumpUrl(app));
    }
}
