/*
 * Tests DiscoverWorkoutsInteractor against rows written straight into the plan definition table.
 * setUp sets user 5, primary club 7 and super club 8 in prefs, and wires the interactor's
 * repository, mapper, user details and club features by hand. plan inserts one definition with a
 * fresh remote id and a given age in days, and discover awaits loadDiscoveredWorkouts and keeps
 * the names. The first test shows which plans are left out and that older and new plans take
 * turns. The second shows that a batch is kept until a forced refresh or a change of primary club.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts

import android.content.ContentValues
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.Single
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import velrato.android.virtuagym.presentation.widget.discoverworkouts.model.DiscoverWorkoutsInteractor
import velrato.android.virtuagym.start.AppStart
import java.util.concurrent.TimeUnit

/** Discovering workouts: the library plans the user has not used, new and older ones taking turns, cached for the day. */
@RunWith(RobolectricTestRunner::class)
class DiscoverWorkoutsInteractorTest {

    /**
     * A getter, so each use asks databaseHelper again; it only works after AppStart.application()
     * has run in setUp.
     */
    private val db get() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
    private lateinit var interactor: DiscoverWorkoutsInteractor
    /**
     * Remote ids start at 100 and rise by one per plan, so every inserted plan has its own id.
     */
    private var nextPlanId = 100L

    @Before
    fun setUp() {
        val app = AppStart.application()
        VelratoAppBase.prefs.setInt(5, "profile.userid")
        VelratoAppBase.prefs.setLong(7, "primary_club.id")
        VelratoAppBase.prefs.setLong(8, "profile.primary_super_club")
        val userDetails = UserDetails()
        interactor = DiscoverWorkoutsInteractor().apply {
            unusedPlanDefinitionRepository = UnusedPlanDefinitionRepository()
            workoutPreviewListItemMapper = WorkoutPreviewListItemMapper().apply { resourceRetriever = ResourceRetriever(app) }
            this.userDetails = userDetails
            // Each collaborator is set by hand, and the club features share the same UserDetails
            // as the interactor.
            clubFeatures = ClubFeatures().apply { context = app; this.userDetails = userDetails }
        }
    }

    private fun plan(name: String, clubId: Long?, daysOld: Long = 100, mine: Boolean = false, userId: Int? = null, lastUsed: Long? = null): Long {
        val planId = nextPlanId++
        db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
            put(PlanDefinitionTable.remoteIdColumn, planId)
            put(PlanDefinitionTable.nameColumn, name)
            put(PlanDefinitionTable.clubIdColumn, clubId)
            put(PlanDefinitionTable.userIdColumn, userId)
            put(PlanDefinitionTable.isMineColumn, if (mine) 1 else 0)
            put(PlanDefinitionTable.lastUsedColumn, lastUsed)
            // The timestamp is now minus daysOld days, in milliseconds. The default of 100 days
            // makes a plan old, while 2 or 3 days make it new.
            put(PlanDefinitionTable.timestampColumn, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysOld))
        })
        return planId
    }

    private fun discover(forceRefresh: Boolean = false): List<String?> = await(interactor.loadDiscoveredWorkouts(forceRefresh)).map { it.name }

    /**
     * Subscribes, then idles the main looper every 20 ms for up to ten seconds until a value
     * arrives. If none arrives, the !! below throws and the test fails.
     */
    private fun <T> await(single: Single<T>): T {
        var result: T? = null
        single.subscribe { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun discoversOnlyUnusedLibraryPlansTakingTurnsBetweenOlderAndNewOnes() {
        // Platform plans are switched off here, so the plan with no club must not show.
        VelratoAppBase.prefs.setBoolean("feature.enable_platform_plans", false)
        // Only the plans of club 7 and super club 8 should come through. The plans of club 9, the
        // own one, the one made by user 5, the used one and the followed one are all left out.
        plan("Club old", 7)
        plan("Super club old", 8)
        plan("Club new", 7, daysOld = 2)
        plan("Super club new", 8, daysOld = 3)
        plan("Platform", null)
        plan("Other club", 9)
        plan("Own", null, mine = true)
        plan("Made by me", 7, userId = 5)
        plan("Used", 7, lastUsed = System.currentTimeMillis())
        val followed = plan("Followed", 7)
        // A plan instance of user 5 pointing at Followed marks that plan as one the user follows.
        db.insert(PlanInstanceTable.tableName, null, ContentValues().apply {
            put(PlanInstanceTable.userIdColumn, 5)
            put(PlanInstanceTable.planDefinitionIdColumn, followed)
        })

        val names = discover()

        assertEquals(setOf("Club old", "Super club old", "Club new", "Super club new"), names.toSet())
        // The order is old, new, old, new, so the two groups take turns, starting with an older
        // plan.
        assertEquals(listOf(false, true, false, true), names.map { it!!.endsWith("new") })
    }

    @Test
    fun keepsTodaysBatchForTheClubUntilRefreshedOrTheClubChanges() {
        plan("Club", 7)
        // The platform flag is not set in this test, and the plan with no club comes through.
        plan("Platform", null, daysOld = 1)
        val first = discover()
        assertEquals(setOf("Club", "Platform"), first.toSet())

        // A new club 7 plan does not change the kept result; only forceRefresh returns all 3.
        plan("Later", 7, daysOld = 1)
        assertEquals(first, discover())
        assertEquals(3, discover(forceRefresh = true).size)

        // Changing the primary club to 9 replaces the batch: the club 7 plans leave, and the club
        // 9 plan joins the one with no club.
        VelratoAppBase.prefs.setLong(9, "primary_club.id")
        plan("Other club", 9)
        assertEquals(setOf("Platform", "Other club"), discover().toSet())
    }
}
