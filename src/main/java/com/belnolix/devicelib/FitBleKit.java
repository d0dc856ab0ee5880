package com.belnolix.devicelib;

/**
 * Entry point of the device SDK; one instance per process.
 */
public class FitBleKit {
    private static volatile FitBleKit instance;

    public static FitBleKit getInstance() {
        if (instance == null) {
            synchronized (FitBleKit.class) {
                if (instance == null) {
                    instance = new FitBleKit();
                }
            }
        }
        return instance;
    }
}
