// Waits outside the test root until AccessActivity, AccessFragment and ListenerDispatcher are in src/main
// (part 11 merge); it passed with them in place. Move it to src/test/java/velrato/android/virtuagym/start/ then.
package velrato.android.virtuagym.start

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.virtuagym.pro.gymnasium.R

/** The program starts on the login screen: the launcher is the access screen with its e-mail form. */
@RunWith(RobolectricTestRunner::class)
class AccessStartTest {

    @Test
    fun theStartShowsTheLoginScreen() {
        registerAccessScreen()

        val activity = AppStart.launch()

        assertEquals(AccessActivity::class.java, activity.javaClass)
        val text = AppStart.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Log in", "Sign up")))
        assertFalse(text.contains("Forgot password?"))

        // Log in opens the e-mail form with its password help.
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        assertTrue(AppStart.screenText(activity).contains("Forgot password?"))
    }
}

/** Fills the members of the access screen and its form with the app's own classes (the generated components come last). */
fun registerAccessScreen() {
    val app = AppStart.application()
    val accent = AccentColor(0xFF0080FF.toInt())
    ScreenInjection.register(AccessActivity::class.java) { activity ->
        val navigator = Navigator().apply { this.activity = activity }
        activity.accessPresenter = AccessPresenter().apply {
            this.navigator = navigator
            model = AccessModel().apply {
                emailAccessRequester = AccessRequester().apply {
                    apiClient = ApiClient().apply {
                        resourceRetriever = ResourceRetriever(app)
                        apiErrorHandler = ApiErrorHandler()
                        actAsOtherAccountProvider = ActAsOtherAccountProvider()
                    }
                    apiResponseParser = UserCurrentApiResponseParser()
                    userMapper = UserMapper()
                    appPackage = AppPackage(app)
                    httpRequester = HttpRequester()
                    resourceRetriever = ResourceRetriever(app)
                }
            }
        }
        activity.accessView = AccessView().apply {
            this.activity = activity
            accentColor = accent
            dialogFactory = DialogFactory().apply {
                this.activity = activity
                accentColor = accent
                resourceRetriever = ResourceRetriever(app)
            }
        }
    }
    ScreenInjection.register(AccessFragment::class.java) { fragment ->
        val activity = fragment.requireActivity()
        fragment.presenter = AccessFragmentPresenter().apply {
            navigator = Navigator().apply { this.activity = activity }
            networkDetector = NetworkDetector().apply { context = app }
            context = app
        }
        fragment.softKeyboardController = SoftKeyboardController().apply {
            inputMethodManager = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        fragment.dialogFactory = DialogFactory().apply {
            this.activity = activity
            accentColor = accent
            resourceRetriever = ResourceRetriever(app)
        }
        fragment.userDetails = UserDetails()
        fragment.resourceRetriever = ResourceRetriever(app)
    }
}
