/*
 * Checks that OrderVerifier remembers verified orders by id in a versioned CacheStore, and that
 * PayErrorMessages maps known codes to fixed texts and unknown codes to a message that includes
 * the code.
 */
package net.quavavel.android;

import static org.junit.Assert.*;

import android.app.Application;

import java.lang.reflect.Method;

import net.sdk.base.storage.cache.CacheConfig;
import net.sdk.base.storage.cache.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderVerifierTest {

    /**
     * Every order built here has the pay type "sms"; only the id and status vary.
     */
    private static OrderInfo order(String id, int status) {
        OrderInfo order = new OrderInfo();
        order.setOrderId(id);
        order.setPayType("sms");
        order.setStatus(status);
        return order;
    }

    @Test
    public void verifiedOrderIsFoundAndNotSavedTwice() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        OrderInfo paid = order("A100", 1);
        // checkOrder is false until verifyOrder has recorded the id. After that, a check with the
        // same id succeeds whatever its status, while a different id stays unknown.
        assertFalse(OrderVerifier.checkOrder(context, paid));
        assertTrue(OrderVerifier.verifyOrder(context, paid));
        assertTrue(OrderVerifier.checkOrder(context, order("A100", 0)));
        assertFalse(OrderVerifier.checkOrder(context, order("A101", 1)));

        // Verifying the same order again with status 2 still returns true, but the stored record
        // keeps the first save's status 1.
        paid.setStatus(2);
        assertTrue(OrderVerifier.verifyOrder(context, paid));
        // getStorageKey is private, so reflection is used to open the same store the verifier
        // writes. Reading with version 1 finds the record, while version 2 finds nothing, so
        // stored entries are tied to the cache version.
        Method storageKey = OrderVerifier.class.getDeclaredMethod("getStorageKey", android.content.Context.class);
        storageKey.setAccessible(true);
        CacheStore store = new CacheStore(context, (String) storageKey.invoke(null, context), new CacheConfig(context, "0xfff1bb34", 1));
        // An OrderInfo built from a cache key is an empty record that load fills in.
        OrderInfo stored = new OrderInfo(paid.getCacheKey());
        assertTrue(store.load(stored));
        assertEquals("the first save stays", 1, stored.getStatus());
        assertEquals("A100", stored.getOrderId());
        assertFalse("another version of the cache sees nothing",
                new CacheStore(context, (String) storageKey.invoke(null, context), new CacheConfig(context, "0xfff1bb34", 2)).load(new OrderInfo(paid.getCacheKey())));
    }

    @Test
    public void errorMessagesForKnownAndUnknownCodes() {
        assertEquals("参数错误", PayErrorMessages.getErrorMessage(-1));
        assertEquals("APPKEY不合法", PayErrorMessages.getErrorMessage(110));
        // As 999 shows, an unmapped code yields a connection-failure text that ends with the code
        // itself.
        assertEquals("连接失败，错误码999", PayErrorMessages.getErrorMessage(999));
    }
}
