package com.belnolix.devicelib.base.protocol.entity;

import java.util.ArrayList;

/**
 * Bytes of one transfer received from the device.
 */
public class ReceiveDataContainer {
    public final ArrayList<Byte> bytes = new ArrayList<>();
}
