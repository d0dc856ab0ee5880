/*
 * Stand-in for the QN scale SDK (com.qn.device.constant.QNDisplayModuleType), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.constant;

public enum QNDisplayModuleType {
    NONE, SIMPLE
}
