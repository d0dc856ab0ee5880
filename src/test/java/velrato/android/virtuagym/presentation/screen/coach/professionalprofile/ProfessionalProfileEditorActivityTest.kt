/*
 * Tests the coach's professional profile editor against the test server. Each test signs up and
 * logs in a unique coach account. Where the server must hold the profile, the test joins a new
 * club, stores the user and club ids in preferences and adds the coach profile, then opens screens
 * by their Navigator names. The first test goes from the coach detail through its edit menu into
 * the editor, adds a product and saves, then reads the profile back from the server. The second
 * test checks that a missing bio stops the save. The third recreates the editor while the product
 * dialog is open.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.virtuagym.presentation.widget.dialog.coachfinder.AddEditProductDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProfessionalProfileEditorActivityTest {

    /**
     * waitFor idles the main looper, then sleeps 20 ms between checks for at most 10 seconds. Its
     * final assertTrue fails the test if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun aCoachEditsTheOwnProfileFromTheProfileScreenAndSavesAProduct() {
        val clubId = AppStart.server.addClub("Polder Personal Training")
        // nanoTime gives each run its own address, so signUp does not meet an account already made
        // on the same server.
        val email = "coach${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        // The logged-in account joins the new club. value() blocks until the request finishes, so
        // the membership exists before the coach profile is added.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        AppStart.online()
        // addCoachProfile returns the member id, which is then the profile's id and the key used
        // to read the saved profile back.
        val memberId = AppStart.server.addCoachProfile(clubId, email, JSONObject().put("first_name", "Sem").put("last_name", "Bakker")
            .put("birthday", "1988-04-12").put("profession", "Boxing coach").put("bio", "Boxing for everyone"))
        // userId is the signed-up account's id, making this the logged-in coach's own profile,
        // which is then edited through the detail screen's menu.
        val own = CoachProfile(id = memberId, userId = account.getLong("id"), clubId = clubId, firstName = "Sem", lastName = "Bakker")

        val detail = AppStart.launch(Navigator.COACH_DETAIL, Intent().putExtra(Navigator.EXTRA_COACH, own))
        waitFor { AppStart.screenText(detail).contains("Boxing for everyone") }
        shadowOf(detail).clickMenuItem(R.id.menu_edit)
        // Edit starts the editor for a result. That intent is launched as a real editor so the
        // profile it carries is the one edited.
        val editorIntent = shadowOf(detail).nextStartedActivityForResult.intent
        val editor = AppStart.launch(Navigator.PROFESSIONAL_PROFILE_EDITOR, editorIntent) as ProfessionalProfileEditorActivity
        // The editor has loaded the profile once the server's profession text is on screen.
        waitFor { AppStart.screenText(editor).contains("Boxing coach") }

        editor.findViewById<android.view.View>(R.id.add_product_holder)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The product dialog is found by its fragment tag "Product".
        val dialog = editor.supportFragmentManager.findFragmentByTag("Product") as AddEditProductDialog
        dialog.binding.productName.setText("Sparring session")
        // A price with three decimals: the assertion below expects it stored as 30.46.
        dialog.binding.productPrice.setText("30.456")
        dialog.binding.saveButton.performClick()
        editor.findViewById<EditText>(R.id.profession)!!.setText("Boxing and kickboxing coach")
        shadowOf(editor).clickMenuItem(R.id.menu_save)

        // Saving finishes the editor. Only after that is the server profile read.
        waitFor { editor.isFinishing }
        val saved = AppStart.server.coachProfile(clubId, memberId)!!
        assertEquals("Boxing and kickboxing coach", saved.getString("profession"))
        val product = saved.getJSONArray("products").getJSONObject(0)
        assertEquals("Sparring session", product.getString("name"))
        // 30.456 is stored as 30.46, so the price was rounded to two decimals. It is compared
        // within 0.001.
        assertEquals(30.46, product.getDouble("price"), 0.001)
    }

    @Test
    fun savingWithoutABioShowsTheMandatoryErrorAndSendsNothing() {
        val clubId = AppStart.server.addClub("Dijk Coaching")
        val email = "coach${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        AppStart.online()
        val memberId = AppStart.server.addCoachProfile(clubId, email, JSONObject().put("first_name", "Noor").put("last_name", "Smit")
            .put("birthday", "1991-09-03").put("profession", "Dietitian").put("bio", "Food first"))
        val own = CoachProfile(id = memberId, clubId = clubId, firstName = "Noor", lastName = "Smit", birthday = "1991-09-03",
            profession = "Dietitian", bio = "Food first")
        // This test skips the detail screen and hands the editor the profile directly as Gson JSON
        // under EXTRA_COACH_PROFILE.
        val intent = Intent().putExtra(Navigator.EXTRA_COACH_PROFILE, com.google.gson.Gson().toJson(own))
        val editor = AppStart.launch(Navigator.PROFESSIONAL_PROFILE_EDITOR, intent)

        editor.findViewById<EditText>(R.id.bio)!!.setText("")
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        shadowOf(Looper.getMainLooper()).idle()

        // The emptied bio field carries the mandatory-field error.
        assertEquals(editor.getString(R.string.field_mandatory), editor.findViewById<EditText>(R.id.bio)!!.error?.toString())
        // The server still holds the original bio, so the save sent nothing.
        assertEquals("Food first", AppStart.server.coachProfile(clubId, memberId)!!.getString("bio"))
    }

    /** The product dialog, left open while the screen turns, closes instead of crashing the editor. */
    @Test
    fun anOpenProductDialogClosesWhenTheScreenTurns() {
        val email = "coach${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // No server club or profile is made here: ids of 1 only fill the profile the editor shows.
        val own = CoachProfile(id = 1, clubId = 1, firstName = "Lotte", lastName = "Visser", birthday = "1990-02-14",
            profession = "Yoga teacher", bio = "Breathe")
        val intent = Intent().setClassName(AppStart.application(), Navigator.PROFESSIONAL_PROFILE_EDITOR)
            .putExtra(Navigator.EXTRA_COACH_PROFILE, com.google.gson.Gson().toJson(own))
        // A controller is kept so the activity can be recreated and destroyed from the test.
        val controller = Robolectric.buildActivity(ProfessionalProfileEditorActivity::class.java, intent).setup()
        controller.get().findViewById<android.view.View>(R.id.add_product_holder)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("Product") is AddEditProductDialog)

        // recreate destroys the activity and builds a new one as a configuration change would.
        // After the idle, no fragment tagged "Product" may remain.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("Product") == null)
        controller.pause().stop().destroy()
    }
}
