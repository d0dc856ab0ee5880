package com.belnolix.devicelib.base.control.entity;

import java.util.UUID;

/**
 * GATT service and characteristics a controller talks to.
 */
public class DeviceUUID {
    public UUID serviceUuid;
    public UUID writeUuid;
    public UUID notifyUuid;
}
