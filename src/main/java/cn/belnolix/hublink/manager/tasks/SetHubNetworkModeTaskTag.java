/*
 * Task tag that adds one boolean network-mode flag, false by default, printed ahead of the base
 * task fields.
 */
package cn.belnolix.hublink.manager.tasks;

import cn.belnolix.hublink.manager.base.task.HubLinkTaskTag;

public class SetHubNetworkModeTaskTag extends HubLinkTaskTag {

	public boolean internalOrExternalNetworkMode;

	public SetHubNetworkModeTaskTag() {
		super();
	}

	@Override
	public final String toString() {
		return "SetHubNetworkModeTaskTag{" +
				"internalOrExternalNetworkMode=" + internalOrExternalNetworkMode +
				"} " + super.toString();
	}
}
