/*
 * Checks the me tab of the home screen when a new achievement is stored for the user. The test
 * signs up and logs in, turns community off so achievements are the first page, and writes one
 * definition and one instance straight into the local database. It then opens home, selects the
 * last tab, and waits for the new achievement to load in the profile view model. Finally it
 * invokes the card's click handler and checks three things: the viewed column in SQLite, the
 * opened detail sheet, and that no achievement still needs a visit.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.db.operation.ReplaceAchievementDefinitions
import velrato.android.features.achievements.domain.db.operation.ReplaceAchievementInstances
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** On home's me tab, the click on a new achievement's card opens its detail and stores every achievement of the user as seen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AchievementCardClickTest {

    private val stamp = System.nanoTime()
    private val email = "badges$stamp@example.com"

    @Test
    fun tappingANewAchievementMarksTheAchievementsViewed() {
        AppStart.application()
        // signUp returns the server's user JSON. Its id is used both as the stored profile id and
        // as the owner of the achievement instance, so the home screen loads this user's
        // achievements.
        val userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        // Without community the achievements are the tab's first page.
        VelratoAppBase.prefs.setBoolean("feature.enable_community", false)
        // The definition and the instance are both keyed by the stamp. That way the lookup below
        // and the SQL query only see this test's rows.
        ReplaceAchievementDefinitions(
            listOf(AchievementDefinition(stamp, "First run $stamp", "Run once", "run.png", null, 1)),
            AchievementDefinitionDataMapper()
        ).execute()
        ReplaceAchievementInstances(listOf(AchievementInstance(stamp, userId, 100, 1_700_000_000, false)), AchievementInstanceDataMapper()).execute()

        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(Navigator.HOME) as Class<FragmentActivity>).setup()
        val home = controller.get()
        val bar = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        // The me tab is the last item of the bottom bar.
        bar.setCurrentItem(bar.itemsCount - 1)
        idle()
        val fragment = home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeMeFragment
        val state = { fragment.userProfileViewModel.getState() }
        waitFor { state().achievements.any { it.needsVisit() } }
        assertEquals(UserProfileViewModel.Page.ACHIEVEMENTS, state().pages.first())

        // The card's own click handler on the loaded achievement: under Robolectric the pages below the
        // collapsing header are not always placed, so the card is not tapped through its semantics.
        val achievement = state().achievements.first { it.id == stamp }
        AchievementCardClick(achievement, fragment.lifecycleScope, fragment.userProfileViewModel)()

        // A result of listOf(1) means exactly one row exists for this definition and it is marked
        // viewed. The write happens asynchronously, so the test polls for it.
        waitFor { viewedFlags() == listOf(1) }
        assertEquals(UserProfileViewModel.BottomSheetType.ACHIEVEMENT_DETAIL, state().bottomSheetType)
        assertTrue(state().achievements.none { it.needsVisit() })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the viewed column of every instance row for the stamp's definition straight from
     * SQLite through the shared helper. generateSequence yields rows until moveToNext returns
     * false, and use closes the cursor.
     */
    private fun viewedFlags(): List<Int> = AsyncDatabaseOperation.databaseHelper!!.readableDatabase
        .rawQuery("SELECT viewed FROM achievement_instance WHERE definition_id = ?", arrayOf(stamp.toString())).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList()
    }

    /**
     * idleFor moves the looper's clock forward by one 16 ms frame. That also runs delayed tasks
     * due within the frame, which a plain idle would leave waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /**
     * Polls for up to 10 s, advancing a frame and sleeping 20 ms per round, then asserts the
     * condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
