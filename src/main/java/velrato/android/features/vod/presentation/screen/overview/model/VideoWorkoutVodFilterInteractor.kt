/*
 * Builds the four duration choices of the library's filter sheet with labels from string
 * resources, so resourceRetriever must be set before the call. The first option, id 0 with no
 * range and already selected, is the overview presenter's starting duration.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem.DurationOption
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange
import velrato.android.virtuagym.pro.gymnasium.R

/** The filter options of the video library. */
class VideoWorkoutVodFilterInteractor {

    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Id 0 without a range applies no duration filter; the others are up to 20, 20 to 40 and more
     * than 40 minutes.
     */
    fun getDurationOptions(): List<BottomSheetDurationFilterOptionItem> {
        val unit = resourceRetriever.getString(R.string.minutes_short)
        // queryVideos treats both bounds as inclusive, so a video of exactly 20 or 40 minutes
        // matches two options; 20 to 40 becomes 1200 to 2400 seconds.
        return listOf(
            BottomSheetDurationFilterOptionItem(0, resourceRetriever.getString(R.string.any_duration), null, true),
            BottomSheetDurationFilterOptionItem(1, "< 20 $unit", DurationOption(MinutesRange(max = 20)), false),
            BottomSheetDurationFilterOptionItem(2, "20 - 40 $unit", DurationOption(MinutesRange(min = 20, max = 40)), false),
            BottomSheetDurationFilterOptionItem(3, "> 40 $unit", DurationOption(MinutesRange(min = 40)), false)
        )
    }
}
