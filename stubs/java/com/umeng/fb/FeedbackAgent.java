// Stand-in for Umeng feedback: no feedback server here; it only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    public void sync() {
        Log.d("umeng", "no feedback to sync");
    }

    public void startFeedbackActivity() {
        Log.d("umeng", "feedback is not available");
    }
}
