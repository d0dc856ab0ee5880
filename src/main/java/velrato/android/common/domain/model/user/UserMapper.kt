/*
 * Builds User objects from two sources, the stored profile preferences and the server's
 * UserJsonModel, and turns a User back into the request body for updating the current user.
 * loadFromPreferences reads each field from VelratoAppBase.prefs() and the injected userDetails,
 * so userDetails must be injected first. JSON mapping lives in the companion as the static
 * mapJsonModel, which fromJsonModel and fromJsonModels delegate to. The companion also holds the
 * pipe-separated club id parser used by the preference path.
 */
package velrato.android.common.domain.model.user

import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.gender.Gender
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UserMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<UserJsonModel, User>, Mapper.JsonRequestBodyMapper<UserCurrentJsonRequestBody, User> {

    /**
     * Field-injected after construction; until then any access throws
     * UninitializedPropertyAccessException, and every call to loadFromPreferences makes such an
     * access.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Rebuilds the user entirely from locally stored values. Missing numeric counters default to 0
     * and missing flags to false. clubMembers is always null here because no preference holds it.
     * The email read uses !!, so an absent profile.email throws NullPointerException.
     */
    fun loadFromPreferences(): User {

        val gender = userDetails.getGender()
        val height = userDetails.getHeight()
        val weight = userDetails.getUserWeight()

        // A missing value yields 0, so lastModified becomes Timestamp.of(0).
        val lastModified = VelratoAppBase.prefs().getLong("profile.lastmodified", 0)
        val timestamp = Timestamp.of(lastModified)

        val clubsString = VelratoAppBase.prefs().getString("profile.clubs")
        // Each club list is stored as one pipe-separated string; for example "20|21" becomes [20,
        // 21].
        val clubIds = parseClubIds(clubsString)

        val coachClubIdsString = VelratoAppBase.prefs().getString("profile.coach_clubs")
        val coachClubIds = parseClubIds(coachClubIdsString)

        val adminClubIdsString = VelratoAppBase.prefs().getString("profile.admin_clubs")
        val adminClubIds = parseClubIds(adminClubIdsString)

        val employeeClubIdsString = VelratoAppBase.prefs().getString("profile.employee_clubs")
        val employeeClubIds = parseClubIds(employeeClubIdsString)

        // Metrics are stored comma-separated. The LinkedHashSet keeps their stored order while
        // dropping duplicates, so "a,b,a" becomes {a, b}.
        val selectedBodyMetricsString = VelratoAppBase.prefs().getStringOrDefault("profile.selected_metrics_array", "")
        val selectedBodyMetricsList = ArrayList<String>(selectedBodyMetricsString.split(","))
        val selectedBodyMetricsLinkedList = LinkedHashSet<String>(selectedBodyMetricsList)

        return User(
                userId = userDetails.getUserId().toLong(),
                email = VelratoAppBase.prefs().readString("profile.email")!!,
                username = VelratoAppBase.prefs().getStringOrDefault("profile.username", "-"),
                usernameUrl = VelratoAppBase.prefs().getString("profile.username_url"),
                displayName = VelratoAppBase.prefs().getStringOrDefault("profile.username", "-"),
                fullName = VelratoAppBase.prefs().getString("profile.fullname"),
                firstname = VelratoAppBase.prefs().getString("profile.firstname"),
                lastname = VelratoAppBase.prefs().getString("profile.lastname"),
                gender = gender,
                isPro = userDetails.isPro(),
                avatar = VelratoAppBase.prefs().getString("profile.avatar"),
                coverPhoto = VelratoAppBase.prefs().getString("profile.coverimg"),
                birthday = VelratoAppBase.prefs().getString("profile.birthdate"),
                height = height,
                weight = weight,
                isActivated = VelratoAppBase.prefs().getBoolean("profile.activated"),
                lastModified = timestamp,
                language = VelratoAppBase.prefs().getString("profile.language"),
                contentLanguage = VelratoAppBase.prefs().getString("profile.content_lang"),
                clubIds = clubIds,
                totalKcal = VelratoAppBase.prefs().getLong("profile.total_kcal", 0),
                totalMin = VelratoAppBase.prefs().getLong("profile.total_min", 0),
                totalKm = VelratoAppBase.prefs().getLong("profile.total_km", 0),
                fitnessPoints = VelratoAppBase.prefs().getLong("profile.fitnesspoints", 0),
                country = VelratoAppBase.prefs().getString("profile.country"),
                city = VelratoAppBase.prefs().getString("profile.city"),
                timezone = VelratoAppBase.prefs().getString("profile.timezone"),
                coachClubIds = coachClubIds,
                adminClubIds = adminClubIds,
                employeeClubIds = employeeClubIds,
                selectedBodyMetrics = selectedBodyMetricsLinkedList,
                hasCoach = VelratoAppBase.prefs().getBooleanOrDefault("profile.has_coach", false),
                nrLikes = VelratoAppBase.prefs().getLong("profile.nr_likes", 0),
                nrFollowers = VelratoAppBase.prefs().getLong("profile.nr_followers", 0),
                nrFollowing = VelratoAppBase.prefs().getLong("profile.nr_following", 0),
                clubMembers = null,
                originatesFromVirtuagym = VelratoAppBase.prefs().getBooleanOrDefault("profile.originates_from_vg", false)
        )
    }

    /**
     * Delegates to the companion's static mapJsonModel, so Java code can run the same mapping
     * without an instance.
     */
    override fun fromJsonModel(model: UserJsonModel): User = mapJsonModel(model)

    override fun fromJsonModels(jsonModels: List<UserJsonModel>): List<User> =
            jsonModels.map { mapJsonModel(it) }

    companion object {

        /**
         * Derives the display fields and units instead of copying them directly. Several fields
         * are read with !!, so a model lacking email, username_url, cover_photo, language or
         * timezone throws NullPointerException.
         */
        @JvmStatic fun mapJsonModel(jsonModel: UserJsonModel): User {
            // The full name is "-" unless both parts are non-empty. For example, "Ann" and "Lee"
            // give "Ann Lee", but an empty lastname gives "-". Locale.ENGLISH keeps the formatting
            // independent of the device locale.
            val fullName = if (TextUtils.isEmpty(jsonModel.firstname) || TextUtils.isEmpty(jsonModel.lastname))
                "-"
            else
                String.format(Locale.ENGLISH, "%s %s", jsonModel.firstname, jsonModel.lastname)
            // displayName uses the account username only when no full name could be built.
            val username = if (fullName == "-") jsonModel.username else fullName
            // An unrecognised gender value falls back to MALE.
            val gender = Gender.fromValue(jsonModel.gender) ?: Gender.MALE
            // The unit starts as INCH and switches to CM whenever length_unit differs from INCH's
            // initial, so any other or missing unit means centimetres. Weight works the same way
            // with LBS and KG.
            var lengthUnit = HeightUnit.INCH
            lengthUnit = if (lengthUnit.initial != jsonModel.length_unit) HeightUnit.CM else lengthUnit
            var weightUnit = WeightUnit.LBS
            weightUnit = if (weightUnit.initial != jsonModel.weight_unit) WeightUnit.KG else weightUnit
            val height = Height(jsonModel.length.toInt(), lengthUnit)
            // The weight carries the user id, and UserWeight's setAmount limits its amount.
            val weight = UserWeight(jsonModel.id, jsonModel.weight, weightUnit)
            // timestamp_edit is read as seconds.
            val lastModified = Timestamp(jsonModel.timestamp_edit, TimeUnit.SECONDS)
            // Null entries are dropped, and each membership gets this user's id as its first
            // argument.
            val clubMembers = jsonModel.member_ids.filterNotNull().map { clubMemberJsonModel ->
                ClubMember(
                        jsonModel.id,
                        clubMemberJsonModel.member_id,
                        clubMemberJsonModel.club_id,
                        clubMemberJsonModel.super_club_id,
                        clubMemberJsonModel.external_member_id,
                        clubMemberJsonModel.own_member_id,
                        clubMemberJsonModel.member_pro
                )
            }

            // isPro and isActivated are true only for the value 1. The id lists drop null entries,
            // and selected_bodymetrics becomes an insertion-ordered set without duplicates.
            return User(
                    jsonModel.id,
                    email = jsonModel.email!!,
                    username = jsonModel.username,
                    usernameUrl = jsonModel.username_url!!,
                    displayName = username,
                    fullName = fullName,
                    firstname = jsonModel.firstname,
                    lastname = jsonModel.lastname,
                    isPro = jsonModel.pro == 1,
                    gender = gender,
                    height = height,
                    weight = weight,
                    avatar = jsonModel.user_avatar,
                    birthday = jsonModel.birthday,
                    coverPhoto = jsonModel.cover_photo!!,
                    isActivated = jsonModel.activated == 1,
                    language = jsonModel.language!!,
                    lastModified = lastModified,
                    clubIds = jsonModel.club_ids.filterNotNull(),
                    totalKcal = jsonModel.total_kcal,
                    totalMin = jsonModel.total_min,
                    totalKm = jsonModel.total_km,
                    fitnessPoints = jsonModel.fitness_points,
                    country = jsonModel.country,
                    city = jsonModel.city,
                    timezone = jsonModel.timezone!!,
                    coachClubIds = jsonModel.coach_club_ids.filterNotNull(),
                    adminClubIds = jsonModel.admin_club_ids.filterNotNull(),
                    employeeClubIds = jsonModel.employee_club_ids.filterNotNull(),
                    selectedBodyMetrics = LinkedHashSet(jsonModel.selected_bodymetrics.filterNotNull()),
                    hasCoach = jsonModel.has_coach,
                    contentLanguage = jsonModel.content_language,
                    nrLikes = jsonModel.nr_likes.toLong(),
                    nrFollowers = jsonModel.nr_followers.toLong(),
                    nrFollowing = jsonModel.nr_following.toLong(),
                    clubMembers = clubMembers,
                    originatesFromVirtuagym = jsonModel.originates_from_virtuagym
            )
        }

        /**
         * Converts club id's in the form '20|21' to a list of ints: {20, 21}
         * @param clubs  the string with club id's; null or empty gives an empty list.
         */
        @JvmStatic fun parseClubIds(clubs: String?): ArrayList<Int> {
            val ids = ArrayList<Int>()
            // Null or empty input returns the empty list without splitting.
            if (clubs != null && clubs.isNotEmpty()) {
                // The pipe is escaped because a bare | in a regex means alternation; "20|21"
                // yields ["20", "21"].
                val clubsArray = clubs.split("\\|".toRegex()).toTypedArray()
                for (clubId in clubsArray) {
                    try {
                        // Parts that are not integers are skipped, including empty parts from
                        // "20||21" and values outside the Int range, so that input still gives
                        // [20, 21].
                        ids.add(Integer.parseInt(clubId))
                    } catch (e: NumberFormatException) {
                        // ids that are not numbers are skipped
                    }

                }
            }
            return ids
        }

        /**
         * Copies only the editable profile fields plus lastModified. Weight and height contribute
         * their units but not their amounts, and ids, stats and club lists are not sent.
         */
        @JvmStatic fun toJsonRequestBody(user: User) =
                UserCurrentJsonRequestBody(
                        user.gender,
                        user.birthday,
                        user.weight.getWeightUnit(),
                        user.height.unit,
                        user.selectedBodyMetrics,
                        user.language,
                        user.contentLanguage,
                        user.avatar,
                        user.coverPhoto,
                        user.firstname,
                        user.lastname,
                        user.username,
                        user.email,
                        user.lastModified
                )

    }
}
