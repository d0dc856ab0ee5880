package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCoachClientsByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * Removes the currently selected coach client, first on the remote when the relation is a club
 * member relation, then from the local database.
 */
class CoachClientDisconnectInteractor @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository
    @Inject
    lateinit var clubMemberCoachesRequester: ClubMemberCoachesRequester
    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    suspend fun disconnect() {

        // With no selected client there is nothing to disconnect, so the call ends without
        // touching remote or local data.
        val selectedClient: CoachClient = coachClientRepository.findSelectedCoachClient() ?: return

        // If the relation is treated as a connection, disconnect on remote first.
        if (selectedClient.hasClubMemberRelation()) {
            // The coach's own member id comes from preferences and falls back to 0 when the
            // setting is absent.
            val memberIdForCoach = ActivityDefinitionUtils.getLongSetting(VelratoAppBase, "member.member_id", 0L)
            val memberIdForClient = selectedClient.memberId
            val coachId = selectedClient.coachId!!
            // If this remote call throws, the local delete below is never reached and the client
            // stays stored.
            clubMemberCoachesRequester.deleteCoach(memberIdForClient, coachId, memberIdForCoach)
        }

        // If the relation doesn't have to be treated as a connection, or we were succesful in the
        // remote unsubscribe above, we can disconnect locally as well.
        // The data mapper must be injected before deleting locally.
        coachClientDataMapper
        val coachClients: List<CoachClient> = listOf(selectedClient)
        DeleteCoachClientsByLocalId(coachClients).executeSuspend()
    }
}
