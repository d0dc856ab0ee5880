/*
 * Registers a new user through the UserRequester, logs in, and shows an EditNameDialog wired to
 * that requester, a shared mapper, the user details and a factory. It enters a first and last
 * name, taps the positive button, and polls the main looper until onNameSaved fires. It then
 * checks the first name in the local details and the full name that the server returns for the
 * current user.
 */
package velrato.android.common.presentation.widget.userProfile

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.data.AppPackage
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The edit-name dialog saves the names on the REST server stand-in and then in the local details. */
@RunWith(RobolectricTestRunner::class)
class EditNameDialogTest {

    @Test
    fun savedNameReachesTheServerAndTheLocalDetails() {
        val app = AppStart.application()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // One UserDetails instance is shared by the mapper and the dialog, so the local assertion
        // reads the object they write.
        val userDetails = UserDetails().apply { context = app; resourceRetriever = ResourceRetriever(app) }
        val userMapper = UserMapper().apply { this.userDetails = userDetails }
        val requester = UserRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = UserCurrentApiResponseParser()
            this.userMapper = userMapper
            appPackage = AppPackage(app)
        }
        val email = "name${System.nanoTime()}@example.com"
        // Blocking with a 10 s timeout makes a slow server fail the test instead of hanging it.
        requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1")))
            .timeout(10, TimeUnit.SECONDS).toBlocking().value()
        AppStart.logIn(email)

        var saved = false
        val dialog = EditNameDialog().apply {
            userRequester = requester
            this.userMapper = userMapper
            this.userDetails = userDetails
            dialogFactory = DialogFactory().apply {
                this.activity = activity
                accentColor = AccentColor(activity)
                resourceRetriever = ResourceRetriever(activity)
            }
            listener = object : EditNameDialog.Listener {
                override fun onNameSaved() { saved = true }
            }
        }
        dialog.show(activity.supportFragmentManager, "edit_name")
        // The dialog fragment builds its AlertDialog on the main looper, so the looper is idled
        // before dialog.dialog is read.
        ShadowLooper.idleMainLooper()
        val shown = dialog.dialog as AlertDialog
        shown.findViewById<EditText>(R.id.input_firstname)!!.setText("Ada")
        shown.findViewById<EditText>(R.id.input_lastname)!!.setText("Lovelace")
        // The positive button starts the save, whose result arrives through main-thread callbacks.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        // Polls for at most 10 s, pumping the looper so the save's callbacks can run and set
        // saved.
        while (!saved && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(true, saved)
        assertEquals("Ada", userDetails.getFirstName())
        // The server joins the two names with a space in fullName.
        assertEquals("Ada Lovelace", requester.getCurrent().timeout(10, TimeUnit.SECONDS).toBlocking().value().fullName)
    }
}
