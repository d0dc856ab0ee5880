package velrato.android.ui.activity.presentation.screen.training.summary.model

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.domain.conversion.Duration
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Builds the values of a training summary; its members are filled by the components (see
 * DaggerFitnessActivityComponent's training summary screen).
 */
class TrainingSummaryOptionsInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var durationCalculator: ActivityDurationCalculator

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var userDetails: UserDetails

    /** The values of a training made of [items]: its duration (each activity's as the calculator gives it), the calories burned and the number of activities. */
    fun createItems(items: List<ActivityDiaryDayItem>): ArrayList<TrainingSummaryItem> {
        val activities = items.map { it.activity }
        val duration = Duration(items.sumOf { durationCalculator.calculateActivityDuration(it.activity, it.editableData.definition.durationType, false).totalSeconds }.toLong(), TimeUnit.SECONDS)
        return arrayListOf(
            TrainingSummaryItem(TrainingSummaryOption.DURATION, resourceRetriever.getString(R.string.duration), durationFormatter.formatClock(duration), ""),
            TrainingSummaryItem(TrainingSummaryOption.CALORIES_BURNED, resourceRetriever.getString(R.string.training_summary_calories),
                activities.sumOf { it.kcal }.toString(), resourceRetriever.getString(R.string.training_summary_kcal)),
            TrainingSummaryItem(TrainingSummaryOption.ACTIVITIES, resourceRetriever.getString(R.string.training_summary_activities), activities.size.toString(), "")
        )
    }
}
