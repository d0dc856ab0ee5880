package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.client.SocialUpdateApiClient
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.domain.model.userprofile.UserProfile
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads a user's profile and what the user shared in the primary club: the posts (the updates a
 * message made) and the other social updates, a page at a time.
 */
class UserProfileRetrieveInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
    @Inject lateinit var socialUpdateMapper: SocialUpdateMapper
    @Inject lateinit var userProfileApiRepository: UserProfileApiRepository

    suspend fun getUserProfile(userId: Int): ApiResult<UserProfile> =
        userProfileApiRepository.getUserProfile(userId, userDetails.getClubId())

    /** A page (from 1) of the user's own updates, posts and other updates together. */
    suspend fun getSocialUpdates(userId: Int, page: Int): ApiResult<List<SocialUpdate>> = try {
        val response = retrofitApiClient.socialUpdateApiClient.getUserSocialUpdates(
            userDetails.getClubId(), userId, SocialUpdateApiClient.ContentType.OWN.id, PAGE_SIZE, page,
        )
        if (!response.isSuccessful) throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        ApiResult.Success(socialUpdateMapper.fromJsonModels(response.body()?.result.orEmpty()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
