package com.telvelor.rutherford;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import picturesite.PictureSite;

/**
 * What the tests share: a fresh process's state with the picture site stand-in running, waiting
 * on background work, and a host fix.
 */
public class TestSupport {
    public static PictureSite site;
    private static final Object[][] STATICS = {
            {net.quavavel.android.callback.CallbackRegistry.class, "initListener", null},
            {net.quavavel.android.callback.CallbackRegistry.class, "payListener", null},
            {net.quavavel.android.callback.CallbackRegistry.class, "initialized", false},
            {net.quavavel.android.session.SessionManager.class, "instance", null},
            {net.quavavel.android.ChannelInfo.class, "current", null},
            {net.quavavel.android.endpoint.AppSettings.class, "instance", null},
            {net.quavavel.android.config.ChannelPreferences.class, "instance", null},
            {com.telvelor.rutherford.b.UserManager.class, "instance", null},
            {com.avos.avoscloud.AVUser.class, "currentUser", null},
            {com.umeng.update.UmengUpdateAgent.class, "listener", null},
            {com.umeng.update.UmengUpdateAgent.class, "autoPopup", true},
            {QiubaiApplication.class, "removeAd", false}};

    /** The app and its libraries keep process-wide state; each test starts as a new process. */
    public static void freshProcess() throws Exception {
        if (site == null) {
            site = PictureSite.start();
        }
        for (Object[] entry : STATICS) {
            Field field = ((Class<?>) entry[0]).getDeclaredField((String) entry[1]);
            field.setAccessible(true);
            field.set(null, entry[2]);
        }
        // AppCompat's TintResources load drawable classes through the system class loader, which
        // under Robolectric holds an uninstrumented android-all. Inflating the indeterminate
        // progress drawable once through the app's resources caches its sandboxed constructor.
        new ProgressBar(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
