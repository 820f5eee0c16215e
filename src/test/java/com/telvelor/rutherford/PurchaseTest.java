/*
 * Covers buying ad removal. A phone number entered in UserInfoInputActivity signs up a user, after
 * which the QuavavelBrowser pay page is started; when the account already exists with removeAd
 * saved, logging in restores the purchase instead. A paid order delivered through CallbackRegistry
 * turns removeAd on, and it stays on after a simulated restart. setUp builds HomeActivity, waits
 * until CallbackRegistry reports initialization, and clears the activities started so far, so each
 * getNextStartedActivity sees only what the test caused.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.otaku.reader.R;
import com.telvelor.rutherford.b.DeviceIdentifier;

import java.util.List;

import net.quavavel.android.OrderInfo;
import net.quavavel.android.QuavavelBrowser;
import net.quavavel.android.callback.CallbackRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.await(CallbackRegistry::isInitialized);
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Builds the input screen, types the number into et_phone and presses btn_save. It returns the
     * activity so callers can check the field's error or wait for it to finish.
     */
    private UserInfoInputActivity enterPhone(String phone) {
        UserInfoInputActivity input = Robolectric.buildActivity(UserInfoInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_phone)).setText(phone);
        input.findViewById(R.id.btn_save).performClick();
        return input;
    }

    /**
     * Registers an account named by the device identifier, so the later phone entry meets an
     * existing account and logs into it.
     */
    private void signUpDeviceUser() throws Exception {
        AVUser user = new AVUser();
        user.setUsername(new DeviceIdentifier(app).getId().toString());
        user.setPassword("PASSWORD_PLACEHOLDER");
        user.signUpInBackground(new com.avos.avoscloud.SignUpCallback() {
            @Override
            public void done(com.avos.avoscloud.AVException e) {
            }
        });
        // Idling runs the posted sign-up callback so a current user exists before callers use
        // getCurrentUser.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortPhoneNumberIsRefused() {
        // Five digits are refused: the field shows an error, the screen stays open, no user is
        // created and no page is started.
        UserInfoInputActivity input = enterPhone("12345");
        assertNotNull(((EditText) input.findViewById(R.id.et_phone)).getError());
        assertFalse(input.isFinishing());
        assertNull(AVUser.getCurrentUser());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void phoneSignsUpAndHomeOpensThePayPage() throws Exception {
        UserInfoInputActivity input = enterPhone("13800138000");
        // Sign-up runs in the background; the screen finishes when it succeeds, and the pay page
        // is started later, so it gets its own wait.
        TestSupport.await(input::isFinishing);
        assertNotNull("signed up", AVUser.getCurrentUser());
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(QuavavelBrowser.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenNameLogsInAndRestoresThePurchase() throws Exception {
        signUpDeviceUser();
        // The removeAd value saved on the account is what the login path reads back to restore the
        // purchase.
        AVUser.getCurrentUser().put("removeAd", true);
        AVUser.getCurrentUser().saveInBackground();
        UserInfoInputActivity input = enterPhone("13800138000");
        TestSupport.await(input::isFinishing);
        assertTrue(QiubaiApplication.removeAd);
        TestSupport.await(() -> "成功找回了你的购买记录，已为你去除应用内广告！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no second purchase", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void paidOrderRemovesAdsForGood() throws Exception {
        signUpDeviceUser();
        OrderInfo order = new OrderInfo();
        order.setOrderId("R1");
        order.setStatus(1);
        // A status-1 order delivered for the signed-up user sets removeAd and shows
        // remove_ad_success.
        CallbackRegistry.deliverOrders(app, List.of(order));
        assertTrue(QiubaiApplication.removeAd);
        assertEquals(home.getString(R.string.remove_ad_success), ShadowToast.getTextOfLatestToast());

        // freshProcess resets the static removeAd to false before onCreate runs again, so seeing
        // it true afterwards shows it is restored from saved state at startup.
        TestSupport.freshProcess();
        app.onCreate();
        assertTrue("a restart keeps ads off", QiubaiApplication.removeAd);
    }
}
