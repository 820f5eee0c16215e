// Stand-in for Umeng feedback's screen: a text field, a send button and the messages sent so far.
// A blank message is refused; others are kept by FeedbackAgent on the device.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class FeedbackActivity extends Activity implements View.OnClickListener {
    private FeedbackAgent agent;
    private EditText text;
    private ArrayAdapter<String> sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agent = new FeedbackAgent(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(this);
        text.setHint("请输入您的意见或建议");
        root.addView(text);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);
        root.addView(send);
        ListView list = new ListView(this);
        sent = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, agent.messages());
        list.setAdapter(sent);
        root.addView(list);
        setContentView(root);
    }

    @Override
    public void onClick(View view) {
        String message = text.getText().toString();
        if (message.trim().isEmpty()) {
            text.setError("反馈内容不能为空");
            return;
        }
        agent.send(message);
        sent.add(message);
        text.setText("");
    }
}
