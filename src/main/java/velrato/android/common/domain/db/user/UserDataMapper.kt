package velrato.android.common.domain.db.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.user.User
import javax.inject.Inject

/**
 * Stores the logged in user in preferences, under the keys that [velrato.android.common.domain.model.user.UserMapper.loadFromPreferences]
 * and UserDetails read back (the weight's unit as the "usersettings.weight_unit" that UserDetails.getWeightUnit reads).
 * Club ids are kept in the form '20|21'.
 */
class UserDataMapper @Inject constructor() {

    fun saveToPreferences(user: User) {
        val prefs = VelratoAppBase.prefs
        prefs.putInt(user.userId.toInt(), "profile.userid")
        prefs.putString("profile.email", user.email)
        prefs.putString("profile.username", user.username)
        prefs.putString("profile.username_url", user.usernameUrl)
        prefs.putString("profile.fullname", user.fullName)
        prefs.putString("profile.firstname", user.firstname)
        prefs.putString("profile.lastname", user.lastname)
        prefs.putString("profile.gender", user.gender.initial)
        prefs.putBoolean("profile.prouser", user.isPro)
        prefs.putString("profile.avatar", user.avatar)
        prefs.putString("profile.coverimg", user.coverPhoto)
        prefs.putString("profile.birthdate", user.birthday)
        // A height the server doesn't have (0: the profile request sends none) leaves the device's, e.g. the intake's, in place.
        if (user.height.value != 0) {
            prefs.putInt(user.height.value, "profile.length")
            prefs.putString("profile.length_unit", user.height.unit.initial)
        }
        prefs.putString("profile.weight", user.weight.value.toString())
        prefs.putString("usersettings.weight_unit", user.weight.unit.initial)
        prefs.putBoolean("profile.activated", user.isActivated)
        prefs.putLong(user.lastModified.getMillis(), "profile.lastmodified")
        prefs.putString("profile.language", user.language)
        prefs.putString("profile.content_lang", user.contentLanguage)
        prefs.putString("profile.clubs", user.clubIds.joinToString("|"))
        prefs.putString("profile.coach_clubs", user.coachClubIds.joinToString("|"))
        prefs.putString("profile.admin_clubs", user.adminClubIds.joinToString("|"))
        prefs.putString("profile.employee_clubs", user.employeeClubIds.joinToString("|"))
        prefs.putString("profile.selected_metrics_array", user.selectedBodyMetrics?.joinToString(",").orEmpty())
        prefs.putLong(user.totalKcal, "profile.total_kcal")
        prefs.putLong(user.totalMin, "profile.total_min")
        prefs.putLong(user.totalKm, "profile.total_km")
        prefs.putLong(user.fitnessPoints, "profile.fitnesspoints")
        prefs.putString("profile.country", user.country)
        prefs.putString("profile.city", user.city)
        prefs.putString("profile.timezone", user.timezone)
        prefs.putBoolean("profile.has_coach", user.hasCoach)
        prefs.putLong(user.nrLikes, "profile.nr_likes")
        prefs.putLong(user.nrFollowers, "profile.nr_followers")
        prefs.putLong(user.nrFollowing, "profile.nr_following")
        prefs.putBoolean("profile.originates_from_vg", user.originatesFromVirtuagym)
    }

    /**
     * Keeps the stored primary club while [user] is still in it, else makes the user's first club
     * the primary one; gives its id, or null for a user without clubs.
     */
    fun savePrimaryClub(user: User): Long? {
        val clubIds = user.clubIds.map { it.toLong() }
        val clubId = VelratoAppBase.prefs.getLong("primary_club.id", 0).takeIf { it in clubIds } ?: clubIds.firstOrNull() ?: return null
        VelratoAppBase.prefs.putLong(clubId, "primary_club.id")
        return clubId
    }
}
