package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model

import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/** Saves the coach's own professional profile on the server; a profile without a club is saved for the primary club. */
class CoachProfileRemoteInteractor @Inject constructor() {

    @Inject lateinit var coachProfileRequester: CoachProfileRequester
    @Inject lateinit var coachProfileMapper: CoachProfileMapper
    @Inject lateinit var userDetails: UserDetails

    suspend fun saveCoachProfile(profile: CoachProfile): CoachProfile {
        if (profile.clubId == 0L) profile.clubId = userDetails.getClubId()
        return coachProfileRequester.saveCoachProfile(profile)
    }
}
