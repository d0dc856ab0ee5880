package com.belnolix.devicelib.base.api;

import com.belnolix.devicelib.base.protocol.CommonProtocol;

/**
 * Product manager: receives what its protocol decoded and sends commands through it.
 */
public class Manager {
    public CommonProtocol protocol;

    public final CommonProtocol getProtocol() {
        return protocol;
    }

    public final void setProtocol(CommonProtocol protocol) {
        this.protocol = protocol;
        protocol.manager = this;
    }

    /**
     * Parsed data by level (data type) and type (data key).
     */
    public void onDataReceived(int level, int type, Object message) {
    }

    /**
     * Parsed device data by command id and key.
     */
    public void onDeviceMessage(int cmdid, int key, Object objects) {
    }

    public final void sendCommand(int cmdid, int key, Object objects) {
        if (protocol != null) {
            protocol.sendAppCommand(cmdid, key, objects);
        }
    }
}
