/*
 * Stand-in for the QN scale SDK (com.qn.device.out.QNConfig), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.out;

/**
 * Scan configuration.
 */
public class QNConfig {
    /** Scan timeout in ms; 0 scans until stopped. */
    public int a;
    /** Offline data contain type of the last broadcast scale. */
    public int b;
}
