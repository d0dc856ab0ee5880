package velrato.android.virtuagym.presentation.screen.home

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle

/** The my plan tab of home shows the habits of the user's plan. */
@RunWith(RobolectricTestRunner::class)
class HomeMyPlanTest {

    private val app = AppStart.application()

    @Before
    fun setUp() {
        VelratoAppBase.prefs.setInt(7, "profile.userid")
    }

    @Test
    fun theTabShowsTheHabitsOfThePlan() {
        val factory = HabitFactory().also { it.userDetails = UserDetails().also { user -> user.context = app } }
        InsertHabits(listOf(factory.createHabit(HabitType.STEPS, 1000F).copy(created = Timestamp.now().plusDays(-7).startOfDay()))).execute()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeMyPlanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val cards = fragment.binding.habitPlan.findViewById<RecyclerView>(R.id.habit_card_list)!!
        settle { cards.adapter!!.itemCount == 1 }

        assertEquals(1, cards.adapter!!.itemCount)
    }
}
