/*
 * Unsubscribes a coach client: when the client has a club-member relation, it first asks the
 * remote club-member API to unsubscribe, and only after that succeeds does it delete the client's
 * local record. Both public entry points chain unsubscribeOnRemote into deleteCoachClientLocally
 * inside one Single. A remote error therefore stops the chain before anything is removed locally,
 * and success is reported as true.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCoachClientsByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.extensions.applySchedulers
import javax.inject.Inject
import rx.Single

class CoachClientUnsubscribeInteractor @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository
    @Inject
    lateinit var clubMemberRequester: ClubMemberRequester
    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    fun unsubscribeSelectedCoachClient(): Single<Boolean> {
        // Needs a selected client; the !! turns a null result into an error of the Single, so
        // nothing is unsubscribed or deleted.
        return coachClientRepository.getSelectedCoachClient()
            .flatMap { t -> unsubscribeOnRemote(t!!) }
            .flatMap { t -> deleteCoachClientLocally(t) }
            .map { true }
            .applySchedulers()
    }

    fun unsubscribeCoachClient(coachClient: CoachClient): Single<Boolean> {
        return unsubscribeOnRemote(coachClient)
            .flatMap { t -> deleteCoachClientLocally(t) }
            .map { true }
            .applySchedulers()
    }

    fun unsubscribeOnRemote(client: CoachClient): Single<CoachClient> {
        return if (client.hasClubMemberRelation()) {
            clubMemberRequester.unsubscribe(client.clubId, client.memberId)
                .map { client }
        } else {
            // Clients without a club-member relation skip the network and go straight to local
            // deletion.
            Single.just(client)
        }
    }

    fun deleteCoachClientLocally(unsubscribedCoachClient: CoachClient): Single<Boolean> {
        // The data mapper must be injected before deleting locally.
        coachClientDataMapper
        val coachClients = listOf(unsubscribedCoachClient)
        return DeleteCoachClientsByLocalId(coachClients).executeSingle()
    }
}
