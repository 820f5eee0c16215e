package net.quavavel.android.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sdk.core.device.info.DeviceInfo;
import net.sdk.core.storage.cache.CacheCipher;
import net.sdk.core.storage.cache.CacheStore;
import net.sdk.core.util.AndroidIdUtil;
import net.sdk.core.util.crypto.HashUtil;
import net.sdk.core.util.data.StringUtil;
import net.sdk.core.util.log.Logger;
import net.quavavel.android.UserInfo;
import net.quavavel.android.endpoint.AppSettings;

/**
 * Process-wide holder for the stored sessions and the one in use. The store name and cipher depend
 * on the device ids.
 */
public class SessionManager {
    private static SessionManager instance = null;
    private CacheStore sessionStore;
    private Context context;
    private Session currentSession;

    /**
     * Returns the first 10 characters of the hash of IMEI + Android ID + a fixed suffix. Returns
     * "" if anything throws.
     */
    public static String getDeviceHash(Context context) {
        String deviceHash = "";
        try {
            deviceHash = HashUtil.hash(new DeviceInfo(context).getImei() + AndroidIdUtil.getAndroidId(context) + "0xad58d3").substring(0, 10);
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        return deviceHash;
    }

    /**
     * Concatenates Android ID first, then IMEI, so the hash differs from getDeviceHash().
     * substring(1, 15) keeps 14 characters. Returns "" on failure.
     */
    public static String getDeviceCode(Context context) {
        String deviceCode = "";
        try {
            deviceCode = HashUtil.hash(AndroidIdUtil.getAndroidId(context) + new DeviceInfo(context).getImei() + "0xad58d3").substring(1, 15);
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        return deviceCode;
    }

    /**
     * The store name is 8 characters, substring(1, 9), of the hash. If reading ids or hashing
     * throws, the fixed seed is used instead, which points to a different store.
     */
    private static String buildStoreKey(Context context) {
        String storeKey = "5cS71sCy";
        try {
            String imei = new DeviceInfo(context).getImei();
            String androidId = AndroidIdUtil.getAndroidId(context);
            String seed = imei + androidId + "5cS71sCy";
            Logger.logFormat("imei = %s ,androidid = %s", imei, androidId);
            storeKey = HashUtil.hash(seed).substring(1, 9);
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        return storeKey;
    }

    /**
     * The store name is fixed here. Sessions written earlier are only found while the device ids
     * hash to the same name.
     */
    private SessionManager(Context context) {
        this.context = context;
        this.sessionStore = new CacheStore(context, buildStoreKey(context), new CacheCipher(context, "NMrY528poBxc", 1));
    }

    /**
     * Created lazily. The Context from the first call is kept, and later Context arguments are
     * ignored.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    private void sortSessions(List sessions) {
        Collections.sort(sessions, new SessionComparator(this));
    }

    /**
     * Each store key seeds a blank Session that the store then fills. Entries that fail to load
     * are skipped. Never returns null. On an exception, the sessions read so far are still sorted
     * and returned. Clearing the account affects only the in-memory copies.
     */
    public List loadSessions() {
        List sessionList = new ArrayList();
        try {
            if (this.sessionStore != null) {
                String[] tokens = this.sessionStore.getKeys();
                if (tokens != null) {
                    for (String token : tokens) {
                        Session session = new Session(token);
                        if (this.sessionStore.load(session)) {
                            AppSettings settings = AppSettings.getInstance(this.context);
                            if (!settings.shouldKeepAccount()) {
                                session.setAccount("");
                            }
                            sessionList.add(session);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        sortSessions(sessionList);
        return sessionList;
    }

    /**
     * Reads and sorts the whole store on every call. Returns null for an empty id, when nothing
     * matches, or on any error. With duplicates, the match with the latest expireTime wins.
     */
    public Session findSessionById(String sessionId) {
        if (StringUtil.isEmpty(sessionId)) {
            return null;
        }
        try {
            List sessions = loadSessions();
            if (sessions != null) {
                Iterator iterator = sessions.iterator();
                while (iterator.hasNext()) {
                    Session s = (Session) iterator.next();
                    if (sessionId.equals(s.getSessionId())) {
                        return s;
                    }
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * The account is blanked on the passed object itself, before saving, when settings say not to
     * keep it.
     */
    public boolean saveSession(Session session) {
        boolean saved = false;
        try {
            if (session != null) {
                AppSettings settings = AppSettings.getInstance(this.context);
                if (!settings.shouldKeepAccount()) {
                    session.setAccount("");
                }
            }
            saved = this.sessionStore.save(session);
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        return saved;
    }

    /**
     * Falls back to the stored session with the latest expireTime. While the store is empty the
     * result stays null, and the store is read again on the next call.
     */
    public Session getCurrentSession() {
        if (this.currentSession == null) {
            List sessions = loadSessions();
            if (sessions != null && sessions.size() > 0) {
                this.currentSession = (Session) sessions.get(0);
            }
        }
        return this.currentSession;
    }

    public void setCurrentSession(Session currentSession) {
        this.currentSession = currentSession;
    }

    public UserInfo getUserInfo() {
        Session session = getCurrentSession();
        return session != null ? session.getUserInfo() : null;
    }
}
