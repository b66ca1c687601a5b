/*
 * Links an overlay activity base to one PointerControl. It creates key, click and touch listeners
 * bound to itself and records the control in a static field. On visibility changes it either
 * leaves full screen and may show the touch layer, or hides the touch layer and unlocks.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getSettings;

import android.view.View;

import jp.selmelor.base.overlay.BaseActivityBase;

public final class PointerOverlayController extends BaseActivityBase {
    public static jp.selmelor.base.marker.DefaultCallback defaultCallback = new DialogDelayer();
    final PointerControl control;
    public View.OnKeyListener keyListener = new BackKeyListener(this);
    public View.OnClickListener clickListener = new PointerButtonClickListener(this);
    public View.OnTouchListener touchListener = new RawTouchListener(this);
    public View.OnTouchListener bubbleTouchListener = new BubbleTouchListener(this);
    public com.b.a.a.a.m viewListener = new ConnectCallback(this);
    boolean active = false;

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Trace: with fullscreen-display-disable on and visible true, an inactive controller exits
        // full screen. It then shows the touch layer only if fullscreen-disable is also on; an
        // active one does nothing. Every other case hides the touch layer and unlocks.
        if (getSettings().isFullscreenDisplayDisable() && visible) {
            if (!this.active) {
                this.control.exitFullScreen();
                if (getSettings().isFullscreenDisable()) {
                    this.control.showTouchLayer();
                }
            }
        } else {
            this.control.hideTouchLayer();
            this.control.unlock();
        }
    }


    public PointerOverlayController(PointerControl pointerControl) {
        this.control = pointerControl;
        // sharedControl is replaced by each new instance, so it holds the most recently
        // constructed controller's control.
        sharedControl = pointerControl;
    }

    static PointerControl sharedControl;

    public final boolean isActive() {
        return this.active;
    }
}
