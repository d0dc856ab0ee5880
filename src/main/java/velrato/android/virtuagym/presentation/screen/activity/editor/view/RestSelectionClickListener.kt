/*
 * Handles the rest-time bottom sheet buttons by type. Codes 0 and 1 step restSeconds up or down to
 * a multiple of five, kept within 0 to 600, and refresh the label. Code 2 and any other code pass
 * the value to the listener.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class RestSelectionClickListener(private val fragment: ActivityRestSelectionBottomSheetFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Adding five and then flooring snaps up to the next multiple: 12 gives
                // floor(17/5)=3, so 15, and 15 gives 20.
                fragment.restSeconds = floor((fragment.restSeconds + 5) / 5f).toInt() * 5
                fragment.restSeconds = min(fragment.restSeconds, 600)
                fragment.binding.selectedTime.text = fragment.formatRestTime()
            }
            1 -> {
                // Subtracting five and then taking the ceiling snaps down: 12 gives ceil(7/5)=2,
                // so 10.
                fragment.restSeconds = ceil((fragment.restSeconds - 5) / 5f).toInt() * 5
                fragment.restSeconds = max(fragment.restSeconds, 0)
                fragment.binding.selectedTime.text = fragment.formatRestTime()
            }
            2 -> {
                fragment.listener?.onApplyToAllSelected(fragment.restSeconds)
            }
            else -> {
                fragment.listener?.onRestSelected(fragment.restSeconds)
            }
        }
    }
}
