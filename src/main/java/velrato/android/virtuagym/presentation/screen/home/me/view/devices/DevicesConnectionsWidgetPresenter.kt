/*
 * Holds the injected navigator, connection model and user details, which the widget reads
 * directly. The presenter has no logic of its own. The widget supplies view in onShown, and the
 * View interface lists the calls the widget makes on itself through it.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import java.util.ArrayList
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DevicesConnectionsWidgetPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var model: ConnectionOverviewModel

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Must be assigned before it is read; reading it earlier throws.
     */
    lateinit var view: View

    interface View {
        fun setConnections(connections: ArrayList<ConnectionListItem>)
        fun hide()
        fun show()
        fun showDevicesFitnessPromo()
        fun showDevicesCoachPromo()
        fun showPromoSpacing()
        fun showHealthConnectPromo()
        fun hidePromos()
        fun onOpenDeviceManager()
    }
}
