/*
 * Keeps a device-local cache of orders so that an order seen before can be recognised. Both
 * methods open a CacheStore with the same configuration and a key derived from device identifiers,
 * so entries belong to this device. verifyOrder saves an order only when checkOrder does not find
 * it.
 */
package net.quavavel.android;

import android.content.Context;

import net.sdk.base.env.device.DeviceInfo;
import net.sdk.base.storage.cache.CacheConfig;
import net.sdk.base.storage.cache.CacheStore;
import net.sdk.base.util.DeviceIdUtil;
import net.sdk.base.util.digest.DigestUtil;
import net.sdk.base.util.log.Logger;

public class OrderVerifier {
	// Derives the storage key from the device identifiers; falls back to the constant on failure
	private static String getStorageKey(Context context) {
		String key = "0x123fbpsw";

		try {
			String imei = (new DeviceInfo(context)).getImei();
			String androidId = DeviceIdUtil.getAndroidId(context);
			String seed = imei + androidId + key;
			// Keeps eight characters of the digest, indices 1 to 8, of the IMEI, the Android ID
			// and the constant joined together.
			key = DigestUtil.digest(seed).substring(1, 9);
		} catch (Throwable e) {
			Logger.logThrowable(e);
		}

		return key;
	}

	public static boolean checkOrder(Context context, OrderInfo order) {
		try {
			CacheConfig config = new CacheConfig(context, "0xfff1bb34", 1);
			CacheStore store = new CacheStore(context, getStorageKey(context), config);
			// Loads into a fresh order that holds only the cache key; the store's load result is
			// returned, and any exception counts as not found.
			return store.load(new OrderInfo(order.getCacheKey()));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// Stores the order unless it is already cached
	public static boolean verifyOrder(Context context, OrderInfo order) {
		// Starts as true, so an order that is already cached reports success without being saved
		// again.
		boolean stored = true;
		if(!checkOrder(context, order)) {
			try {
				CacheConfig config = new CacheConfig(context, "0xfff1bb34", 1);
				stored = new CacheStore(context, getStorageKey(context), config).save(order);
			} catch (Exception e) {
				e.printStackTrace();
				stored = false;
			}
		}

		return stored;
	}
}
