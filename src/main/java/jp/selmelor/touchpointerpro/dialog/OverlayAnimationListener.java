/*
 * Prepares an overlay animation on a layout with at least three children. At start it tints child
 * 1 with the configured centre colour and sets all three to the unused-transmittance alpha. It
 * then resets the inside and centre margins from the overlay's stored values and hides the touch
 * layer. When the animation ends it unlocks the overlay.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getSettings;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

final class OverlayAnimationListener implements Animation.AnimationListener {
    final PointerOverlay outer;
    private final RelativeLayout layout;

    OverlayAnimationListener(PointerOverlay pointerOverlay, RelativeLayout relativeLayout) {
        this.outer = pointerOverlay;
        this.layout = relativeLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        outer.unlock();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Child 1 is a ProgressBar when centre animation is on, and its indeterminate drawable
        // gets the tint. Otherwise its background must be a GradientDrawable. If the setting and
        // the view type disagree, the cast throws ClassCastException.
        if (getSettings().isPointerCenterAnimation()) {
            ((ProgressBar) layout.getChildAt(1)).getIndeterminateDrawable().setColorFilter(getSettings().getPointerCenterColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            ((GradientDrawable) layout.getChildAt(1).getBackground()).setColorFilter(getSettings().getPointerCenterColor(), PorterDuff.Mode.MULTIPLY);
        }
        // Drawable.setAlpha takes 0 (transparent) to 255 (opaque).
        layout.getChildAt(0).getBackground().setAlpha(getSettings().getPointerTransmittanceUnused());
        if (getSettings().isPointerCenterAnimation()) {
            ((ProgressBar) layout.getChildAt(1)).getIndeterminateDrawable().setAlpha(getSettings().getPointerTransmittanceUnused());
        } else {
            layout.getChildAt(1).getBackground().setAlpha(getSettings().getPointerTransmittanceUnused());
        }
        layout.getChildAt(2).getBackground().setAlpha(getSettings().getPointerTransmittanceUnused());

        outer.insideParams.setMargins(outer.insideMargin, outer.insideMargin, outer.insideMargin, outer.insideMargin);
        outer.centreParams.setMargins(outer.centreMargin, outer.centreMargin, outer.centreMargin, outer.centreMargin);

        // The touch layer is hidden as the animation starts; unlock runs only from onAnimationEnd.
        outer.hideTouchLayer();
    }
}
