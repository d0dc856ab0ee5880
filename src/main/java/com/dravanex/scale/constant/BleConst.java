package com.dravanex.scale.constant;

import java.util.UUID;

public class BleConst {
    public static final UUID FOODIET_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID FOODIET_NOTIFY_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID FOODIET_WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /** Internal models that are hidden when they advertise as "QN-Scale". */
    public static final String[] FILTERED_MODELS = {};
}
