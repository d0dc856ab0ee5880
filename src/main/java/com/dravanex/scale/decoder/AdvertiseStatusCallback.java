package com.dravanex.scale.decoder;

/**
 * Advertising state of the scale decoder.
 */
public interface AdvertiseStatusCallback {
    /** Advertising started. */
    void c();

    /** Advertising stopped. */
    void e();
}
