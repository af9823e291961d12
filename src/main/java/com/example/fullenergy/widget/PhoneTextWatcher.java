/*
 * bind makes the field a phone field with a 13-character limit and attaches the watcher. Each
 * change is reformatted through format, which keeps up to 11 digits grouped 3-4-4.
 */
package com.example.fullenergy.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入格式化为 3-4-4，例如 "138 0013 8000"（13 个字符）
 */
public class PhoneTextWatcher implements TextWatcher {

    public static void bind(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // This replaces any filters the field already had. 13 is 11 digits plus two spaces.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        editText.addTextChangedListener(new PhoneTextWatcher());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String formatted = format(s.toString());
        if (!formatted.equals(s.toString())) {
            // 修改会再次回调本方法，此时文本已是格式化后的，不再改动
            s.replace(0, s.length(), formatted);
        }
    }

    /**
     * Drops non-digits and keeps the first 11. For example, "138" stays "138", "1380" becomes "138
     * 0", and "13800138000" becomes "138 0013 8000".
     */
    static String format(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        if (digits.length() <= 3) {
            return digits;
        }
        if (digits.length() <= 7) {
            return digits.substring(0, 3) + " " + digits.substring(3);
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }
}
