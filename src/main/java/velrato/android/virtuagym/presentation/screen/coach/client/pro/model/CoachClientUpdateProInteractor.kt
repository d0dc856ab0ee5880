package velrato.android.virtuagym.presentation.screen.coach.client.pro.model

import kotlinx.coroutines.runBlocking
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.extensions.applySchedulers
import rx.Single
import javax.inject.Inject

/** Sends a club member's pro status and dates to the server, then stores them with the client. */
class CoachClientUpdateProInteractor @Inject constructor() {

    @Inject lateinit var coachClientMapper: CoachClientMapper
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject lateinit var coachApiClient: CoachApiClient

    /** Emits the number of client rows stored; fails when the server refuses the member update. */
    fun updatePro(client: CoachClient): Single<Int> =
        Single.fromCallable {
            val response = runBlocking {
                coachApiClient.clubMemberApi.updateMember(client.clubId, client.memberId, coachClientMapper.toJsonRequestBody(client))
            }
            if (!response.isSuccessful) throw IllegalStateException("Member update failed: ${response.code()}")
        }
            .flatMap { coachClientDataMapper.update(client) }
            .applySchedulers()
}
