package net.quavavel.android.session;

import java.util.Comparator;

/**
 * Sorts by expireTime, newest first. Equal times compare as 0, and Collections.sort is stable, so
 * those sessions keep their store order.
 */
class SessionComparator implements Comparator {
    final SessionManager sessionManager;

    SessionComparator(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    // newest expire time first
    public int compareByExpireTime(Session first, Session second) {
        int order = 0;
        try {
            // Values are compared rather than subtracted, so no long-to-int overflow can flip the
            // sign.
            if (first.getExpireTime() > second.getExpireTime()) {
                order = -1;
            } else if (first.getExpireTime() != second.getExpireTime()) {
                order = 1;
            }
            return order;
        } catch (Throwable th) {
        }
        return 0;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByExpireTime((Session) first, (Session) second);
    }
}
