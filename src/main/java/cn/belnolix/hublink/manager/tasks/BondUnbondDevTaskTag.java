/*
 * Task tag for bond or unbond operations that adds a mode flag and a WifiSetResult902 slot,
 * printed before the base fields.
 */
package cn.belnolix.hublink.manager.tasks;

import cn.belnolix.hublink.manager.base.task.HubLinkTaskTag;
import cn.belnolix.hublink.protocol.result.WifiSetResult902;

public class BondUnbondDevTaskTag extends HubLinkTaskTag {
    /**
     * Starts true, so a fresh tag describes a bond task.
     */
    public boolean isBondTask = true;
    public WifiSetResult902 wifiSetResult902;

    public BondUnbondDevTaskTag() {
        super();
    }

    @Override
    public final String toString() {
        return "BondUnbondDevTaskTag{" +
                "isBondTask=" + isBondTask +
                ", wifiSetResult902=" + wifiSetResult902 +
                "} " + super.toString();
    }
}
