package velrato.android.common.domain.api.club

import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.start.AppStart

/** The club finder's search of the clubs in a map region, read from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClubSearchApiTest {

    @Test
    fun theRegionListsItsClubsAndAServiceNarrowsThem() = runBlocking {
        val email = "finder${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val sauna = JSONArray().put(JSONObject().put("id", 4).put("name", "Sauna"))
        val harbour = AppStart.server.addClub("Harbour Gym", details = JSONObject()
            .put("gps_location", "10.37,20.89").put("city", "Amsterdam").put("services", sauna))
        val canal = AppStart.server.addClub("Canal Fitness", details = JSONObject().put("gps_location", "10.36,20.90"))
        AppStart.server.addClub("Far Away Gym", details = JSONObject().put("gps_location", "11.71,20.80"))
        val api = AppStart.retrofitApiClient().clubSearchApi

        val all = api.getClubsInLocation(0, 10.5, 10.2, 21.0, 20.7, emptyList()).body()!!.result
        assertEquals(listOf("Harbour Gym", "Canal Fitness"), all.map { it.name })
        assertEquals(listOf(harbour, canal), all.map { it.club_id })
        assertEquals("Amsterdam", all[0].city)
        assertEquals(Pair("10.37", "20.89"), all[0].gps_location!!.let { Pair(it.lat, it.lng) })

        val withSauna = api.getClubsInLocation(0, 10.5, 10.2, 21.0, 20.7, listOf("4")).body()!!.result
        assertEquals(listOf(harbour), withSauna.map { it.club_id })
    }
}
