/*
 * Checks that a like given by an account with an unverified email is taken back and that the view
 * model then asks for verification. One user posts a challenge update on AppStart.server. A second
 * user is signed up and logged in without verifying, and the view model is built by hand with its
 * collaborators given the app context. Loading the updates and running ToggleLikeSuspendAction
 * must then leave the update unliked with zero likes and the EMAIL_NOT_VERIFIED dialog in the
 * state.
 */
package velrato.android.virtuagym.presentation.screen.home.community

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import velrato.android.virtuagym.presentation.screen.home.community.view.CommunityViewModel
import velrato.android.virtuagym.presentation.screen.home.community.view.ToggleLikeSuspendAction
import velrato.android.virtuagym.start.AppStart

/** The community tab takes back the like of an unverified account and asks to verify the address. */
@RunWith(RobolectricTestRunner::class)
class CommunityViewModelTest {

    private val app = AppStart.application()
    private val server = AppStart.server

    /**
     * Signs the given user up and in, goes online and writes the server's id for that email to
     * profile.userid before any collaborator is built.
     */
    private fun viewModel(email: String): CommunityViewModel {
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.setInt(server.userId(email).toInt(), "profile.userid")
        val userDetails = UserDetails().apply { context = app }
        // Every collaborator is created directly; socialUpdateApiRepository uses
        // AppStart.retrofitApiClient, so its updates come from AppStart.server.
        return CommunityViewModel(
            initialState = CommunityState.INITIAL,
            groupOverviewItemRepository = GroupOverviewItemRepository().apply {
                groupOverviewItemMapper = GroupOverviewItemMapper()
                groupMapper = GroupMapper()
            },
            syncWorkerManager = SyncWorkerManager().apply { context = app },
            accentColor = AccentColor(app),
            primaryColor = PrimaryColor(app),
            navigator = Navigator(),
            notificationRepository = NotificationRepository(),
            userDetails = userDetails,
            clubFeatures = ClubFeatures().apply { context = app; this.userDetails = userDetails },
            externalActionHandler = ExternalActionHandler(),
            socialUpdateApiRepository = SocialUpdateApiRepository().apply {
                socialUpdateMapper = SocialUpdateMapper()
                retrofitApiClient = AppStart.retrofitApiClient()
            },
            baseApiClient = BaseApiClient(),
        )
    }

    @Test
    fun aLikeOfAnUnverifiedAccountIsTakenBackAndAsksForVerification() {
        // The poster is a different account, so the like goes on another user's update.
        AppStart.signUp("community-poster@example.com")
        server.addChallengeUpdate("community-poster@example.com", 4, "New personal record")
        val viewModel = viewModel("community-unverified@example.com")

        // Loads the first page, with loading shown; the update is then picked out by its message.
        runBlocking { viewModel.loadSocialUpdates(showLoading = true, isNextPage = false) }
        val update = viewModel.currentState().socialUpdates.single { it.message == "New personal record" }
        // Passing true asks for a like, and the update object itself is handed over, so the
        // assertions below read the same instance the action was given.
        runBlocking { ToggleLikeSuspendAction(update, true, viewModel, update.remoteId).invoke() }

        assertFalse(update.userLiked)
        assertEquals(0, update.nrLikes)
        // The state must end up holding the email-not-verified dialog.
        assertEquals(CommunityState.DialogType.EMAIL_NOT_VERIFIED, viewModel.currentState().dialogType)
    }
}
