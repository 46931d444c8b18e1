/*
 * EditText whose input connection can hand committed text to a callback instead of inserting it.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class CEditText extends AppCompatEditText {
    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps every non-null input connection as mutable, so all committed text goes through
        // PromotionInputConnection.
        InputConnection target = super.onCreateInputConnection(outAttrs);
        return target == null ? null : new PromotionInputConnection(target, true);
    }

    /**
     * Package-private so the inner PromotionInputConnection can read it; null means text is
     * committed normally.
     */
    OnPasteCallback onPasteCallback;


    class PromotionInputConnection extends InputConnectionWrapper {
        public PromotionInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {

            if (onPasteCallback != null) {
                // With a callback set, all committed text, typed or pasted, goes to it and is not
                // inserted unless the callback does so; the returned Boolean is unboxed, so a null
                // result throws.
                return onPasteCallback.onPaste(text.toString());
            } else {
                return super.commitText(text, newCursorPosition);
            }
        }
    }

    /**
     * Can be set or cleared at any time; each commitText call checks the current value.
     */
    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        this.onPasteCallback = onPasteCallback;
    }

    public interface OnPasteCallback {
        /**
         * The result becomes commitText's return value, reporting to the input method whether the
         * commit was handled.
         */
        Boolean onPaste(String text);
    }

}
