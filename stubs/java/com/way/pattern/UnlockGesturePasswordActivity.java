// Stand-in for the gesture-lock library's lock screen: the pattern is entered by tapping the 9
// cells in order (each at most once), then "确定". With the extra "change_lock" it sets a new
// pattern of at least 4 cells; without it, it checks the entered pattern against the saved one.
package com.way.pattern;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.way.view.LockPatternHelper;

public class UnlockGesturePasswordActivity extends Activity implements View.OnClickListener {
    private static final int MIN_CELLS = 4;
    private final StringBuilder pattern = new StringBuilder();
    private final Button[] cells = new Button[9];
    private LockPatternHelper helper;
    private boolean changeLock;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new LockPatternHelper(this);
        changeLock = getIntent().getBooleanExtra("change_lock", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(this);
        root.addView(message);
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(this);
            for (int column = 0; column < 3; column++) {
                int cell = row * 3 + column;
                cells[cell] = new Button(this);
                cells[cell].setText(String.valueOf(cell + 1));
                cells[cell].setTag(cell + 1);
                cells[cell].setOnClickListener(this);
                line.addView(cells[cell]);
            }
            root.addView(line);
        }
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(this);
        root.addView(done);
        setContentView(root);
        restart(changeLock ? "请连接至少4个点，设置新的解锁图案" : "请画出解锁图案");
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            pattern.append(view.getTag());
            view.setEnabled(false);
        } else if (changeLock && pattern.length() < MIN_CELLS) {
            restart("至少连接4个点，请重试");
        } else if (changeLock) {
            helper.savePattern(pattern.toString());
            Toast.makeText(this, "解锁图案已设置", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else if (helper.checkPattern(pattern.toString())) {
            setResult(RESULT_OK);
            finish();
        } else {
            restart("图案错误，请重试");
        }
    }

    private void restart(String text) {
        pattern.setLength(0);
        for (Button cell : cells) {
            cell.setEnabled(true);
        }
        message.setText(text);
    }
}
