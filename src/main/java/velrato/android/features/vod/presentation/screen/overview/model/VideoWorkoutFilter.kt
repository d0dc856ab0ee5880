/*
 * Holds the overview's filter choices, changed in place by the presenter. isEmpty treats a
 * duration option without a minutes range, such as the any-duration option, and a blank search
 * term as no filter.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem

/** The overview's current filter; with nothing set the overview shows its collections. */
class VideoWorkoutFilter {
    var categories: List<BottomSheetFilterOptionItem> = emptyList()
    var equipmentKeys: List<String> = emptyList()
    var duration: BottomSheetDurationFilterOptionItem? = null
    var searchTerm: String? = null

    val isEmpty: Boolean
        get() = categories.isEmpty() && equipmentKeys.isEmpty() && duration?.durationOption?.minutesRange == null &&
            searchTerm.isNullOrBlank()
}
