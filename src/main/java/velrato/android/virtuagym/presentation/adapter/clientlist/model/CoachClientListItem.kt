package velrato.android.virtuagym.presentation.adapter.clientlist.model

import velrato.android.coaching.domain.model.client.CoachClient

/** A row of a coach's client list. */
class CoachClientListItem(val coachClient: CoachClient) {

    /** The client's local id. */
    val id: Long? get() = coachClient.id

    /** The client as a user of the app: its user id (none before activation) and weight. */
    val user: ClientUser get() = ClientUser(coachClient.remoteUserId, coachClient.weight)

    class ClientUser(val userId: Long?, val weight: Float)
}
