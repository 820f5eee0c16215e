// Stand-in for Umeng feedback: there is no feedback server. Messages sent from the stand-in's own
// screen (FeedbackActivity) are kept on the device, in preferences, and no replies come.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /**
     * Only logs the kept count; the Umeng agent syncs the conversation with its server, fetching
     * replies.
     */
    public void sync() {
        Log.d("umeng", messages().size() + " feedback messages kept, no replies");
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    List<String> messages() {
        List<String> messages = new ArrayList<>();
        try {
            JSONArray stored = new JSONArray(store().getString("messages", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                messages.add(stored.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return messages;
    }

    void send(String message) {
        JSONArray stored = new JSONArray(messages());
        stored.put(message);
        store().edit().putString("messages", stored.toString()).commit();
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }
}
