/*
 * Formats an EditText as a grouped card number by rewriting the whole text after every change.
 * Non-digits are stripped, the number is capped at 16 digits, a space goes before every fourth
 * digit, and the cursor moves to the end. The formatting flag stops its own rewrite from being
 * formatted again. A watcher can only be created through bind.
 */
package com.example.fullenergy.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入：只留数字，最多 16 位，每 4 位加一个空格（如 "1234 5678 9012 3456"，19 个字符）。
 */
public class CardTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * True only while afterTextChanged is writing its own result back.
     */
    private boolean formatting;

    private CardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new CardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace below fires this method again; the flag makes that nested call do nothing.
        if (formatting) {
            return;
        }
        // For example, "1234-5678 90" becomes "1234567890", which is rebuilt as "1234 5678 90".
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 16) {
            digits = digits.substring(0, 16);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before indexes 4, 8 and 12, so 16 digits give 19 characters.
            if (i > 0 && i % 4 == 0) {
                text.append(' ');
            }
            text.append(digits.charAt(i));
        }
        // Writes back only when the text differs, so already formatted text is left untouched.
        if (!text.toString().equals(s.toString())) {
            // A digits-only input type filters out the spaces, so the filters step aside meanwhile.
            InputFilter[] filters = s.getFilters();
            formatting = true;
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), text);
            // The original filters go back on before the cursor moves, so they apply to the next
            // keystroke.
            s.setFilters(filters);
            formatting = false;
            // The cursor always jumps to the end, even after an edit in the middle.
            editText.setSelection(s.length());
        }
    }
}
