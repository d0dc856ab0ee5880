/*
 * Checks the club app's access flow, in which CmaAccessPresenter hands sign-up and login to an
 * inner AccessPresenter shown through an AccessView. CmaAccessPresenter reads the typed fields and
 * the enabled options from its own View. presenter() builds the whole chain by hand, including an
 * AccessRequester with the API client, parser, mapper and HTTP requester, and a FakeView that
 * answers from the test's fields. Each test sets typedEmail, typedPassword or customIdRegistration
 * before calling register() or login(). It then checks the activity's started intents, the stored
 * user id and the list of things FakeView was asked to show.
 */
package velrato.android.virtuagym.presentation.screen.access

import androidx.fragment.app.FragmentActivity
import net.openid.appauth.AuthorizationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.loginSyncEnd

/** The club app's access screen logs in through the shared access presenter, against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CmaAccessPresenterTest {

    private val email = "club${System.nanoTime()}@example.com"
    private lateinit var activity: FragmentActivity
    /**
     * Records, in call order, what FakeView was asked to show.
     */
    private val shown = mutableListOf<String>()
    /**
     * Read by FakeView.getEmail and getPassword, so setting these is how a test types.
     */
    private var typedEmail = ""
    private var typedPassword = ""
    /**
     * Answered by isCustomIdRegistrationEnabled; true makes register() open the custom
     * registration screen.
     */
    private var customIdRegistration = false

    @Before
    fun setUp() {
        // putInt(value, key): every test starts logged out.
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun presenter(): CmaAccessPresenter {
        val app = AppStart.application()
        val requester = AccessRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = UserCurrentApiResponseParser()
            userMapper = UserMapper()
            appPackage = AppPackage(app)
            httpRequester = HttpRequester()
            resourceRetriever = ResourceRetriever(app)
        }
        val accent = AccentColor(0xFF0080FF.toInt())
        // One Navigator is shared by both presenters, so any screen either opens is started from
        // the same activity.
        val screenNavigator = Navigator().apply { this.activity = this@CmaAccessPresenterTest.activity }
        val presenter = CmaAccessPresenter().apply {
            navigator = screenNavigator
            accessPresenter = AccessPresenter().apply {
                model = AccessModel().apply { emailAccessRequester = requester }
                navigator = screenNavigator
                syncWorkerManager = SyncWorkerManager().apply { context = app }
            }
            accessView = AccessView().apply {
                activity = this@CmaAccessPresenterTest.activity
                accentColor = accent
                dialogFactory = DialogFactory().apply {
                    activity = this@CmaAccessPresenterTest.activity
                    accentColor = accent
                    resourceRetriever = ResourceRetriever(app)
                }
            }
            resourceRetriever = ResourceRetriever(app)
            analyticsInteractor = AnalyticsInteractor(app)
            context = app
            view = FakeView()
        }
        // The view is attached to screenState, not to CmaAccessPresenter itself, with the same
        // settings as in AccessPresenterTest.
        presenter.accessView.attachPresenter(presenter.screenState, AccessPresenter.Settings(true, false, false))
        return presenter
    }

    private fun homeOpened(): Boolean =
        shadowOf(activity).nextStartedActivity?.component?.className == Navigator.HOME

    @Test
    fun clubAppSignUpThenLoginOpensHome() {
        val presenter = presenter()
        typedEmail = email
        typedPassword = "secret123"

        // With email registration on and custom id off, register() signs up with the typed email
        // and password, and home opens.
        presenter.register()
        awaitUntil { homeOpened() }
        val userId = VelratoAppBase.prefs.getInt("profile.userid")
        assertTrue(userId > 0)

        // Cleared so the login below has to store the id again.
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        presenter.login()
        awaitUntil { homeOpened() }
        assertEquals(userId, VelratoAppBase.prefs.getInt("profile.userid"))
        loginSyncEnd()
    }

    @Test
    fun anEmptyPasswordAsksForItInsteadOfLoggingIn() {
        val presenter = presenter()
        typedEmail = email

        // typedPassword is still empty here.
        presenter.login()

        // The only thing shown is the password keyboard: no error dialog and no keyboard hiding.
        assertEquals(listOf("password keyboard"), shown)
        // No login was made, so no user id was stored.
        assertEquals(0, VelratoAppBase.prefs.getInt("profile.userid"))
    }

    @Test
    fun customIdRegistrationOpensTheClubAppRegistration() {
        val presenter = presenter()
        customIdRegistration = true

        presenter.register()

        // The custom registration screen opens at once, without any sign-up request.
        assertEquals(CmaCustomRegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /**
     * Inner, so it can read the test's fields and add to shown. Each show method records a fixed
     * label or the message, and the other calls do nothing.
     */
    private inner class FakeView : CmaAccessPresenter.View {
        override fun isEmailRegistrationEnabled() = true
        override fun isWebPageRegistrationEnabled() = false
        override fun isCustomIdRegistrationEnabled() = customIdRegistration
        override fun isVgOauthEnabled() = false
        override fun getLoginIssuesUrl() = ""
        override fun getEmail() = typedEmail
        override fun getPassword() = typedPassword
        override fun hasForgotPasswordInfo() = false
        override fun showPasswordKeyboard() { shown.add("password keyboard") }
        override fun showEmailKeyboard() { shown.add("email keyboard") }
        override fun hideKeyboard() { shown.add("keyboard hidden") }
        override fun showRegisterButton() = Unit
        override fun hideRegisterSection() = Unit
        override fun showLoginIssuesButton() = Unit
        override fun hideCredentialFields() = Unit
        override fun hideDevSettingsButton() = Unit
        /**
         * Error messages land in shown as their own text, next to the keyboard labels.
         */
        override fun showErrorDialog(message: String) { shown.add(message) }
        override fun showForgotPasswordDialog() = Unit
        override fun startSsoAuthorization(request: AuthorizationRequest) = Unit
    }
}
