/*
 * Limits the text to digits and to at most CODE_LENGTH characters. A watcher calls the listener
 * whenever a change leaves exactly that many characters. getCode reads the current text and clear
 * empties it.
 */
package anda.travel.driver.widget.code;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Entry of a CODE_LENGTH digit verification code. The listener is called each time the entry
 * becomes complete.
 */
public class CodeInput extends EditText {

    public static final int CODE_LENGTH = 6;

    public interface CodeInputListener {
        void onCodeComplete();
    }

    private CodeInputListener codeInputListener;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts off entered text at six characters, so the length can reach six
        // but never go past it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        setHint("请输入验证码");
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change that leaves six characters, so deleting a digit and
                // typing it again calls the listener again. clear never triggers it, because the
                // length drops to 0.
                if (s.length() == CODE_LENGTH && codeInputListener != null) {
                    codeInputListener.onCodeComplete();
                }
            }
        });
    }

    public void setCodeInputListener(CodeInputListener listener) {
        this.codeInputListener = listener;
    }

    public String getCode() {
        return getText().toString();
    }

    public void clear() {
        setText("");
    }
}
