/*
 * Stateless factory: each call creates a new DevicesConnectionsWidget for the given context and
 * keeps no reference to it.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Context

import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsWidget

object PerformanceTabDevicesFactory : (Context) -> DevicesConnectionsWidget {
    override fun invoke(context: Context) = DevicesConnectionsWidget(context)
}
