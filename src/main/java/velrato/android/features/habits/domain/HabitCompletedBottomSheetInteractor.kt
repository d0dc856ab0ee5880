package velrato.android.features.habits.domain

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import javax.inject.Inject

/**
 * What the habit detail screen needs to show the completed-habit sheet: the habits' streaks and
 * the texts.
 */
class HabitCompletedBottomSheetInteractor @Inject constructor() {

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var habitStreakInteractor: HabitStreakInteractor
}
