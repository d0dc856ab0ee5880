package velrato.android.features.habits

import android.app.Activity
import android.content.ContentValues
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateTable
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.HabitActivityDataInteractor
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.HabitTable
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakUpdateRepository
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.screen.library.HabitLibraryState
import velrato.android.features.habits.presentation.screen.library.HabitLibraryViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.logSteps

/**
 * The habits as the screens join them: habits and activities in the app's database, the week and
 * streak interactors on top, the settings presenter switching a habit off.
 */
@RunWith(RobolectricTestRunner::class)
class HabitsTest {

    @get:Rule
    val helper = TablesDatabase(
            HabitTable(), ActivityTable(), ActivityDefinitionTable(), HabitStreakUpdateTable(), BodyMetricTable()
        )
    private val context = AppStart.application()

    private val userDetails = UserDetails().also {
        it.context = context
        it.resourceRetriever = ResourceRetriever(context)
    }
    private val habitFactory = HabitFactory().also { it.userDetails = userDetails }
    private val habitInteractor = HabitInteractor().also {
        it.habitRepository = HabitRepository().also { repository ->
            repository.userDetails = userDetails
            repository.habitDataMapper = HabitDataMapper()
        }
        it.habitFactory = habitFactory
        it.habitDataMapper = HabitDataMapper()
        it.clubFeatures = ClubFeatures()
    }
    private val activityData = HabitActivityDataInteractor().also {
        it.activityDurationCalculator = ActivityDurationCalculator()
        it.habitFactory = habitFactory
        it.habitActivityRepository = HabitActivityRepository().also { repository ->
            repository.userDetails = userDetails
            repository.habitActivityMapper = HabitActivityMapper()
        }
        it.activityRepository = ActivityRepository()
        it.userDetails = userDetails
    }
    private val bodyMetricData = HabitBodyMetricDataInteractor().also {
        it.bodyMetricRepository = BodyMetricRepository().also { repository -> repository.userDetails = userDetails }
        it.habitFactory = habitFactory
        it.userDetails = userDetails
    }
    private val weekInteractor = HabitWeekInteractor().also {
        it.habitInteractor = habitInteractor
        it.habitActivityDataInteractor = activityData
        it.habitBodyMetricDataInteractor = bodyMetricData
        it.userDetails = userDetails
        it.clubFeatures = ClubFeatures()
    }

    @Before
    fun openDatabase() {
        helper.writableDatabase.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, 1)
            put(ActivityDefinitionTable.NAME, "Walking")
            put(ActivityDefinitionTable.TYPE, Type.CARDIO.ordinal)
            put(ActivityDefinitionTable.INTENSITY, 3.0)
        })
        VelratoAppBase.prefs.setInt(USER_ID, "profile.userid")
    }

    private fun createHabit(type: HabitType, created: Timestamp, dailyGoal: Float = 1000F): Habit {
        val habit = habitFactory.createHabit(type, dailyGoal).copy(created = created)
        InsertHabits(listOf(habit)).execute()
        return habitInteractor.habitRepository.findHabitByType(type, USER_ID)!!
    }

    private fun streakInteractor() = HabitStreakInteractor().also {
        it.habitRepository = habitInteractor.habitRepository
        it.habitWeekInteractor = weekInteractor
        it.userDetails = userDetails
        it.habitStreakUpdateRepository = HabitStreakUpdateRepository()
        it.habitActivityDataInteractor = activityData
        it.habitBodyMetricDataInteractor = bodyMetricData
    }

    @Test
    fun aStepsHabitCountsTheLoggedDaysThatReachItsGoalAsItsStreak() = runBlocking {
        val today = Timestamp.now()
        createHabit(HabitType.STEPS, today.plusDays(-4).startOfDay())
        logSteps(USER_ID, today.plusDays(-4), 1500)
        // a day below the goal breaks the older run off from the current one
        logSteps(USER_ID, today.plusDays(-3), 400)
        logSteps(USER_ID, today.plusDays(-2), 1000)
        logSteps(USER_ID, today.plusDays(-1), 2500)
        logSteps(USER_ID, today, 1200)

        streakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val streak = HabitStreakInteractor.loadUserData(HabitType.STEPS)!!.streakDataJsonModel
        assertEquals(3, streak.currentStreak)
        assertEquals(3, streak.longestStreak)
        assertEquals(
            listOf(today.getEpochDay(), today.getEpochDay() - 1, today.getEpochDay() - 2, today.getEpochDay() - 4),
            streak.completedIntervals
        )
    }

    @Test
    fun aStreakWhoseLastReachedDayIsOlderThanYesterdayIsNoLongerCurrent() = runBlocking {
        val today = Timestamp.now()
        createHabit(HabitType.STEPS, today.plusDays(-3).startOfDay())
        logSteps(USER_ID, today.plusDays(-3), 1000)
        logSteps(USER_ID, today.plusDays(-2), 1000)

        streakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val streak = HabitStreakInteractor.loadUserData(HabitType.STEPS)!!.streakDataJsonModel
        assertEquals(0, streak.currentStreak)
        assertEquals(2, streak.longestStreak)
    }

    @Test
    fun switchingAHabitOffInTheSettingsEndsItAndTakesItOutOfTheWeek() = runBlocking {
        val habit = createHabit(HabitType.STEPS, Timestamp.now().startOfWeek())
        val lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val presenter = HabitSettingsPresenter().also {
            it.lifecycle = lifecycleOwner.lifecycle
            it.habitInteractor = habitInteractor
            it.habitsSettingsInteractor = HabitSettingsInteractor().also { interactor ->
                interactor.habitInteractor = habitInteractor
                interactor.resourceRetriever = ResourceRetriever(context)
            }
            it.analyticsInteractor = AnalyticsInteractor(context)
            it.view = object : HabitSettingsPresenter.View {
                override fun showHabits(allHabits: List<HabitSettingsItem>) = Unit
                override fun getContentName(habit: Habit) = context.getString(habit.habitType.nameResId)
            }
        }
        assertEquals(listOf(HabitType.STEPS), weekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now()).map { it.habit.habitType })

        presenter.updateHabitEnabled(HabitSettingsItem(habit, ""), false)

        assertNotNull(habitInteractor.habitRepository.findHabitByType(HabitType.STEPS, USER_ID)!!.timestampEnd)
        assertEquals(emptyList<HabitType>(), weekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now()).map { it.habit.habitType })
    }

    @Test
    fun switchingAnEndedHabitBackOnStartsANewHabitAndKeepsTheOldOneEnded() = runBlocking {
        val ended = createHabit(HabitType.STEPS, Timestamp.now().plusDays(-14)).copy(timestampEnd = Timestamp.now().plusDays(-7))
        habitInteractor.updateHabit(ended)
        val viewModel = HabitSettingsDetailViewModel(
            HabitSettingsDetailState.DEFAULT.copy(
                isHabitEnabled = true,
                habitSettingsDetailItem = HabitSettingsDetailInteractor().getSettingsDetailItem(ended)
            ),
            HabitDataMapper(),
            habitFactory,
            streakInteractor(),
            AnalyticsInteractor(context)
        )

        viewModel.saveChanges()

        val steps = habitInteractor.habitRepository.getAllHabits().filter { it.habitType == HabitType.STEPS }
        assertEquals(2, steps.size)
        assertEquals(listOf(true, false), steps.map { it.isEnded() })
        assertEquals(listOf(HabitType.STEPS), weekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now()).map { it.habit.habitType })
    }

    @Test
    fun aClubMemberWithoutProLosesTheProHabitsFromTheWeek() = runBlocking {
        VelratoAppBase.prefs.setLong(5, "primary_club.id")
        createHabit(HabitType.STEPS, Timestamp.now().startOfWeek())
        createHabit(HabitType.YOGA, Timestamp.now().startOfWeek(), 20F)

        val week = weekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now())

        assertEquals(listOf(HabitType.STEPS), week.map { it.habit.habitType })
        assertFalse(habitInteractor.habitRepository.findHabitByType(HabitType.YOGA, USER_ID)!!.isEnded())
    }

    @Test
    fun aProClubMemberKeepsTheProHabits() = runBlocking {
        VelratoAppBase.prefs.setLong(5, "primary_club.id")
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)
        createHabit(HabitType.STEPS, Timestamp.now().startOfWeek())
        createHabit(HabitType.YOGA, Timestamp.now().startOfWeek(), 20F)

        val week = weekInteractor.retrieveAndProcessHabitsForWeek(Timestamp.now())

        assertEquals(setOf(HabitType.STEPS, HabitType.YOGA), week.map { it.habit.habitType }.toSet())
    }

    @Test
    fun theLibraryOpensTheSettingsOfAFreeHabitButNotOfAProHabitWithoutPro() = runBlocking {
        createHabit(HabitType.STEPS, Timestamp.now().startOfWeek())
        createHabit(HabitType.YOGA, Timestamp.now().startOfWeek(), 20F)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = HabitLibraryViewModel(
            HabitLibraryState.empty, habitInteractor, NavigatorHabits().also { it.activity = activity }, activity, userDetails
        )
        viewModel.loadHabits()
        val habits = viewModel.currentState().habits.associateBy { it.habitType }

        viewModel.onHabitClicked(habits.getValue(HabitType.YOGA))
        assertNull(shadowOf(activity).nextStartedActivity)

        viewModel.onHabitClicked(habits.getValue(HabitType.STEPS))
        assertEquals(HabitSettingsDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    companion object {
        private const val USER_ID = 7
    }
}
