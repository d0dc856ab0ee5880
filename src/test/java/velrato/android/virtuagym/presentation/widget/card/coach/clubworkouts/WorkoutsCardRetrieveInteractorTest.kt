/*
 * Inserts plan definitions straight into the plan table for a freshly signed-up user and builds
 * WorkoutsCardRetrieveInteractor by hand with a repository and a mapper. It subscribes to
 * getAllWorkoutItems, polls the main looper until the first list of names arrives, and checks
 * their order.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts

import android.content.ContentValues
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model.WorkoutsCardRetrieveInteractor
import velrato.android.virtuagym.start.AppStart

/** The workouts library card's plans: own ones first, then by club, their library order and name. */
@RunWith(RobolectricTestRunner::class)
class WorkoutsCardRetrieveInteractorTest {

    @Test
    fun listsOwnWorkoutsFirstThenEachClubsInItsLibraryOrder() {
        val app = AppStart.application()
        AppStart.signUp("library${System.nanoTime()}@example.com")
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // A local helper that writes one plan row, storing the mine and deleted flags as 1 or 0
        // and allowing a null club id.
        fun plan(name: String, clubId: Long?, ord: Int, mine: Boolean = false, deleted: Boolean = false) =
            db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
                put(PlanDefinitionTable.nameColumn, name)
                put(PlanDefinitionTable.clubIdColumn, clubId)
                put(PlanDefinitionTable.ordColumn, ord)
                put(PlanDefinitionTable.isMineColumn, if (mine) 1 else 0)
                put(PlanDefinitionTable.deletedColumn, if (deleted) 1 else 0)
            })
        // With this data the expected order shows the rules: the own plan first, the deleted "Old
        // plan" left out despite its ord 0, club 9's Zumba (ord 5) before club 7, and within club
        // 7 Arms (ord 1) before Core (ord 2).
        plan("Core", 7, 2)
        plan("Arms", 7, 1)
        plan("Zumba", 9, 5)
        plan("My legs", null, 0, mine = true)
        plan("Old plan", 7, 0, deleted = true)
        val interactor = WorkoutsCardRetrieveInteractor().apply {
            planDefinitionRepository = PlanDefinitionRepository()
            workoutPreviewListItemMapper = WorkoutPreviewListItemMapper().apply { resourceRetriever = ResourceRetriever(app) }
        }

        var names: List<String?>? = null
        // The subscriber stores the names from the first list it receives; the loop below waits
        // for that.
        interactor.getAllWorkoutItems(10).subscribe { items -> names = items.map { it.name } }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper each pass, until the subscriber has
        // set the names.
        while (names == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("My legs", "Zumba", "Arms", "Core"), names)
    }
}
