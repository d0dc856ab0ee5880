/*
 * Controller lifecycle operations: connect by DeviceUUID with an auto-connect flag, disconnect and
 * release.
 */
package com.belnolix.devicelib.base.control.interfaces;

import com.belnolix.devicelib.base.control.entity.DeviceUUID;

public interface ControllerOperation {
    void connect(DeviceUUID deviceUUID, boolean autoConnect);

    void disconnect();

    void release();
}
