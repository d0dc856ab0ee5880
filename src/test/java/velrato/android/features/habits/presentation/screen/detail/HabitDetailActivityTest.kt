/*
 * Opens the habit detail screen as the app does and checks both what it shows and what it writes.
 * The first test opens the screen from a card in the plan widget. It captures the started intent
 * and launches it by hand, then reads the streak. The second test launches the detail for a water
 * habit and taps today's checkbox through Compose semantics. It then checks the body metric that
 * tap stores. Each test finishes its activity and idles the looper so the screen's pending work
 * ends inside the test.
 */
package velrato.android.features.habits.presentation.screen.detail

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.logSteps
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HabitDetailActivityTest {

    private val context = AppStart.application()

    @Before
    fun signIn() {
        VelratoAppBase.prefs.setInt(USER_ID, "profile.userid")
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aHabitOfThePlanOpensItsDetailWithTheStreakOfTheLoggedDays() {
        val factory = HabitFactory().also { it.userDetails = velrato.android.common.domain.UserDetails().also { user -> user.context = context } }
        // The habit is created at the start of the day a week ago, with a goal of 1000 steps.
        InsertHabits(listOf(factory.createHabit(HabitType.STEPS, 1000F).copy(created = Timestamp.now().plusDays(-7).startOfDay()))).execute()
        logSteps(USER_ID, Timestamp.now().plusDays(-1), 1500)
        // 1500 yesterday and 1200 today both meet the goal, so the current and longest streaks are
        // both 2.
        logSteps(USER_ID, Timestamp.now(), 1200)

        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = HabitPlanOverviewWidget(host, Robolectric.buildAttributeSet().build())
        host.setContentView(widget)
        val cards = widget.findViewById<RecyclerView>(R.id.habit_card_list)!!
        // Waits on childCount, not the adapter's count, so that a laid-out card view exists to
        // click.
        waitUntil { cards.childCount == 1 }
        cards.getChildAt(0).performClick()
        // The click does not open the detail under Robolectric; its intent is captured here and
        // launched by hand, extras included.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(HabitDetailActivity::class.java.name, opened.component!!.className)

        val detail = AppStart.launch(opened.component!!.className, opened)
        waitUntil { AppStart.screenText(detail).contains("\uD83D\uDD25 2") }

        val text = AppStart.screenText(detail)
        // The streak label and both streak values are checked at once; the joined text is the
        // failure message.
        assertTrue(text.toString(), text.containsAll(listOf("\uD83D\uDD25 2", "Current streak", "2", "Longest streak")))
        detail.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun todaysCheckBoxInTheToolbarLogsTheHabitsBodyMetric() {
        val user = velrato.android.common.domain.UserDetails().also { it.context = context }
        // A water habit with a goal of 2, keeping the factory's creation time.
        val habit = HabitFactory().also { it.userDetails = user }.createHabit(HabitType.WATER, 2F)
        InsertHabits(listOf(habit)).execute()
        // The habit travels to the screen as a serializable extra under "key_extra_habit".
        val intent = android.content.Intent(context, HabitDetailActivity::class.java).putExtra("key_extra_habit", habit)
        val detail = AppStart.launch(HabitDetailActivity::class.java.name, intent)
        waitUntil { AppStart.screenText(detail).contains("Today") }

        // Walks the view tree level by level: each step gathers the children of the previous
        // level, and ifEmpty { null } ends the sequence. The first view that is a ViewRootForTest
        // hosts the Compose content.
        val composeView = generateSequence(listOf(detail.window.decorView)) { views ->
            views.flatMap { view -> (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().first { it is androidx.compose.ui.platform.ViewRootForTest }
        val root = (composeView as androidx.compose.ui.platform.ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // The same level-by-level walk over unmerged semantics nodes. The first node with a
        // toggleable state is taken as today's checkbox.
        val checkBox = generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .first { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.ToggleableState) }
        // Calls the node's click action directly instead of sending touch events.
        checkBox.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        // A repository for the same user, so it reads the rows the screen wrote.
        val metrics = velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository().apply { userDetails = user }
        // The range from epoch 0 to now covers any date the entry could carry.
        waitUntil { metrics.findBetween("habit_water", Timestamp.fromMillis(0), Timestamp.now()).isNotEmpty() }

        // One tap stores exactly one entry of value 1 toward the goal of 2.
        assertEquals(listOf(1f), metrics.findBetween("habit_water", Timestamp.fromMillis(0), Timestamp.now()).map { it.value })
        detail.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        private const val USER_ID = 7
    }
}
