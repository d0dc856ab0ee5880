/*
 * Callback for receiving each scan result as a BluetoothBean.
 */
package com.belnolix.devicelib.base.control.interfaces;

import com.belnolix.devicelib.base.control.entity.BluetoothBean;

public interface BleScanCallBack {
    void onDeviceFound(BluetoothBean bean);
}
