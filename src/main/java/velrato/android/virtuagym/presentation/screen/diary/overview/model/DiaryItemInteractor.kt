package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.db.habit.HabitRepository
import javax.inject.Inject

/**
 * Gathers the diary of a period: the activity groups and class events of each day, mapped to
 * rows under a header per day (see [DiaryItemMapper]), with a divider before each month. Today
 * and the day the diary was opened on are always listed; with nothing logged a day shows an empty
 * row to add a workout.
 */
class DiaryItemInteractor @Inject constructor() : DiaryItemMapper() {

    @Inject
    lateinit var activityItemRepository: DiaryActivityItemRepository

    @Inject
    lateinit var eventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var habitRepository: HabitRepository

    suspend fun getDiaryItems(start: Timestamp, end: Timestamp, isOfflineMode: Boolean, openedDay: Timestamp): List<ListItem> {
        val activities = activityItemRepository.getDiaryDayInfoList(start, end)
            .filterIsInstance<DiaryDayActivityGroup>()
            .groupBy { it.timestamp.startOfDay().toMillis() }
        val events = eventItemInteractor.getDiaryDayEventItemsForTimeframe(start.startOfDay(), end.endOfDay())
            .groupBy { it.timestamp.startOfDay().toMillis() }
        val planDays = activityItemRepository.getDaysOfPlanInstances()
        val habits = habitRepository.getAllHabits()

        val today = Timestamp.now().startOfDay()
        val days = (activities.keys + events.keys).toSortedSet()
        if (!today.isBefore(start.startOfDay()) && !today.isAfter(end)) days.add(today.toMillis())
        days.add(openedDay.startOfDay().toMillis())

        val items = mutableListOf<ListItem>()
        var month = -1
        days.forEach { day ->
            val dayTimestamp = Timestamp.fromMillis(day)
            if (dayTimestamp.getMonth() != month) {
                month = dayTimestamp.getMonth()
                items.add(DiaryMonthDividerItem(dayTimestamp))
            }
            val dayItems = mapToDiaryDayItems(day, events, activities, planDays, habits, true, isOfflineMode)
            items.addAll(dayItems)
            // Only the header: nothing logged on the day.
            if (dayItems.size == 1) items.add(DiaryEmptyItem(dayTimestamp))
        }
        return items
    }
}
