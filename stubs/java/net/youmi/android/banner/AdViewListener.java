// Stand-in for the Youmi ad SDK's banner listener.
package net.youmi.android.banner;

public interface AdViewListener {
    void onSwitchedAd(AdView adView);

    void onFailedToReceivedAd(AdView adView);

    void onReceivedAd(AdView adView);
}
