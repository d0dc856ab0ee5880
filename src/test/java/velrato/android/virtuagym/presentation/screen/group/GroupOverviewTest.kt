package velrato.android.virtuagym.presentation.screen.group

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.presenter.GroupOverviewPresenter
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewItemViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The groups of the user's club, from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupOverviewTest {

    private val email = "member${System.nanoTime()}@example.com"

    @Before
    fun signUpJoinClubAndWire() {
        val app = AppStart.application()
        val requester = AppStart.apiRequester()
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners"))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Evening yoga"))

        AppStart.online()

        val retrofitFactory = AppStart.retrofitFactory()
        ScreenInjection.register(GroupOverviewActivity::class.java) { activity ->
            activity.presenter = GroupOverviewPresenter().apply {
                lifecycle = activity.lifecycle
                groupOverviewBus = GroupOverviewBus()
                navigator = Navigator().apply { this.activity = activity }
                analyticsInteractor = AnalyticsInteractor(app)
                retrofitApiClient = RetrofitApiClient().apply { monolithRetrofitFactory = retrofitFactory }
                userDetails = UserDetails()
                groupMapper = GroupMapper()
            }
        }
        ScreenInjection.register(GroupOverviewItemViewHolder::class.java) { holder ->
            holder.imageLoader = ImageLoader(app).apply { platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) } }
            holder.groupOverviewBus = GroupOverviewBus()
        }
    }

    @Test
    fun theGroupsOfTheClubAreListed() {
        val activity = AppStart.launch(GroupOverviewActivity::class.java.name)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val end = System.currentTimeMillis() + 10_000
        while (names(list).size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(listOf("Evening yoga", "Morning runners"), names(list).sorted())
    }

    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.group_title)!!.text.toString() }
}
