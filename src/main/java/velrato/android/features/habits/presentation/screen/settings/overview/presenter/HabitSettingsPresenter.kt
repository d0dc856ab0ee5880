/*
 * Drives the habit settings overview screen. It loads rows through HabitSettingsInteractor and
 * hands them to the View. It also turns enable and disable toggles into a saved end timestamp plus
 * an analytics event. Saves and loads run in coroutines on the base presenter's scope, while
 * analytics calls run directly in the calling method. view must be assigned before loadHabits or
 * updateHabitEnabled is called, because both read it.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.presenter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class HabitSettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var habitsSettingsInteractor: HabitSettingsInteractor

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var navigatorHabits: NavigatorHabits

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    val compositeSubscription = CompositeSubscription()

    lateinit var view: View

    /**
     * The screen is tracked right after the load is launched, without waiting for it, so tracking
     * happens even if the load later fails.
     */
    fun loadHabits() {
        scope.launch {
            val allHabits = habitsSettingsInteractor.getAllHabits()
            view.showHabits(allHabits)
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_SETTINGS)
    }

    /**
     * Enabling clears timestampEnd and disabling stamps it with the current time; the item's habit
     * is changed in place before it is saved.
     */
    fun updateHabitEnabled(
        habit: HabitSettingsItem,
        isEnabled: Boolean
    ) {
        // Each toggle launches its own coroutine. The end timestamp is read inside that coroutine,
        // so it reflects when the coroutine runs.
        if (isEnabled) {
            scope.launch {
                // A null timestampEnd marks the habit as still active.
                habit.habit.timestampEnd = null
                habitInteractor.updateHabit(habit.habit)
            }
        } else {
            scope.launch {
                habit.habit.timestampEnd = Timestamp.now()
                habitInteractor.updateHabit(habit.habit)
            }
        }

        // The event is built and sent at once, before the launched save finishes and whether or
        // not it succeeds.
        val analyticsEvent = AnalyticsParameterBuilder()
        // The view supplies the readable name, and the habit type's technicalValue serves as the
        // content id.
        analyticsEvent.add(AnalyticsParameterEvent.CONTENT_NAME, view.getContentName(habit.habit))
        analyticsEvent.add(AnalyticsParameterEvent.CONTENT_ID, habit.habit.habitType.technicalValue)
        analyticsInteractor.trackEvent(
            if (isEnabled) AnalyticsEvent.ACTION_HABIT_TYPE_ENABLED else AnalyticsEvent.ACTION_HABIT_TYPE_DISABLED,
            analyticsEvent
        )

    }

    /**
     * This is the screen's contract. It receives the rows to display and supplies display names
     * for analytics.
     */
    interface View {

        fun showHabits(allHabits: List<HabitSettingsItem>)

        fun getContentName(habit: Habit): String

    }
}
