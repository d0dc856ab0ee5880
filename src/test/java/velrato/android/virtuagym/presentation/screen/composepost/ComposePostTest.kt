package velrato.android.virtuagym.presentation.screen.composepost

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.message.MessageMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostStateProvider
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** Writing a post and sending it to the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComposePostTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val stamp = System.nanoTime()
    private val email = "poster$stamp@example.com"

    @Before
    fun signUpAndWire() {
        val app = AppStart.application()
        ApiRequester().apply {
            apiClient = ApiClient().apply {
                resourceRetriever = ResourceRetriever(app)
                apiErrorHandler = ApiErrorHandler()
                actAsOtherAccountProvider = ActAsOtherAccountProvider()
            }
        }.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        VelratoAppBase.prefs.setInt(AppStart.server.userId(email).toInt(), "profile.userid")

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val retrofitFactory = MonolithRetrofitFactory().apply {
            context = app
            platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) }
            userCredentialsProvider = UserCredentialsProvider()
            actAsOtherAccountProvider = ActAsOtherAccountProvider().apply { resourceRetriever = ResourceRetriever(app) }
            certificateTransparencyProvider = CertificateTransparencyProvider()
            appInformationProvider = AppInformationProvider()
        }
        ScreenInjection.register(ComposePostActivity::class.java) { activity ->
            val navigator = Navigator().apply { this.activity = activity }
            val externalActionHandler = ExternalActionHandler().apply {
                context = activity
                analyticsInteractor = AnalyticsInteractor(app)
            }
            activity.navigator = navigator
            activity.postNavigator = navigator
            activity.userDetails = UserDetails()
            activity.externalActionHandler = externalActionHandler
            activity.postExternalActionHandler = externalActionHandler
            activity.imageUploadRequester = ImageUploadRequester()
            activity.imageLoader = ImageLoader(app).apply { platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) } }
            activity.permissionRequester = PermissionRequester().apply { this.activity = activity }
            activity.fitnessImageInteractor = FitnessImageInteractor()
            activity.accentColor = AccentColor(activity)
            activity.primaryColor = PrimaryColor(activity)
            activity.clubFeatures = ClubFeatures().apply { context = app; userDetails = UserDetails() }
            activity.stateProvider = ComposePostStateProvider().apply { userDetails = UserDetails() }
            activity.analyticsInteractor = AnalyticsInteractor(app)
            activity.messageApiRepository = MessageApiRepository().apply {
                retrofitApiClient = RetrofitApiClient().apply { monolithRetrofitFactory = retrofitFactory }
                messageMapper = MessageMapper()
            }
            activity.baseApiClient = BaseApiClient().apply { monolithRetrofitFactory = retrofitFactory }
        }
    }

    private fun launch(): ComposePostActivity = AppStart.launch(
        ComposePostActivity::class.java.name,
        Intent().putExtra(Navigator.EXTRA_MESSAGE_TEXT, "Ran 5 km today"),
    ) as ComposePostActivity

    @Test
    fun aWrittenPostIsSentToTheUsersOwnTimelineAndTheScreenCloses() {
        AppStart.server.verifyEmail(email)
        val activity = launch()

        rule.onNodeWithText(activity.getString(R.string.post_header_title)).performClick()
        rule.waitUntil(10_000) { activity.isFinishing }

        val posted = AppStart.server.socialItems("message").single { it.optString("message") == "Ran 5 km today" }
        assertEquals(AppStart.server.userId(email), posted.getLong("target_user_id"))
        assertEquals(AppStart.server.userId(email), posted.getLong("user_id"))
    }

    @Test
    fun anUnverifiedAddressIsRefusedAndTheScreenStaysOpen() {
        val activity = launch()

        rule.onNodeWithText(activity.getString(R.string.post_header_title)).performClick()
        rule.waitUntil(10_000) { activity.viewModel.currentState().sendMessageApiResult is velrato.android.common.domain.api.ApiResult.Error }

        assertFalse(activity.isFinishing)
        assertFalse(AppStart.server.socialItems("message").any { it.optString("message") == "Ran 5 km today" })
    }
}
