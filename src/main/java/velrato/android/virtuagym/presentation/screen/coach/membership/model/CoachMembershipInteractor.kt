package velrato.android.virtuagym.presentation.screen.coach.membership.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.CoachMembership
import javax.inject.Inject

/**
 * The coaching membership of the coach's club as last stored on the device, and how many clients
 * each tier allows. A club without a stored membership is on the free tier.
 */
class CoachMembershipInteractor @Inject constructor() {

    fun getMembership(): CoachMembership {
        val type = getMembershipType()
        return CoachMembership(type, VelratoAppBase.prefs.getInt(KEY_MAX_CLIENTS, maxClientsOf(type)))
    }

    fun getCoachMembership(): CoachMembership = getMembership()

    fun getMembershipType(): CoachMembership.Type =
        CoachMembership.Type.fromTechnicalName(VelratoAppBase.prefs.getStringOrNull(KEY_TYPE)) ?: CoachMembership.Type.FREE

    fun saveMembership(membership: CoachMembership) {
        VelratoAppBase.prefs.setString(KEY_TYPE, membership.type.technicalName)
        VelratoAppBase.prefs.setInt(membership.maxClients, KEY_MAX_CLIENTS)
    }

    /** The client limit of a tier, as the plans are sold. */
    fun maxClientsOf(type: CoachMembership.Type): Int = when (type) {
        CoachMembership.Type.FREE -> 3
        CoachMembership.Type.SILVER -> 10
        CoachMembership.Type.GOLD -> 25
        CoachMembership.Type.DIAMOND -> 100
    }

    companion object {
        private const val KEY_TYPE = "coach.membership_type"
        private const val KEY_MAX_CLIENTS = "coach.membership_max_clients"
    }
}
