package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model

import velrato.android.coaching.domain.model.coachprofile.CoachProfile

/** A coach in the coach overview, checked when the user is connected with that coach. */
class CoachOverviewItem(val coach: CoachProfile, var isConnected: Boolean)
