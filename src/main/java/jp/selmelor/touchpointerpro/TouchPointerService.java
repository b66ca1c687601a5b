/*
 * PointerService subclass whose onCreate only defers to the base class, with lint's registration
 * warning suppressed.
 */
package jp.selmelor.touchpointerpro;

import android.annotation.SuppressLint;

import jp.selmelor.touchpointerpro.service.PointerService;

@SuppressLint("Registered")
public class TouchPointerService extends PointerService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
