/*
 * A leanback vertical grid that, while loop is true, wraps d-pad selection between its first and
 * last rows. It consumes the wrapping key so the default focus search does not run. Looping is on
 * by default and setLoop turns it off.
 */
package com.dramevo.TBRsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

public class LiveVerticalGridView extends VerticalGridView {

    public boolean loop = true;

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    // When looping, d-pad down on the last row goes to the first and up on the first to the last
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // last is -1 when there is no adapter or no items, and that skips wrapping. With 5 items
        // last is 4, so down on row 4 selects row 0.
        int last = getAdapter() == null ? -1 : getAdapter().getItemCount() - 1;
        // Only key-down is checked, so the matching key-up goes to the normal handling.
        if (loop && last >= 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && getSelectedPosition() == last) {
                setSelectedPosition(0);
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getSelectedPosition() == 0) {
                setSelectedPosition(last);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
