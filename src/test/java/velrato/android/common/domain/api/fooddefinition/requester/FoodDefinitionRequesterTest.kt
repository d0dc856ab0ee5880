/*
 * Checks that FoodDefinitionRequester.put first creates a user food and then updates that same
 * food, and that get lists only the changed version. The second put sends the stored copy, which
 * carries the id the server assigned. That is why the ids must match and the list holds one entry.
 */
package velrato.android.common.domain.api.fooddefinition.requester

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper
import velrato.android.virtuagym.start.AppStart

/** A food of the user's own stored, changed and read back through the food definition requester against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FoodDefinitionRequesterTest {

    @Test
    fun ownFoodIsStoredChangedAndListed() = runBlocking {
        val requester = FoodDefinitionRequester().apply {
            apiClient = AppStart.apiRequester().apiClient
            FoodDefinitionRequester_MembersInjector.injectFoodDefinitionMapper(this, FoodDefinitionMapper())
            FoodDefinitionRequester_MembersInjector.injectUserDetails(this, UserDetails())
            FoodDefinitionRequester_MembersInjector.injectRetrofitApiClient(this, AppStart.retrofitApiClient())
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Id 0 marks a food not yet stored. The map starts with two nutrition keys and the change
        // keeps only one, so get must show the replaced map, not a merge of the two.
        val porridge = FoodDefinition(0, "Porridge", "Mill", null, null, "porridge oats", 1, null, mapOf("208" to 370f, "203" to 13f),
            emptyList(), emptyList(), 0, 0, false, true, false, Timestamp.fromSeconds(0))

        // put returns a nullable value, and !! turns a null into an immediate failure.
        val stored = requester.put(porridge)!!
        val changed = requester.put(stored.copy(name = "Oat porridge", nutritionValues = mapOf("208" to 360f)))!!

        assertEquals(stored.id, changed.id)
        assertEquals(listOf("Oat porridge" to mapOf("208" to 360f)), requester.get().map { it.name to it.nutritionValues })
    }
}
