/*
 * PointerService subclass whose onCreate only defers to the base class, with lint's registration
 * warning suppressed.
 */
package jp.selmelor.touchpointerpro;

import android.annotation.SuppressLint;

import jp.selmelor.touchpointerpro.service.PointerService;

@SuppressLint("Registered")
public class TouchPointerProService extends PointerService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
