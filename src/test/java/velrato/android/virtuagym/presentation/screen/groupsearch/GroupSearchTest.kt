package velrato.android.virtuagym.presentation.screen.groupsearch

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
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
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.GroupSearchPresenter
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.SearchGroupsPresenter
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsFragment
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsItemAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** Finding the groups of the user's club by name, from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupSearchTest {

    private val email = "searcher${System.nanoTime()}@example.com"

    @Before
    fun signUpJoinClubAndWire() {
        val app = AppStart.application()
        val requester = ApiRequester().apply {
            apiClient = ApiClient().apply {
                resourceRetriever = ResourceRetriever(app)
                apiErrorHandler = ApiErrorHandler()
                actAsOtherAccountProvider = ActAsOtherAccountProvider()
            }
        }
        requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners"))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Evening yoga"))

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
        ScreenInjection.register(GroupSearchActivity::class.java) { activity ->
            activity.presenter = GroupSearchPresenter().apply {
                navigator = Navigator().apply { this.activity = activity }
                analyticsInteractor = AnalyticsInteractor(app)
                searchGroupsBus = SearchGroupsBus()
            }
        }
        ScreenInjection.register(SearchGroupsFragment::class.java) { fragment ->
            fragment.presenter = SearchGroupsPresenter().apply {
                apiClient = RetrofitApiClient().apply { monolithRetrofitFactory = retrofitFactory }
                userDetails = UserDetails()
                groupMapper = GroupMapper()
                searchGroupsBus = SearchGroupsBus()
            }
        }
        ScreenInjection.register(SearchGroupsItemAdapter.ViewHolder::class.java) { holder ->
            holder.imageLoader = ImageLoader(app).apply { platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) } }
            holder.searchGroupsBus = SearchGroupsBus()
        }
    }

    @Test
    fun theClubsGroupsAreListedAndATermNarrowsThemToTheMatchingOnes() {
        val activity = AppStart.launch(GroupSearchActivity::class.java.name, Intent())
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        awaitNames(list, listOf("Morning runners", "Evening yoga"))

        activity.findViewById<EditText>(R.id.search_query)!!.setText("run")
        awaitNames(list, listOf("Morning runners"))
        assertEquals(listOf("Morning runners"), names(list))
    }

    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }

    /** Lets the presenter's request finish and its rows reach the list. */
    private fun awaitNames(list: RecyclerView, expected: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (names(list).sorted() != expected.sorted() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(expected.sorted(), names(list).sorted())
    }
}
