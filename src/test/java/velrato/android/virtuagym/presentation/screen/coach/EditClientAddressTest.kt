/*
 * Covers the client address editor: its form is filled from the selected client, and a saved form
 * is written back to that client's record. setUp fixes the default locale to English, stores NL as
 * the primary club's country and selects a client with a street, zip code and city. That selection
 * uses clientMapper, the same mapper as the repository that reads the result. The first test edits
 * city, zip code and country, then saves. The second logs in a coach whose club is in a country
 * that no locale names, and checks the form still loads.
 */
package velrato.android.virtuagym.presentation.screen.coach

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle
import java.util.Locale

/** A coach edits a client's address; the countries offered are the supported ones, the club's first. */
@RunWith(RobolectricTestRunner::class)
class EditClientAddressTest {

    private val clientMapper = CoachClientMapper()
    private val repository = CoachClientRepository().apply { coachClientMapper = clientMapper }

    @Before
    fun setUp() {
        AppStart.application()
        Locale.setDefault(Locale.ENGLISH)
        VelratoAppBase.prefs.setString("primary_club.country_code", "NL")
        // Passing clientMapper keeps the selection and the later read on the same mapper instance.
        selectCoachClient(coachClient(remoteMemberId = 77L, remoteUserId = 78L, streetName = "Damrak 1", zipcode = "1012 LG", city = "Amsterdam"), clientMapper)
    }

    @Test
    fun theAddressIsShownAndTheEditedOneSaved() {
        val activity = Robolectric.buildActivity(EditClientAddressActivity::class.java).setup().get()
        val form = activity.getAddressForm()
        // The form loads the client asynchronously; settle polls until the city shows it has
        // arrived.
        settle { form.city == "Amsterdam" }
        assertEquals("Damrak 1", form.streetName)
        assertEquals("1012 LG", form.zipcode)
        // The preselected country is NL, the same code stored as the club country in setUp.
        assertEquals("NL", form.selectedCountryCode)

        form.city = "Berlin"
        form.zipcode = "10115"
        // The country is passed in lower case here and comes back as DE from the saved record.
        form.setCountry("de")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val saved = runBlocking { repository.findSelectedCoachClient() }!!
        assertEquals("Berlin", saved.city)
        assertEquals("10115", saved.zipcode)
        assertEquals("DE", saved.country)
        // A field that was not edited keeps its stored value through the save.
        assertEquals("Damrak 1", saved.streetName)
    }

    @Test
    fun theFormOpensForAClubInACountryThatNoLocaleHas() {
        // The coach's club is in the Maldives (MV), a country that no available locale names.
        val coach = NewUser(null)
        AppStart.logIn(coach.email)
        val clubId = AppStart.server.addClub("Atoll Gym", details = JSONObject().put("country_code", "MV"))
        // Joins the coach's account to the new club through the API and waits for the reply before
        // making the coach a coach of it.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        AppStart.server.addClubCoach(clubId, coach.email)
        // Logging in last lets the login see the club membership and coach role set up above.
        coach.logIn()

        val form = Robolectric.buildActivity(EditClientAddressActivity::class.java).setup().get().getAddressForm()
        // The client from setUp is still selected, so its city appearing shows the form opened
        // despite the unnamed country.
        settle { form.city == "Amsterdam" }
        assertEquals("Amsterdam", form.city)
        assertEquals("Damrak 1", form.streetName)
    }
}
