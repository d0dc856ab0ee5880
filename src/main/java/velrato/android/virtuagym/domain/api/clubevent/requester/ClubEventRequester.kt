package velrato.android.virtuagym.domain.api.clubevent.requester

import rx.Single
import velrato.android.common.data.api.ApiRepository
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

/** Fetches the club events the user joined from the server. */
class ClubEventRequester @Inject constructor() {

    @Inject
    lateinit var clubEventMapper: ClubEventMapper

    @Inject
    lateinit var fitnessApiClient: FitnessApiClient

    /** Fails with the server's status when the server refuses the call. */
    fun getClubEvents(userId: Int): Single<List<ClubEvent>> = Single.fromCallable {
        val response = fitnessApiClient.clubEventApiClient.getClubEvents().execute()
        if (!response.isSuccessful) {
            throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        }
        clubEventMapper.fromJsonList(response.body()?.string().orEmpty().ifEmpty { "{}" }, userId)
    }
}
