// Stand-in for Umeng update's listener: status 0 update available, 1 up to date, 3 timed out.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
