/*
 * A six-digit code entry: a row of boxes with a transparent EditText laid over it to take the
 * keystrokes. After every change, the EditText's watcher copies each character into its box and
 * clears the rest. When the text reaches six characters, it calls the listener set through
 * onCompleteListener.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位短信验证码输入框：一排方框显示数字，上面盖一个透明的 EditText 接收输入。
 * 输满 6 位时回调 Listener.onComplete(code)。
 */
public class SmInputView extends FrameLayout {

    public interface Listener {
        void onComplete(String content);
    }

    /**
     * Sets the number of boxes, the input length limit and the length that counts as complete.
     */
    private static final int COUNT = 6;
    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private Listener listener;

    public SmInputView(Context context) {
        this(context, null);
    }

    public SmInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            // The border is about 1 dp, rounded to whole pixels; at density 2.75 that is 3 px.
            bg.setStroke((int) (density + 0.5f), Color.parseColor("#999999"));
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            // Zero width with weight 1 splits the row equally between the boxes, each 48 dp high.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added first, so the EditText added later sits on top and receives taps and
        // keys.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入层：接收键盘输入，文字和光标不可见
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This filter is the only one, so the text never exceeds COUNT and the box loop never
        // overruns.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Boxes past the text length are emptied, so deleting a digit clears its box.
                for (int i = 0; i < COUNT; i++) {
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Fires each time the text reaches six characters. Deleting a digit and typing it
                // again fires again. Nothing happens while no listener is set.
                if (code.length() == COUNT && listener != null) {
                    listener.onComplete(code);
                }
            }
        });
        // Fills the whole view, so a tap anywhere over the boxes focuses the input.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /** 输入层（测试可直接 setText 输入验证码） */
    public EditText getEditText() {
        return editText;
    }
}
