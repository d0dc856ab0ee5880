/*
 * Single-method callback run when a timer event fires.
 */
package com.belnolix.devicelib.utils.timerEvent;

public interface TimerEventCallback {
    void onTimerEvent();
}
