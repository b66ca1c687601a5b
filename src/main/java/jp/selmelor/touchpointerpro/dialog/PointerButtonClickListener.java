/*
 * Pointer button handler that shows the overlay and clears the accessibility-active flag. It then
 * opens the terms agreement dialog for the same control.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.setAccessibilityActive;

import android.view.View;

final class PointerButtonClickListener implements View.OnClickListener {
    final PointerOverlayController outer;

    PointerButtonClickListener(PointerOverlayController pointerOverlayController) {
        this.outer = pointerOverlayController;
    }

    @Override
    public final void onClick(View view) {
        outer.control.show();
        setAccessibilityActive(false);
        Dialogs.showTermsAgreement(outer.control);
    }
}
