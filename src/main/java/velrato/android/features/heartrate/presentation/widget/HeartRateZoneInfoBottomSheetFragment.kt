/*
 * Shows the name of one heart rate zone, in that zone's colour, in a bottom sheet built from a
 * single centred TextView. The zone can be set before or after the view exists.
 * setMaxHeartRateZone stores it and redraws only while zoneView is held, and onCreateView draws
 * whatever is stored. The zone's enum name is kept across recreation through the saved instance
 * state.
 */
package velrato.android.features.heartrate.presentation.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.features.heartrate.domain.model.HeartRateZone

/** Tells which heart rate zone the user's maximum reached during the activity, in its colour. */
class HeartRateZoneInfoBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stays EASY unless it is set or restored.
     */
    private var maxHeartRateZone: HeartRateZone = HeartRateZone.EASY

    private var zoneView: TextView? = null

    fun setMaxHeartRateZone(zone: HeartRateZone) {
        maxHeartRateZone = zone
        zoneView?.let { show(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns the name saved by onSaveInstanceState back into its constant. With no saved state,
        // the current zone stays.
        savedInstanceState?.getString(KEY_MAX_HEART_RATE_ZONE)?.let { maxHeartRateZone = HeartRateZone.valueOf(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MAX_HEART_RATE_ZONE, maxHeartRateZone.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            // Kept so setMaxHeartRateZone can redraw a sheet that is already open.
            zoneView = this
            show(this)
        }

    override fun onDestroyView() {
        // Released so the fragment no longer holds the destroyed view. Later zone changes then
        // wait for the next onCreateView.
        zoneView = null
        super.onDestroyView()
    }

    /**
     * The text is the enum name as it stands, for example "EASY".
     */
    private fun show(view: TextView) {
        view.text = maxHeartRateZone.name
        view.setTextColor(ContextCompat.getColor(view.context, maxHeartRateZone.colorResId))
    }

    private companion object {
        const val KEY_MAX_HEART_RATE_ZONE = "max_heart_rate_zone"
    }
}
