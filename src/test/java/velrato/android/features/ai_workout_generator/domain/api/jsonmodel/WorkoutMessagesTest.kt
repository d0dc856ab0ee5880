/*
 * Checks Moshi's JSON mapping of the generator messages. A request is written with a fixed action
 * and a plans flag even though neither is passed in. A ready response is read from the server's
 * snake_case field names into the model's camelCase properties.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkoutMessagesTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun requestIsSentAsAGenerateWorkoutActionWithPlans() {
        val json = moshi.adapter(WorkoutRequest::class.java).toJson(
            WorkoutRequest(prompt = "legs", age = 30, gender = "f", length_cm = 170, weight_kg = 60, level = 2, equipment = listOf("mat"))
        )

        // Neither field appears in the constructor call, so both come from defaults in the request
        // type.
        assertTrue(json, json.contains("\"action\":\"generate_workout\""))
        assertTrue(json, json.contains("\"support_plans\":true"))
    }

    @Test
    fun readyWorkoutIsReadWithTheServerFieldNames() {
        val response = moshi.adapter(WorkoutResponse::class.java).fromJson(
            """{"type":"workout_ready","result":{"name":"Legs","description":"d","day_names":["Mon"],
              "act_days":[[{"act_id":12,"time_reps":[30,30],"duration":45,"ai_name":"Squat","vg_name":"Squats"}]]}}"""
        )!!

        val activity = response.result!!.act_days[0][0]
        assertNull(response.error)
        assertEquals(12, activity.actId)
        // The JSON has time_reps but no reps, so reps stays null while timeReps receives the list.
        assertNull(activity.reps)
        assertEquals(listOf(30, 30), activity.timeReps)
    }
}
