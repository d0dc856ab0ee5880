package velrato.android.features.habits.presentation.screen.detail

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.navigation.IHabitsNavigator
import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.habits.domain.HabitCompletedBottomSheetInteractor
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The habit detail: the habit's week, its streaks, the calendar weeks around the picked day, the
 * connection its steps come from and, for a habit tied to a body metric, the metric's newest value.
 */
class HabitDetailViewModel(
    initialState: HabitDetailState,
    val navigator: NavigatorHabits,
    private val habitWeekInteractor: HabitWeekInteractor,
    private val habitStreakInteractor: HabitStreakInteractor,
    val habitsNavigator: IHabitsNavigator,
    private val neoHealthGo: NeoHealthGo,
    private val googleFit: GoogleFit,
    private val healthConnect: HealthConnect,
    val analyticsInteractor: AnalyticsInteractor,
    private val progressLoggingInteractor: ProgressLoggingInteractor,
    private val bodyMetricRepository: BodyMetricRepository,
    private val bodyMetricDataMapper: BodyMetricDataMapper,
    private val userDetails: UserDetails,
    private val habitInteractor: HabitInteractor,
    private val habitCompletedBottomSheetInteractor: HabitCompletedBottomSheetInteractor,
    private val activity: Activity
) : ViewModel() {

    /** What a tap in the detail's header asks for. */
    enum class HeaderClickAction {
        HABIT_SETTINGS
    }

    /** Where the steps of a steps habit come from. */
    class ActiveConnection(val name: String, @DrawableRes val iconRes: Int)

    private val stateFlow = MutableStateFlow(initialState)

    @get:JvmName("currentState")
    val state: HabitDetailState get() = stateFlow.value

    val today: Timestamp get() = Timestamp.now().startOfDay()

    fun getState(): HabitDetailState = stateFlow.value

    fun setState(newState: HabitDetailState) {
        stateFlow.value = newState
    }

    fun updateState(newState: HabitDetailState) = setState(newState)

    @Composable
    fun collectState(): HabitDetailState = stateFlow.collectAsState().value

    fun setBottomSheetState(bottomSheetState: HabitDetailState.BottomSheetState) {
        setState(state.copy(bottomSheetState = bottomSheetState))
    }

    fun trackHabitProgressChanged(action: String) {
        val parameters = AnalyticsParameterBuilder()
            .add(AnalyticsParameterEvent.CONTENT_TYPE, state.habit?.typeTechnicalValue)
            .add(AnalyticsParameterEvent.METHOD, action)
        analyticsInteractor.logEvent(AnalyticsEvent.ACTION_HABIT_STATE_CHANGED, parameters)
    }

    /** Two calendar weeks from [startDate]: the week it falls in and the next. */
    fun loadCalendarWeeks(startDate: Timestamp) {
        val firstDay = startDate.startOfWeek()
        val weeks = listOf(0, 7).map { offset -> (0 until 7).map { firstDay.plusDays(offset + it) } }
        setState(state.copy(visibleDates = weeks, selectedMonth = startDate))
    }

    /** Picks the day in the middle of the visible dates. */
    fun selectMiddleDay() {
        val days = state.visibleDates.flatten()
        if (days.isEmpty()) return
        val middle = days[days.size / 2]
        setState(state.copy(selectedHabitDayTimestamp = middle))
    }

    suspend fun loadLatestHabitWeek() {
        val habit = state.habit ?: return
        val week = withContext(Dispatchers.IO) {
            habitWeekInteractor.getHabitWithDailyGoalsForWeekByType(habit.habitType, Timestamp.now(), false)
        }
        setState(state.copy(habitWeek = week))
    }

    /** The habit's weeks of the visible calendar dates, with each day's progress for the calendar. */
    suspend fun loadHabitWeeksForDate() {
        val habit = state.habit ?: return
        val weeks = withContext(Dispatchers.IO) {
            state.visibleDates.mapNotNull { dates ->
                // A week before the habit was made has no habit week (the interactor throws): it is left out.
                dates.firstOrNull()?.let { runCatching { habitWeekInteractor.getHabitWithDailyGoalsForWeekByType(habit.habitType, it, false) }.getOrNull() }
            }
        }
        val selected = state.selectedHabitDayTimestamp
        setState(
            state.copy(
                habits = weeks,
                selectedHabitDay = selected?.let { day -> weeks.flatMap { it.days }.firstOrNull { it.day.isSameDay(day) } }
            )
        )
    }

    suspend fun loadStreakData() {
        val habit = state.habit ?: return
        val streakData = withContext(Dispatchers.IO) {
            HabitStreakInteractor.loadUserData(habit.habitType)?.streakDataJsonModel
        }
        setState(state.copy(streakData = streakData))
    }

    /** Recounts the habit's streaks from its stored days. */
    suspend fun updateStreakData() {
        habitStreakInteractor.updateLocalStreakHistory(state.habit?.habitType)
    }

    /** The newest value of the body metric the habit is tied to, with the metric's definition. */
    suspend fun loadBodyMetricDataIfNeeded() {
        val metricType = state.habit?.habitType?.connectedBodyMetricType ?: return
        val (newest, definition) = withContext(Dispatchers.IO) {
            bodyMetricRepository.findBetween(metricType, Timestamp.fromMillis(0), Timestamp.now()).lastOrNull() to
                progressLoggingInteractor.definitionRepository.findByMetricType(metricType)
        }
        setState(state.copy(bodyMetric = newest, bodyMetricDefinition = definition))
    }

    /** Logs the tied body metric for the picked day (today when none is picked): 1 when done, 0 when not. */
    suspend fun updateBodyMetricValue(enabled: Boolean) {
        val metricType = state.habit?.habitType?.connectedBodyMetricType ?: return
        val day = state.selectedHabitDayTimestamp ?: Timestamp.now()
        withContext(Dispatchers.IO) {
            bodyMetricRepository.insert(BodyMetric(null, metricType, if (enabled) 1f else 0f, day, Timestamp.now()))
        }
        trackHabitProgressChanged(if (enabled) "log" else "unlog")
        loadBodyMetricDataIfNeeded()
        loadLatestHabitWeek()
        loadHabitWeeksForDate()
    }

    /** For a steps habit, the connection its steps come from: Health Connect, Google Fit or the band. */
    fun updateActiveConnection() {
        val habit = state.habit
        val connection = when {
            habit?.habitType != HabitType.STEPS -> null
            healthConnect.isConnected() -> ActiveConnection(activity.getString(R.string.health_connect), R.drawable.ic_health_connect)
            googleFit.isConnected() -> ActiveConnection(activity.getString(R.string.google_fit_name), R.drawable.ic_bluetooth_device)
            neoHealthGo.isPaired() -> ActiveConnection(activity.getString(neoHealthGo.nameResId), R.drawable.ic_bluetooth_device)
            else -> null
        }
        setState(state.copy(activeConnection = connection))
    }
}

/** Loads the habit's weeks for the picked day off the click path. */
internal suspend fun loadDayDataInBackground(viewModel: HabitDetailViewModel) = viewModel.loadHabitWeeksForDate()
