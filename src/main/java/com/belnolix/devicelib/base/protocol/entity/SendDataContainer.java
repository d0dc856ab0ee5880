package com.belnolix.devicelib.base.protocol.entity;

import java.util.ArrayList;

/**
 * Bytes of one transfer to the device; byte 0 is the data type, byte 1 the op code.
 */
public class SendDataContainer {
    public final ArrayList<Byte> bytes = new ArrayList<>();
}
