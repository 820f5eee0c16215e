// Stand-in for the Youmi ad SDK's banner: a plain grey placeholder banner. Once attached to a
// window it tells its listener that an ad was received and switched in.
package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdViewListener listener;

    public AdView(Context context, AdSize size) {
        super(context);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onReceivedAd(this);
            listener.onSwitchedAd(this);
        }
    }
}
