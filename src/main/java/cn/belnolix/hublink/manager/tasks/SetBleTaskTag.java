/*
 * Task tag for BLE settings that collects results keyed by package number and counts successes on
 * top of the base task fields.
 */
package cn.belnolix.hublink.manager.tasks;

import cn.belnolix.hublink.manager.base.task.HubLinkTaskTag;
import cn.belnolix.hublink.manager.entity.AccessType;

import java.net.InetSocketAddress;
import java.util.Hashtable;

public class SetBleTaskTag extends HubLinkTaskTag {
	/**
	 * The reference is final but the contents change; Hashtable is synchronized and rejects null
	 * keys and values.
	 */
	public final Hashtable pkgNumBleSetResultMap = new Hashtable();

	public int successCnt;

	public SetBleTaskTag() {
		super();
	}

	public SetBleTaskTag(AccessType at, InetSocketAddress sender, InetSocketAddress receiver) {
		// Marks the task internal, with hub id 0 and no BleSetInfo in extraInfo.
		super(true, 0, at, sender, receiver, null);
	}

	@Override
	public final String toString() {
		return "SetBleTaskTag{" +
				"pkgNumBleSetResultMap=" + pkgNumBleSetResultMap +
				", successCnt=" + successCnt +
				"} " + super.toString();
	}

}
