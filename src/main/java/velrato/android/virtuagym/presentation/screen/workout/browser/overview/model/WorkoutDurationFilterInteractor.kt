package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder.WorkoutDurationOption
import velrato.android.common.data.Language
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class WorkoutDurationFilterInteractor {

    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var filterInteractor: WorkoutFilterRetrieveInteractor

    suspend fun getDurationFilterOptions(): List<BottomSheetDurationFilterOptionItem> {
        // The language-dependent unit is lowercased with the app locale and appended to each
        // duration label.
        val unit = resourceRetriever.getString(R.string.minutes_unit).lowercase(Language.getLocale())
        // Id 0 with no duration option is the default entry that applies no duration filter.
        val defaultOption = BottomSheetDurationFilterOptionItem(0, resourceRetriever.getString(R.string.any_duration), null, true)
        val durationOptions = listOf(
            defaultOption,
            BottomSheetDurationFilterOptionItem(id = 1,  name = "< 20 $unit", durationOption = WorkoutDurationOption(true, MinutesRange(max = 16))),
            BottomSheetDurationFilterOptionItem(id = 2,  name = "20 - 40 $unit", durationOption = WorkoutDurationOption(true, MinutesRange(min = 16, max = 40))),
            BottomSheetDurationFilterOptionItem(id = 3, name = "> 40 $unit", durationOption = WorkoutDurationOption(true, MinutesRange(min = 40, max = null)))
        )
        // The false flag marks the multi-day category; it has no minutes range.
        val multiDayWorkoutFilter = WorkoutDurationOption(false, null)
        val multiDayOption = BottomSheetDurationFilterOptionItem(id = 4, name = resourceRetriever.getString(R.string.multi_day_workout_plan), durationOption = multiDayWorkoutFilter)

        // We have to calculate whether to show the Multi day option on runtime.
        // When we have 0 multi day workout programs we remove that option from the list.
        // When we have 0 single day workout programs we do not show any option.
        // When we have all multi day workout programs we also do not show any option.

        var filters = durationOptions.toMutableList()

        // A count of zero or less skips the multi-day option and the total count query.
        val multiDayWorkoutProgramCount = filterInteractor.countWorkouts(WorkoutFilter(category = multiDayWorkoutFilter))

        // If there are no multi day workout programs, we just show the single day options.
        if (multiDayWorkoutProgramCount <= 0) {
            // Returns the default option and the three duration ranges.
            return filters
        }

        // Since we know some multi day workout programs exist we show the multi day workout programs filter option.
        filters.add(multiDayOption)

        // Counts all workouts with an empty filter, to compare against the multi-day count.
        val totalWorkoutCount = filterInteractor.countWorkouts(WorkoutFilter())

        // Equal counts mean every workout is multi-day, so the whole list, including the default
        // option, is dropped.
        if (multiDayWorkoutProgramCount == totalWorkoutCount) {
            // Since there is only multi day workout programs and no single day workouts, we don't show any of the filters.
            filters = arrayListOf()
        }

        return filters
    }

}
