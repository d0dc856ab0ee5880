/*
 * Checks that FoodBarcodeRequester.find returns the product whose barcode list holds the scanned
 * code, with its portions mapped. A code that no product carries must give an empty list. The
 * mapper and Retrofit client are set through FoodBarcodeRequester_MembersInjector, while apiClient
 * is set as a property.
 */
package velrato.android.common.domain.api.foodbarcode.requester

import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.virtuagym.start.AppStart

/** A scanned barcode looked up through the food barcode requester in the REST server stand-in's food database. */
@RunWith(RobolectricTestRunner::class)
class FoodBarcodeRequesterTest {

    @Test
    fun barcodeFindsTheFoodCarryingItWithItsPortions() = runBlocking {
        val requester = FoodBarcodeRequester().apply {
            apiClient = AppStart.apiRequester().apiClient
            FoodBarcodeRequester_MembersInjector.injectFoodBarcodeMapper(this, FoodBarcodeMapper())
            FoodBarcodeRequester_MembersInjector.injectRetrofitApiClient(this, AppStart.retrofitApiClient())
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // The code is 87 followed by up to eleven digits of nanoTime, so each run looks up a code
        // that no earlier run stored.
        val barcode = "87${System.nanoTime() % 100_000_000_000}"
        // Portions are keyed by id: key "7" becomes FoodPortion id 7, and weight 30 becomes 30f.
        val id = AppStart.server.addFoodProduct(JSONObject().put("name", "Rye bread").put("barcodes", JSONArray().put(barcode))
            .put("nutrition_values", JSONObject().put("208", 210)).put("portions", JSONObject().put("7", JSONObject().put("name", "slice").put("weight", 30))))

        val found = requester.find(barcode)

        assertEquals(listOf(Triple(id, "Rye bread", listOf(FoodPortion(7, "slice", 30f)))), found.map { Triple(it.id, it.name, it.portions) })
        // Appending "-0" gives a code that no product carries, so the lookup must give an empty
        // list rather than fail.
        assertEquals(emptyList<Any>(), requester.find("$barcode-0"))
    }
}
