/*
 * Delivers one found device to a scanner's scan callback as a Runnable, so the notification can be
 * posted to another thread.
 */
package com.belnolix.devicelib.base.control.manage;

import com.belnolix.devicelib.base.control.entity.BluetoothBean;
import com.belnolix.devicelib.base.control.interfaces.BleScanCallBack;

class BleScanCallbackNotifier implements Runnable {
    public final BluetoothBean bean;
    public final BleScanner scanner;

    public BleScanCallbackNotifier(BleScanner bleScanner, BluetoothBean bluetoothBean) {
        this.scanner = bleScanner;
        this.bean = bluetoothBean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The callback is looked up when run executes, so a callback cleared after posting
        // suppresses the delivery.
        BleScanCallBack bleScanCallBack = this.scanner.scanCallBack;
        if (bleScanCallBack != null) {
            bleScanCallBack.onDeviceFound(this.bean);
        }
    }
}
