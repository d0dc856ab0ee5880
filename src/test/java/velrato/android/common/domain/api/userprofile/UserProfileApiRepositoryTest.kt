/*
 * Tests UserProfileApiRepository as one user acting on another user's profile. Two fresh users are
 * signed up, and the second one is logged in. That user follows and likes the first, and then
 * reads the first user's profile. The counters and flags must reflect those two actions.
 * Unfollowing must then clear the following flag.
 */
package velrato.android.common.domain.api.userprofile

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.model.userprofile.UserProfileMapper
import velrato.android.virtuagym.start.AppStart
import velrato.android.common.domain.api.userprofile.jsonmodel.FollowRequestBody

/** Another user's profile read, followed and liked through the user profile repository against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserProfileApiRepositoryTest {

    @Test
    fun followAndLikeShowInTheOtherUsersProfile() = runBlocking {
        AppStart.application()
        val requester = ApiRequester().apply {
            apiClient = AppStart.apiClient()
        }
        val other = "other${System.nanoTime()}@example.com"
        // signUp's result carries the new user's id under "id". That id is the target of every
        // call below.
        val otherId = AppStart.signUp(other).getInt("id")
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        // Logging in the second user makes each follow, like and profile read below come from that
        // user.
        AppStart.logIn(email)
        val repository = UserProfileApiRepository().apply {
            userProfileMapper = UserProfileMapper().apply { userDetails = UserDetails() }
            retrofitApiClient = AppStart.retrofitApiClient()
        }

        // FollowRequestBody(1) follows the user. FollowRequestBody(0), further down, undoes it.
        assertTrue(repository.followUser(otherId, 0, FollowRequestBody(1)) is ApiResult.Success)
        assertTrue(repository.likeUser(otherId, LikeRequestBody(1)) is ApiResult.Success)
        val profile = (repository.getUserProfile(otherId, 0) as ApiResult.Success).data
        assertEquals(otherId, profile.userId)
        assertEquals(other.substringBefore('@'), profile.userDisplayname)
        assertTrue(profile.userFollowing && profile.userLiked)
        // Both users are new, so the single follow and the single like are the only ones counted.
        assertEquals(1, profile.nrFollowers)
        assertEquals(1, profile.nrLikes)

        // The result of this call is not checked. Only the profile read that follows is asserted.
        repository.followUser(otherId, 0, FollowRequestBody(0))
        assertFalse((repository.getUserProfile(otherId, 0) as ApiResult.Success).data.userFollowing)
    }
}
