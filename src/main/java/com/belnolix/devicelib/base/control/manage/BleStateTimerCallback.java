/*
 * Handles timer events with no fields of its own: on each firing it starts from
 * BleController.DEFAULT_STATE, which is 0, as its local state.
 */
package com.belnolix.devicelib.base.control.manage;

import com.belnolix.devicelib.utils.timerEvent.TimerEventCallback;

class BleStateTimerCallback implements TimerEventCallback {
    public BleStateTimerCallback() {
        throw new NullPointerException();
    }

    @Override // com.belnolix.devicelib.utils.timerEvent.TimerEventCallback
    public final void onTimerEvent() {
        int state = BleController.DEFAULT_STATE;
        throw new NullPointerException();
    }
}
