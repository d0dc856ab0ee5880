/*
 * Stand-in for the QN scale SDK (com.qn.device.listener.QNBleDeviceDiscoveryListener), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.listener;

import com.qn.device.out.QNBleDevice;

/**
 * Scan events, as the scan receiver and dispatch task call them.
 */
public interface QNBleDeviceDiscoveryListener {
    /** A broadcast scale reading was applied. */
    void a();

    /** The scan stopped. */
    void b();

    /** The scan started. */
    void c();

    /** A new device was discovered. */
    void d(QNBleDevice device);

    /** A kitchen scale reading was applied. */
    void e();

    /** The scan failed with the given code. */
    void f(int code);
}
