package velrato.android.features.habits.presentation

import android.content.ContentValues
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetState
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.injection.HabitGraph
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWithStreak
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/**
 * The habit screens and widgets as the app starts them: their members come from the component
 * provider the application registers, over the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class HabitScreensTest {

    private val context = AppStart.application()

    @Before
    fun signIn() {
        VelratoAppBase.prefs.setInt(USER_ID, "profile.userid")
    }

    private fun createHabit(type: HabitType) {
        val factory = HabitFactory().also { it.userDetails = velrato.android.common.domain.UserDetails().also { user -> user.context = context } }
        InsertHabits(listOf(factory.createHabit(type, 1000F).copy(created = Timestamp.now().plusDays(-7).startOfDay()))).execute()
    }

    private fun logSteps(day: Timestamp, steps: Int) {
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        db.insertWithOnConflict(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, 1)
            put(ActivityDefinitionTable.NAME, "Walking")
            put(ActivityDefinitionTable.TYPE, Type.CARDIO.ordinal)
            put(ActivityDefinitionTable.INTENSITY, 3.0)
        }, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE)
        db.insert(ActivityTable.tableName, null, ContentValues().apply {
            put(ActivityTable.activityDefinitionLocalIdColumn, 1)
            put(ActivityTable.userIdColumn, USER_ID)
            put(ActivityTable.timestampColumn, day.withTime(12, 0, 0).getMillis())
            put(ActivityTable.modifiedColumn, day.getMillis())
            put(ActivityTable.setTypeColumn, 0)
            put(ActivityTable.linkedToNextInOrderColumn, 0)
            put(ActivityTable.doneColumn, 1)
            put(ActivityTable.stepsColumn, steps)
        })
    }

    private fun weekWidget(): HabitsWeekOverviewWidget {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = HabitsWeekOverviewWidget(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(widget)
        return widget
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theHabitLibraryGetsItsMembersFromTheRegisteredProviderAndListsTheHabits() {
        createHabit(HabitType.STEPS)

        val activity = AppStart.launch(HabitLibraryActivity::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()

        val text = AppStart.screenText(activity)
        assertTrue(text.toString(), text.contains(context.getString(HabitType.STEPS.nameResId)))
    }

    @Test
    fun theWeekWidgetShowsEachHabitWithItsStreakAndACardToAddHabits() = runBlocking {
        createHabit(HabitType.STEPS)
        logSteps(Timestamp.now().plusDays(-1), 1500)
        logSteps(Timestamp.now(), 1200)

        val widget = weekWidget()
        val list = widget.binding.habitList
        waitUntil { ((list.adapter as? velrato.android.common.presentation.adapter.MultiViewTypeAdapter)?.items?.firstOrNull() as? HabitWithStreak)?.streakCount == 2 }

        val items = (list.adapter as velrato.android.common.presentation.adapter.MultiViewTypeAdapter).items
        assertEquals(listOf(0, 1), items.map { it.viewType })
        assertEquals(HabitType.STEPS, (items[0] as HabitWithStreak).habit.habitType)
        assertEquals(2, (items[0] as HabitWithStreak).streakCount)
        assertEquals(View.GONE, widget.binding.disabledHabitsContainer.visibility)
    }

    @Test
    fun withoutHabitsTheWidgetPromotesThemUntilThePromotionIsDismissed() {
        val widget = weekWidget()
        waitUntil { widget.binding.disabledHabitsContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, widget.binding.disabledHabitsContainer.visibility)
        assertEquals(View.GONE, widget.binding.habitList.visibility)

        widget.binding.icHideNoContentView.performClick()
        assertTrue(VelratoAppBase.prefs.getBoolean("profile.empty_habit_promotion_shown", false))

        val next = weekWidget()
        waitUntil { next.visibility == View.GONE }
        assertEquals(View.GONE, next.visibility)
    }

    @Test
    fun aCompletedHabitsSheetShowsTheReachedGoalAndTheStreakOfTheLoggedDays() = runBlocking {
        createHabit(HabitType.STEPS)
        logSteps(Timestamp.now().plusDays(-2), 1000)
        logSteps(Timestamp.now().plusDays(-1), 1500)
        logSteps(Timestamp.now(), 1200)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HabitGraph.of(activity).habitStreakInteractor().updateLocalStreakHistory(HabitType.STEPS)

        val sheet = HabitCompletedBottomSheetFragment()
        sheet.habitCompletedBottomSheetStateList = listOf(HabitCompletedBottomSheetState(HabitType.STEPS, true))
        sheet.show(activity.supportFragmentManager, null)
        waitUntil { sheet.view?.findViewById<TextView>(R.id.streak_count)?.text?.toString() == "3" }

        val page = sheet.view!!
        val habitName = context.getString(HabitType.STEPS.nameResId).lowercase()
        assertTrue(page.findViewById<TextView>(R.id.pager_description)!!.text.startsWith(context.getString(R.string.reached_daily_habit_goal, habitName)))
        assertEquals("3", page.findViewById<TextView>(R.id.streak_count)!!.text.toString())
    }

    companion object {
        private const val USER_ID = 7
    }
}
