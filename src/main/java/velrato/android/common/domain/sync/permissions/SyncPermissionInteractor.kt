/*
 * Decides which sync-related features the current user may use. Non-members pass the club feature
 * checks. Club members need the feature enabled by at least one club. Habits are also refused
 * while acting as another account.
 */
package velrato.android.common.domain.sync.permissions

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import javax.inject.Inject

class SyncPermissionInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var actAsOtherAccountProvider: ActAsOtherAccountProvider

    fun canUseProgressTracker() = !userDetails.isClubMember() || clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.PROGRESS_TRACKER)

    /**
     * Unlike the other checks, full access also grants this. The club feature is read from the
     * string set stored in VelratoAppBase.prefs rather than through ClubFeatures.
     */
    fun hasFitnessClubAmountFeature() =
        !userDetails.isClubMember() || userDetails.hasFullAccess() || VelratoAppBase.prefs.getStringSet("club_features_enabled_by_any_club", emptySet()).contains("amount_of_fitness_clubs")

    fun canShowHabits() = (!userDetails.isClubMember() || clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.HABITS)) && !actAsOtherAccountProvider.isActAsOtherAccountEnabled()
}
