/*
 * Touch listener that starts a new thread running ViewActionRunnable on each press and calls
 * performClick on release. It always returns false, so the view's own touch handling still runs.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class PointerTouchListener implements View.OnTouchListener {
    private final PointerControl pointerControl;

    PointerTouchListener(PointerControl control) {
        this.pointerControl = control;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
            case MotionEvent.ACTION_DOWN:
                new Thread(new ViewActionRunnable(this, pointerControl)).start();
                break;
        }
        return false;
    }
}
