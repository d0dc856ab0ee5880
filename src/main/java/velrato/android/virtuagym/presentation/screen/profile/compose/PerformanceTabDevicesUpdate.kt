/*
 * Refreshes a devices widget only while the held state has needsRefresh set. The flag is never
 * cleared here, so repeated calls keep updating the widget.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsWidget
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState

private class PerformanceTabDevicesUpdate(
    private val state: UserProfileState,
) : (DevicesConnectionsWidget) -> Unit {

    override fun invoke(widget: DevicesConnectionsWidget) {
        if (state.needsRefresh) {
            widget.onUpdate()
        }
    }
}
