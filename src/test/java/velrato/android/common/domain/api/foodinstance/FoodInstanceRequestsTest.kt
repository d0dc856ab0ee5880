/*
 * Drives the food instance request classes directly through AppStart's ApiRequester and reads each
 * raw response body as JSON, with no mapper. One logged food is created, changed by sending it
 * again with the returned id, listed and deleted, and the list must end up empty. The account is
 * created with a user request instead of AppStart.signUp.
 */
package velrato.android.common.domain.api.foodinstance

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestDelete
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestGet
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestPut
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.virtuagym.start.AppStart

/** A logged food sent, changed, listed and deleted through the food requests and the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FoodInstanceRequestsTest {

    @Test
    fun loggedFoodIsKeptChangedAndDeleted() {
        val app = AppStart.application()
        val requester = AppStart.apiRequester()
        // send blocks on each request and parses its body, so every step finishes before the next
        // one starts.
        fun send(request: ApiRequest) = JSONObject(requester.executeApiRequest(request).toBlocking().value().responseBody)
        val email = "user${System.nanoTime()}@example.com"
        // The account comes from the user request; AppStart.logIn is still called before any food
        // request.
        send(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1")))
        AppStart.logIn(email)
        val day = Timestamp.fromSeconds(1_760_000_000)
        // Id 0 makes the first put create a record. The food id 4711 and the day's seconds must
        // come back in the listed JSON.
        val logged = FoodInstance(0, 4711, day, 2, false, 3, 150f, 1.5f, null, Timestamp.fromSeconds(1_760_000_100))

        // The new record's id is read from result.id in the response.
        val id = send(FoodInstanceApiRequestPut(FoodInstanceJsonRequestBody(logged))).getJSONObject("result").getLong("id")
        // Sending the copy with that id, eaten set to true and weight 200f changes the same record
        // instead of adding one. The single listed entry confirms this.
        send(FoodInstanceApiRequestPut(FoodInstanceJsonRequestBody(logged.copy(id = id, eaten = true, weight = 200f))))
        val listed = send(FoodInstanceApiRequestGet(1, 10)).getJSONArray("result")

        assertEquals(1, listed.length())
        with(listed.getJSONObject(0)) {
            // The weight of 200f is read back with getInt as 200, and date holds the seconds given
            // to Timestamp.fromSeconds.
            assertEquals(listOf<Any>(id, 4711, 1_760_000_000L, 2, true, 200), listOf(getLong("id"), getInt("food_id"), getLong("date"),
                getInt("eattime"), getBoolean("eaten"), getInt("weight")))
        }
        send(FoodInstanceApiRequestDelete(logged.copy(id = id)))
        // The listing without arguments must be empty once the one record is deleted.
        assertTrue(send(FoodInstanceApiRequestGet()).getJSONArray("result").length() == 0)
    }
}
