/*
 * Stand-in for the QN scale SDK (com.qn.device.constant.QNInfoConst), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.constant;

import java.util.Arrays;
import java.util.List;

public class QNInfoConst {
    /** Bluetooth names of the SDK's own devices. */
    public static final List<String> a = Arrays.asList("QN-Scale", "QN-HS");
}
