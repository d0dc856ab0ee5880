/*
 * Eager singleton for the current QNConfig; the volatile field makes a newly assigned config
 * visible to every thread.
 */
package app.device.core.config;

import com.qn.device.out.QNConfig;

/**
 * Holds the scan configuration in use.
 */
public class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public volatile QNConfig config = new QNConfig();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
