package velrato.android.virtuagym.presentation.adapter.clientlist.model

import velrato.android.coaching.domain.model.client.CoachClient

/** A row of a coach's client list. */
class CoachClientListItem(val coachClient: CoachClient)
