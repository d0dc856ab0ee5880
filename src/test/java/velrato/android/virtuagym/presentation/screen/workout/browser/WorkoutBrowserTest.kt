/*
 * Tests two workout browser interactors directly, with no screen, over plan definition rows
 * inserted into the local database. The helper writes a name, comma-separated equipment, days, one
 * week, a duration in seconds and a difficulty id. The first test wires a preview interactor to a
 * repository and mapper and reads a filtered list that is delivered asynchronously. The second
 * wires a duration filter interactor and checks which duration options it offers as plans are
 * added.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser

import android.content.ContentValues
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion as T
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WorkoutBrowserTest {

    /**
     * Property initialisers run in declaration order, so the app and its database helper exist
     * before the repository below is built or any row is inserted.
     */
    private val app = AppStart.application()

    private fun plan(name: String, equipment: String?, days: Int, minutes: Int, difficulty: Difficulty) {
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(T.tableName, null, ContentValues().apply {
            put(T.nameColumn, name)
            put(T.equipmentColumn, equipment)
            put(T.daysColumn, days)
            put(T.weeksColumn, 1)
            // Stored in seconds: 17 minutes become 1020.
            put(T.durationColumn, minutes * 60)
            put(T.difficultyColumn, difficulty.id)
        })
    }

    private val repository = PlanDefinitionRepository()

    @Test
    fun theFilteredListHoldsOnlyTheWorkoutsMatchingSearchAndEquipment() {
        // "push" matches Push day and Push ups, and dumbbell is listed only by Push day and Leg
        // day. Only Push day meets both.
        plan("Push day", "dumbbell,bench", 1, 17, Difficulty.BEGINNER)
        plan("Push ups", null, 1, 10, Difficulty.ADVANCED)
        plan("Leg day", "dumbbell", 1, 30, Difficulty.INTERMEDIATE)
        val interactor = WorkoutPreviewRetrieveInteractor().apply {
            planDefinitionRepository = repository
            workoutPreviewListItemMapper = WorkoutPreviewListItemMapper().apply { resourceRetriever = ResourceRetriever(app) }
        }

        var result: List<WorkoutPreviewListItem>? = null
        // subscribe only stores the list; it does not arrive synchronously.
        interactor.getFilteredWorkoutItems(
            WorkoutFilter(searchQuery = "push", preferredEquipment = setOf("dumbbell")),
            false
        ).subscribe { result = it }
        // The result is delivered on the main thread.
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, advancing the main looper 50 ms each round so the posted result is
        // delivered.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val items = result!!

        assertEquals(listOf("Push day"), items.map { it.name })
        // 17 minutes are rounded up to the next 5.
        assertEquals("20 min \u2022 Beginner", items.single().detailsText)
    }

    @Test
    fun theMultiDayDurationOptionIsOfferedOnlyBesideOneDayWorkouts() {
        val interactor = WorkoutDurationFilterInteractor().apply {
            resourceRetriever = ResourceRetriever(app)
            filterInteractor = WorkoutFilterRetrieveInteractor().apply { planDefinitionRepository = repository }
        }
        plan("Four week plan", null, 12, 45, Difficulty.INTERMEDIATE)

        // With only a 12-day plan stored, no duration options are offered at all.
        assertTrue(runBlocking { interactor.getDurationFilterOptions() }.isEmpty())

        // A one-day, 15-minute plan now sits beside the multi-day one.
        plan("Quick run", null, 1, 15, Difficulty.BEGINNER)

        val options = runBlocking { interactor.getDurationFilterOptions() }
        // Four duration buckets, with the multi-day choice last, appear once both kinds of plan
        // exist.
        assertEquals(listOf("Any duration", "< 20 min", "20 - 40 min", "> 40 min", "Multi-day workout plan"), options.map { it.name })
    }
}
