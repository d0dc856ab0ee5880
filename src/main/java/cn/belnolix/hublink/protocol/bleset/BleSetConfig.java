/*
 * Lazily created singleton; because getInstance is synchronized, concurrent first calls still
 * produce one instance. Its public list is a plain ArrayList that starts with one entry.
 */
package cn.belnolix.hublink.protocol.bleset;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设置配置（单例）：集线器默认接收的蓝牙服务
 */
public class BleSetConfig {

    private static BleSetConfig instance;

    public final List<BleSetInfo> bleSetInfos = new ArrayList<BleSetInfo>();

    private BleSetConfig() {
        // Heart rate service, any device name.
        bleSetInfos.add(new BleSetInfo(null, "180D"));
    }

    public static synchronized BleSetConfig getInstance() {
        if (instance == null) {
            instance = new BleSetConfig();
        }
        return instance;
    }
}
