package net.quavavel.android.listener;

/**
 * Told how init ended: 0 once the device is logged in, else an error code and its message.
 */
public interface InitListener {
    void onInitResult(int code, String msg);
}
