/*
 * Builds FoodInstanceRequester through FoodInstanceRequester_Factory, each dependency given as a
 * provider. It stores two logged foods, pages through them and deletes one. With max = 1 the two
 * records must arrive as pages of sizes 1, 1 and 0, and the pages' contents in order must equal
 * what was sent.
 */
package velrato.android.common.domain.api.foodinstance.requester

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceApiResponseParser_Factory
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceResponseMapper_Factory
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import velrato.android.virtuagym.start.AppStart

/** Logged food sent through the food instance requester, read back page by page and deleted, against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FoodInstanceRequesterTest {

    @Test
    fun loggedFoodComesBackOverAllPagesAndIsDeleted() {
        val requester = FoodInstanceRequester_Factory.create(
            { AppStart.apiRequester().apiClient }, FoodInstanceApiResponseParser_Factory.create(), { FoodInstanceMapper() },
            FoodInstanceResponseMapper_Factory.create(FoodInstanceApiResponseParser_Factory.create()) { FoodInstanceMapper() }).get()
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val breakfast = FoodInstance(0, 4711, Timestamp.fromSeconds(1_760_000_000), 1, true, 3, 150f, 1.5f, null, Timestamp.fromSeconds(1_760_000_100))
        val lunch = breakfast.copy(foodId = 815, eatTime = 2, eaten = false, weight = 80f, amount = 1f)

        // put returns the stored id, so each sent copy is the original with the server's id in
        // place of 0.
        val sent = listOf(breakfast, lunch).map { it.copy(id = requester.put(it).toBlocking().value()) }
        // toList gathers every emitted page, and single() takes that one gathered list.
        val pages = requester.getAll(max = 1).toList().toBlocking().single()

        assertEquals(listOf(1, 1, 0), pages.map { it.result.size })
        assertEquals(sent, pages.flatMap { it.result })
        requester.delete(sent[0]).toBlocking().value()
        // After the breakfast entry is deleted, get must return only the lunch entry.
        assertEquals(listOf(sent[1]), requester.get().toBlocking().value())
    }
}
