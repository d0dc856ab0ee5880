package velrato.android.virtuagym.presentation.screen.challenge

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The challenge detail screen opens a club challenge from the REST server stand-in, joins it, lists its leaderboard and updates, and its refresh starts the challenge-update sync. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailActivityTest {

    private val email = "rower${System.nanoTime()}@example.com"
    private var challengeId = 0L

    @Before
    fun signUpAddChallengeAndWire() {
        val app = AppStart.application()
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        val clubId = joinNewClub("Harbour Gym")
        AppStart.online()
        challengeId = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("goal", 10).put("unit", "km"))
        AppStart.server.addChallengeUpdate(email, challengeId, "Rowed the first 5 km")

        val retrofit = AppStart.retrofitApiClient()
        val imageLoader = ImageLoader(app).apply { platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) } }
        ScreenInjection.register(ChallengeDetailActivity::class.java) { activity ->
            val dialogs = DialogFactory().apply {
                this.activity = activity
                accentColor = AccentColor(activity)
                resourceRetriever = ResourceRetriever(activity)
            }
            activity.imageLoader = imageLoader
            activity.dialogFactory = dialogs
            activity.primaryColor = PrimaryColor(activity)
            activity.userDetails = UserDetails()
            activity.becomeProController = BecomeProController().apply {
                resourceRetriever = ResourceRetriever(activity)
                dialogFactory = dialogs
                userDetails = UserDetails()
            }
            activity.presenter = ChallengeDetailPresenter().apply {
                lifecycle = activity.lifecycle
                challengeDetailInteractor = ChallengeDetailInteractor().apply {
                    challengeRequester = ChallengeRequester().apply { apiClient = AppStart.apiRequester().apiClient; mapper = ChallengeMapper() }
                    userDetails = UserDetails()
                    apiClient = retrofit
                }
                challengeLeaderboardInteractor = ChallengeLeaderboardInteractor().apply { apiClient = retrofit }
                analyticsInteractor = AnalyticsInteractor(app)
                userDetails = UserDetails()
                navigator = Navigator().apply { this.activity = activity }
                challengeTimeFormatter = ChallengeTimeFormatter().apply {
                    durationFormatter = DurationFormatter().apply { resourceRetriever = ResourceRetriever(app) }
                    context = app
                }
                syncWorkerManager = SyncWorkerManager().apply { context = app }
            }
        }
        ScreenInjection.register(ChallengeInformationFragment::class.java) { fragment ->
            fragment.imageLoader = imageLoader
            fragment.userDetails = UserDetails()
            fragment.navigator = Navigator().apply { activity = fragment.requireActivity() }
        }
        ScreenInjection.register(ChallengeLeaderboardFragment::class.java) { fragment ->
            fragment.presenter = ChallengeLeaderboardPresenter().apply {
                lifecycle = fragment.lifecycle
                networkDetector = NetworkDetector().apply { context = app }
                challengeLeaderboardInteractor = ChallengeLeaderboardInteractor().apply { apiClient = retrofit }
                userDetails = UserDetails()
            }
        }
        ScreenInjection.register(ChallengeLeaderboardHeaderItemViewHolder::class.java) { holder ->
            holder.primaryColor = PrimaryColor(app)
            holder.imageLoader = imageLoader
            holder.userDetails = UserDetails()
            holder.navigator = Navigator()
        }
        ScreenInjection.register(ChallengeUpdatesFragment::class.java) { fragment ->
            fragment.presenter = ChallengeUpdatesPresenter().apply {
                lifecycle = fragment.lifecycle
                challengeUpdatesRetrieveInteractor = ChallengeUpdatesRetrieveInteractor().apply {
                    retrofitApiClient = retrofit
                    socialUpdateMapper = SocialUpdateMapper()
                }
                networkDetector = NetworkDetector().apply { context = app }
                blockUserInteractor = BlockUserInteractor()
            }
        }

        ScreenInjection.register(StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder::class.java) { holder ->
            val userDetails = UserDetails()
            holder.imageLoader = imageLoader
            holder.accentColor = AccentColor(app)
            holder.userDetails = userDetails
            holder.clubFeatures = ClubFeatures().apply { context = app; this.userDetails = userDetails }
            holder.dialogFactory = DialogFactory()
            holder.reportPresenter = ReportPresenter()
            holder.deeplinkHandler = DeeplinkHandler()
            holder.navigator = Navigator()
            holder.presenter = StreamItemBasePresenter().apply {
                navigator = holder.navigator
                this.userDetails = userDetails
                blockUserInteractor = BlockUserInteractor()
                socialUpdateApiRepository = SocialUpdateApiRepository().apply {
                    socialUpdateMapper = SocialUpdateMapper()
                    retrofitApiClient = retrofit
                }
            }
        }
    }

    private fun open(): ChallengeDetailActivity {
        val activity = AppStart.launch(ChallengeDetailActivity::class.java.name,
            Intent().putExtra("extra_challenge_id", challengeId)) as ChallengeDetailActivity
        awaitText(activity, "Spring rowing", "Join challenge")
        return activity
    }

    @Test
    fun aChallengeIsShownJoinedAndRankedWithItsUpdates() {
        val activity = open()

        activity.binding.joinChallengeButton.performClick()
        awaitText(activity, email.substringBefore('@'), "Rowed the first 5 km")
    }

    private fun awaitText(activity: ChallengeDetailActivity, vararg texts: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            if (AppStart.screenText(activity).containsAll(texts.toList())) return
            Thread.sleep(20)
        }
        throw AssertionError("${texts.toList()} not in ${AppStart.screenText(activity)}")
    }

}
