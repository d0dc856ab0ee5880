package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.activity.Activity
import javax.inject.Inject

/**
 * Maps a workout's activities, in their order, to [WorkoutDetailActivityItem]s.
 */
class WorkoutDetailActivityItemMapper @Inject constructor() {

    /**
     * @param equipment per activity its definition's equipment slugs as stored, comma separated.
     * @param linkedToNext per activity whether it is linked to the next one; the last activity of
     * a run of linked activities is marked last.
     */
    fun map(
        activities: List<Activity>,
        titles: List<String>,
        thumbnailUrls: List<String?>,
        equipment: List<String?>,
        placeholder: Int,
        dayIds: List<Int>,
        linkedToNext: List<Boolean>
    ): List<WorkoutDetailActivityItem> {
        val items = ArrayList<WorkoutDetailActivityItem>(activities.size)
        activities.forEachIndexed { index, activity ->
            val linkedToPrevious = index > 0 && linkedToNext[index - 1]
            items.add(
                WorkoutDetailActivityItem(
                    activity = activity,
                    title = titles[index],
                    thumbnailUrl = thumbnailUrls[index],
                    placeholder = placeholder,
                    equipment = equipment[index],
                    isPro = false,
                    groupId = dayIds[index],
                    calories = activity.kcal,
                    primaryValue = if (activity.reps.isEmpty()) activity.duration else activity.reps[0],
                    secondaryValue = activity.reps.size,
                    last = linkedToPrevious && !linkedToNext[index]
                )
            )
        }
        return items
    }
}
