/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the field when a released touch lands on that slot. init picks the icon once
 * and hides it. After that, the text watcher and onFocusChanged each work out from focus and text
 * length whether to show it. onTouchEvent acts only while the slot is filled, so a tap there does
 * nothing while the icon is hidden.
 */
package com.branolia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon on its right, shown while it has focus and text. Tapping the icon
 * empties the field. A drawableRight from the layout is used as the icon when there is one.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Kept here because the right slot is set to null while hidden, so the icon must survive
     * between showings.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 is the right slot, in the order left, top, right, bottom.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // 20dp in pixels: at density 2.0 this gives a 40 by 40 icon.
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            // setCompoundDrawables draws with the bounds the drawable already has, so an unbounded
            // icon would take no space.
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Hides even a layout-supplied icon until the field is focused and has text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks focus too, so text set while another field is focused does not show the
                // icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    /**
     * A tap released on the icon area at the right empties the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The band runs from the icon's left edge to the right padding. With width 300,
        // paddingRight 10 and a 40px icon with no drawable padding, it is x 250 to 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // The watcher then sees length 0 and hides the icon. The event still goes to super
            // below.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
