/*
 * Sends a workout request over the generator interactor's WebSocket to a local generator server
 * and checks the plan it saves. The server knows three exercises, each tagged with equipment.
 * Local activity definitions with the same ids are inserted so the returned exercise ids can
 * become plan activities. The interactor's collaborators are set by hand. Inside one 30-second
 * timeout the test opens the socket, waits for the open event and then requests the workout.
 */
package velrato.android.features.ai_workout_generator.domain

import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.features.ai_workout_generator.domain.api.jsonmodel.WorkoutRequest
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class AiWorkoutGeneratorInteractorTest {

    @Test
    fun aRequestSentOverTheSocketSavesTheReturnedWorkoutAsAPlan() = runBlocking {
        val app = AppStart.application()
        AppStart.signUp("coach@example.com")
        AppStart.logIn("coach@example.com")
        val generator = AppStart.aiServer()
        // Arguments are id, name and equipment tag; for a dumbbells-only request the assertion
        // below expects 101 and 102 but not the barbell exercise.
        generator.addExercise(101, "Squat", "without_equipment")
        generator.addExercise(102, "Curl", "dumbbells")
        generator.addExercise(103, "Bench press", "barbell")
        // Plan activities refer to these local definitions by the same ids the server returns.
        InsertActivityDefinitionsListTransaction(listOf(101L, 102L, 103L).map { id ->
            ActivityDefinition(Type.STRENGTH, 5f, true).apply { this.id = id; name = "exercise $id" }
        }).execute()
        val interactor = AiWorkoutGeneratorInteractor().apply {
            context = app
            planDefinitionFactory = PlanDefinitionFactory()
            planDefinitionRepository = PlanDefinitionRepository()
            userDetails = UserDetails()
            goalRetrieveInteractor = GoalRetrieveInteractor()
            planDefinitionDataMapper = PlanDefinitionDataMapper()
            activityFactory = ActivityFactory()
            activityDataMapper = ActivityDataMapper().apply { activityMapper = ActivityMapper() }
            userCredentialsProvider = UserCredentialsProvider()
        }

        // withTimeout cancels and fails the test if the connection or the reply takes longer than
        // 30 s.
        val plan = withTimeout(30_000) {
            val events = interactor.connect()
            // Discards every event until the connection opens, so the request is sent only over an
            // open socket.
            while (events.receive() !is WebSocket.Event.OnConnectionOpened<*>) Unit
            interactor.generateAiWorkout(
                WorkoutRequest(prompt = "Arms and legs", age = 30, gender = "f", length_cm = 170, weight_kg = 60, level = 1, equipment = listOf("dumbbells"))
            )
        }

        // The last request the server received must carry the equipment list exactly as sent.
        assertEquals(listOf("dumbbells"), generator.requests.last().getJSONArray("equipment").let { a -> List(a.length()) { a.getString(it) } })
        assertEquals("Arms and legs", plan.name)
        // One day holding 101 and 102, in that order.
        assertEquals(listOf(listOf(101L, 102L)), plan.activities.map { day -> day.map { it.activityDefinitionId } })
        // The second activity on that day has four sets of 10 reps.
        assertEquals(List(4) { 10 }, plan.activities[0][1].reps)
    }
}
