/*
 * KeyboardView that remembers the keyboard it shows and reports long presses on the key with code
 * -5 to an optional listener. On each resize it sets the keyboard's stored total width to the view
 * width through reflection. On Android 2.3.3 and older, it also shrinks and repositions keys when
 * the layout is wider than the view.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.List;

public class MiviRelKeyboardView extends KeyboardView {

    private KeyLongClickListener keyLongClickListener;

    private Keyboard keyboard;

    public MiviRelKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiviRelKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        // The listener runs first, and the parent's result is still returned, so the default
        // long-press behaviour is kept.
        if (popupKey != null && popupKey.codes[0] == -5 && keyLongClickListener != null) {
            keyLongClickListener.onKeyLongClick(popupKey);
        }
        return super.onLongPress(popupKey);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboard != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            int w0 = keyboard.getMinWidth();
            List<Keyboard.Key> keys = keyboard.getKeys();
            int line = 0;
            for (Keyboard.Key k : keys) {
                line += k.width + k.gap;
            }
            // Keys are rescaled only when the minimum width exceeds the view by more than 10 px
            // and the summed key widths overflow it. For example, 480 in a 320 px view gives ratio
            // 0.667, so a 160 px key becomes 106 px.
            if (w0 > w + 10 && line > w) {
                int x = 0;
                float ratio = (float) w / w0;
                for (int i = 0; i < keys.size(); i++) {
                    Keyboard.Key key = keys.get(i);
                    key.width = (int)(key.width * ratio);
                    key.x = x;
                    x += key.width + key.gap;
                    // x restarts after every third key, laying the keys out as rows of three.
                    if (i % 3 == 2) {
                        x = 0;
                    }
                }
            }
        }

        // 通过反射把键盘总宽度设为当前视图宽度
        try {
            // If the field is absent or keyboard is null, the exception is printed and ignored.
            Field field = Keyboard.class.getDeclaredField("mTotalWidth");
            field.setAccessible(true);
            field.set(keyboard, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setKeyboard(Keyboard k) {
        keyboard = k;
        super.setKeyboard(k);
    }

    public void setOnMiviRelKeyLongClickListener(KeyLongClickListener keyLongClickListener) {
        this.keyLongClickListener = keyLongClickListener;
    }

    public interface KeyLongClickListener {
        public void onKeyLongClick(Keyboard.Key key);
    }
}
