package velrato.android.common.domain.model.gender

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption

/**
 * The genders a user can choose from: male and female, the additional options when the club turns
 * them on, and "unknown" where a choice may be left open. The user's own gender stays in the list.
 */
class GenderRepository(private val clubFeatures: ClubFeatures, private val userDetails: UserDetails) {

    fun getGenders(includeUnknown: Boolean): ArrayList<Gender> {
        val genders = arrayListOf(Gender.MALE, Gender.FEMALE)
        if (clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ADDITIONAL_GENDER_OPTIONS)) {
            genders.add(Gender.OTHER)
            genders.add(Gender.PREFER_NOT_TO_SAY)
        }
        if (includeUnknown) {
            genders.add(Gender.UNKNOWN)
        }
        val ownGender = userDetails.getGender()
        if (ownGender !in genders) {
            genders.add(ownGender)
        }
        return genders
    }
}
