package velrato.android.features.devices.injection.component

import dagger.Component
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetContent

/**
 * View graph of the external-device widgets: the Fitzone selection sheet.
 */
@Component
interface ExternalDevicesViewComponent {

    fun inject(view: FitzoneSelectionBottomSheetContent)
}
