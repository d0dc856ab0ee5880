/*
 * Loads the club's zones for the selection sheet in a coroutine tied to the injected lifecycle. It
 * marks the zone matching the given id and keeps the list, so selectedZones can report what has
 * been picked. The view is set in initialize, before loading starts.
 */
package velrato.android.features.devices.presentation.widget.fitzone.selection.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import velrato.android.common.domain.UserDetails
import velrato.android.features.devices.domain.api.fitzone.FitzoneZoneRequester
import velrato.android.features.devices.presentation.widget.fitzone.selection.model.ZoneItem
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Loads the primary club's Fitzone zones into the selection sheet, the zone with the given id
 * picked, and keeps which zones are picked.
 */
class FitzoneSelectionPresenter @Inject constructor() {

    interface View {
        fun showZones(zones: List<ZoneItem>)
        fun showError()
        fun setPromotionVisible(visible: Boolean)
        fun onZoneSelected(zone: ZoneItem)
    }

    @Inject
    lateinit var fitzoneZoneRequester: FitzoneZoneRequester

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var lifecycle: Lifecycle

    lateinit var view: View

    private var zones: List<ZoneItem> = emptyList()

    /**
     * Recomputed on every read, so isSelected changes made to the items after loading show up
     * here; stays empty until a load succeeds.
     */
    val selectedZones: List<ZoneItem>
        get() = zones.filter { it.isSelected }

    /** A failed request shows the error instead of the zones. */
    fun initialize(view: View, zoneId: Long?) {
        this.view = view
        lifecycle.coroutineScope.launch {
            val loaded = try {
                fitzoneZoneRequester.getZones(userDetails.getClubId())
            } catch (exception: Exception) {
                // Cancellation is rethrown so the coroutine still stops when the lifecycle ends,
                // instead of showing an error.
                if (exception is CancellationException) throw exception
                Logger.logException(exception)
                view.showError()
                return@launch
            }
            // A null zoneId selects nothing. Ids are compared as strings, so zoneId 42 selects the
            // item whose id is "42".
            loaded.forEach { it.isSelected = it.id == zoneId?.toString() }
            zones = loaded
            view.showZones(loaded)
        }
    }
}
