/*
 * Holds one user's account and profile data: identity, names, body measurements, club memberships,
 * activity totals and social counts. Identity and stat fields are read-only, while the editable
 * profile fields and lastModified are vars, so a user can be changed in place. resetLastModified
 * stamps such a change with the current time, and toUserProfile projects the user into the smaller
 * UserProfile shape.
 */
package velrato.android.common.domain.model.user

import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.userprofile.UserProfile

class User constructor(
        val userId: Long,
        var email: String,
        var username: String?,
        val usernameUrl: String?,
        val displayName: String,
        val fullName: String?,
        var firstname: String?,
        var lastname: String?,
        var gender: Gender,
        var avatar: String?,
        var coverPhoto: String?,
        var birthday: String?,
        val isPro: Boolean,
        val isActivated: Boolean,
        var language: String?,
        var contentLanguage: String?,
        var height: Height,
        var weight: Weight,
        val clubIds: List<Int>,
        var lastModified: Timestamp,
        val totalKcal: Long,
        val totalMin: Long,
        val totalKm: Long,
        val fitnessPoints: Long,
        val country: String?,
        val city: String?,
        val timezone: String?,
        val coachClubIds: List<Int>,
        val adminClubIds: List<Int>,
        val employeeClubIds: List<Int>,
        var selectedBodyMetrics: LinkedHashSet<String>?,
        val hasCoach: Boolean,
        val nrLikes: Long,
        val nrFollowers: Long,
        val nrFollowing: Long,
        val clubMembers: List<ClubMember>?,
        val originatesFromVirtuagym: Boolean
) {

    /**
     * Replaces lastModified with Timestamp.now() and changes no other field.
     */
    fun resetLastModified() {
        lastModified = Timestamp.now()
    }

    /**
     * Null text fields become empty strings, and a null fullName falls back to displayName. The
     * Long id and counts are narrowed with toInt(), which keeps only the low 32 bits, so values
     * above Int.MAX_VALUE wrap. The literal true, null and false arguments are constants and are
     * not read from this user.
     */
    fun toUserProfile(): UserProfile = UserProfile(
            userId.toInt(),
            true,
            fullName ?: displayName,
            avatar ?: "",
            coverPhoto ?: "",
            isPro,
            gender.name,
            nrLikes.toInt(),
            country ?: "",
            city ?: "",
            totalKcal,
            totalMin,
            totalKm,
            null,
            false,
            false,
            false,
            nrFollowing.toInt(),
            nrFollowers.toInt()
    )
}
