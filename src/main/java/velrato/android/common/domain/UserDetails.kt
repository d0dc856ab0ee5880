package velrato.android.common.domain

import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.user.UserMapper
import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.physicalcondition.PhysicalCondition
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.resource.ResourceRetriever
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The logged-in user's account as kept in the prefs: ids, credentials, pro status, club
 * membership and unit settings. Every read goes to the prefs, so changes show at once.
 */
open class UserDetails @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    private val prefs get() = VelratoAppBase.prefs

    fun getUserId(): Int = prefs.getInt("profile.userid", 0)

    @get:JvmName("userIdValue")
    val userId: Int
        get() = getUserId()

    /** The id of the logged-in user, to tell the user's own records from other users'. */
    fun getCurrentUserId(): Int = getUserId()

    fun isLoggedIn(): Boolean = getUserId() > 0

    /** Developer switches that leave parts of the club sync out (off unless set). */
    fun isClubContentSyncDisabled(): Boolean = prefs.getBoolean("dev.disable_club_content_sync")

    fun isClubAppSettingsSyncDisabled(): Boolean = prefs.getBoolean("dev.disable_club_app_settings_sync")

    fun isClubGoalSyncDisabled(): Boolean = prefs.getBoolean("dev.disable_club_goal_sync")

    /** A guest uses the app without an account, so nothing of theirs is kept for an account. */
    fun isGuestUser(): Boolean = !isLoggedIn()

    /** The app shows its dark theme (only the food tracker has one). */
    val isDarkMode: Boolean get() = velrato.android.common.extensions.isFoodTrackerInDarkMode(context)

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    fun getUsername(): String? = prefs.getNullableString("profile.username")

    @get:JvmName("usernameValue")
    val username: String?
        get() = getUsername()

    /** The API secret the server gave at login, used with the username for basic auth. */
    fun getSecret(): String? = prefs.getNullableString("profile.secret")

    /** Pro through the user's own subscription or through the club membership. */
    /** Making workouts of one's own is for pro users. */
    fun canCreateWorkouts(): Boolean = isPro()

    fun isPro(): Boolean = prefs.getBoolean("profile.prouser") || prefs.getBoolean("member.pro")

    @get:JvmName("isProValue")
    val isPro: Boolean
        get() = isPro()

    /** An account whose club limits what it may use of the app. */
    fun isLimitedAccount(): Boolean = prefs.getBoolean("profile.limited_account")

    /** A limited account may look at workouts and exercises but not add or plan them. */
    fun canAddActivities(): Boolean = !isLimitedAccount()

    fun isScheduleAllowed(): Boolean = canAddActivities()

    /** Only a user without pro is offered the upgrade. */
    fun canUpgradeToPro(): Boolean = !isPro()

    /** A limited account may look at activities but not log them. */
    fun canLogActivities(): Boolean = !isLimitedAccount()

    /** A limited account, under the name the device offers use. */
    fun isRestrictedUser(): Boolean = isLimitedAccount()

    /** A user still in the free trial of the club's app. */
    fun isTrialUser(): Boolean = prefs.getBoolean("profile.trial_user")

    @get:JvmName("isTrialUserValue")
    val isTrialUser: Boolean
        get() = isTrialUser()

    /** The owner of a gym, who uses the app to run the club rather than to train. */
    fun isGymOwner(): Boolean = prefs.getBoolean("profile.gym_owner")

    @get:JvmName("isGymOwnerValue")
    val isGymOwner: Boolean
        get() = isGymOwner()

    /** Pro users have every feature, whatever their clubs turn on. */
    val isProVersion: Boolean
        get() = isPro()

    fun hasFullAccess(): Boolean = isPro()

    fun hasProAccess(): Boolean = hasFullAccess()

    /** Premium (pro) members see the tiles and workouts a club keeps for them. */
    fun isPremium(): Boolean = isPro()

    @get:JvmName("isPremiumValue")
    val isPremium: Boolean
        get() = isPremium()

    fun isGuest(): Boolean = isGuestUser()

    @get:JvmName("isGuestValue")
    val isGuest: Boolean
        get() = isGuest()

    /** The account the app acts for: the one set in the dev settings while acting as another user, else the user's own. */
    fun getActingUserId(): Long = ActAsOtherAccountProvider().let {
        if (it.isActAsOtherAccountEnabled() && it.getActAsUserId() > 0) it.getActAsUserId() else getUserId().toLong()
    }

    fun getEmail(): String? = prefs.getNullableString("profile.email")

    fun getCountryId(): String? = prefs.getNullableString("profile.country")

    fun getLastName(): String? = prefs.getNullableString("profile.lastname")

    fun getUserDisplayName(): String = getDisplayName()

    fun getPhysicalCondition(): PhysicalCondition = getActivityLevel()

    /** The user's own setting whether workouts and activities are synced (on unless switched off). */
    fun isActivitySyncEnabled(): Boolean = prefs.getBoolean("usersettings.activity_sync_enabled", true)

    /** A branded app may turn the Facebook login off. */
    fun isFacebookLoginDisabled(): Boolean = prefs.getBoolean("feature.disable_facebook_login")

    fun getClubId(): Long = prefs.getLong("primary_club.id", 0)

    fun getPrimaryClubId(): Long = getClubId()

    /** The super club of the primary club (0 without one), stored with the club membership. */
    fun getSuperClubId(): Long = prefs.getLong("profile.primary_super_club", 0)

    /** The club the app acts in now: the primary club. */
    fun getActiveClubId(): Long = getClubId()

    /** The ids of all clubs of the user's profile. */
    fun getClubIds(): List<Long> = UserMapper.parseClubIds(prefs.getString("profile.clubs")).map { it.toLong() }

    @get:JvmName("clubIdValue")
    val clubId: Long
        get() = getClubId()

    fun isClubMember(): Boolean = getClubId() > 0

    /** The user whose profile is open on screen, kept under profile.viewed_user_id (0 while none is). */
    val otherUserId: Int
        get() = prefs.getInt("profile.viewed_user_id", 0)

    /** Another user's profile is open on screen. */
    val isViewingOtherUser: Boolean
        get() = otherUserId != 0 && otherUserId != getUserId()

    /** The challenge history holds the user's own past challenges: it is offered unless another user's profile is open. */
    fun isChallengeHistoryEnabled(): Boolean = !isViewingOtherUser

    /** Without a club of its own the user is on the app's default club (its support goes to the app's own address). */
    fun isUserConnectedToDefaultClub(): Boolean = !isClubMember()

    /** Whether [clubId] is among the clubs of the user's profile. */
    fun isMemberOfClub(clubId: Long): Boolean = UserMapper.parseClubIds(prefs.getString("profile.clubs")).contains(clubId.toInt())

    /** A user without a club yet adds one rather than switching between clubs. */
    fun canAddClub(): Boolean = !isClubMember()

    fun getMemberId(): Long = prefs.getLong("member.member_id", 0)

    fun getFirstName(): String? = prefs.getNullableString("profile.firstname")

    /** The user's avatar as stored from the profile. */
    fun getProfilePictureUrl(): String? = prefs.getNullableString("profile.avatar")

    /** Keeps the names the server has accepted for the user. */
    fun updateName(firstName: String, lastName: String) {
        prefs.putString("profile.firstname", firstName)
        prefs.putString("profile.lastname", lastName)
    }

    fun getMaxHeartRate(): Int = prefs.getInt("profile.max_heart_rate", 0)

    /** The training zone [heartRate] falls in, by the user's maximum heart rate. */
    fun getHeartRateZone(heartRate: Int): HeartRateZone = HeartRateZone.getZone(heartRate, getMaxHeartRate())

    /** Whether the help about wrong location data is no longer shown on the route map. */
    fun shouldHideLocationDataHelp(): Boolean = prefs.getBoolean("usersettings.hide_location_data_help")

    fun usesMetricWeightUnit(): Boolean = getWeightUnit() == WeightUnit.KG

    fun setWeightUnit(unit: WeightUnit) = prefs.setString("usersettings.weight_unit", if (unit == WeightUnit.LBS) "lbs" else "kg")

    fun setDistanceUnit(unit: DistanceUnit) = prefs.setString("usersettings.distance_unit", if (unit == DistanceUnit.MILES) "miles" else "km")

    fun getWeightUnit(): WeightUnit =
            if (prefs.getString("usersettings.weight_unit") == "lbs") WeightUnit.LBS else WeightUnit.KG

    fun getDistanceUnit(): DistanceUnit =
            if (prefs.getString("usersettings.distance_unit") == "miles") DistanceUnit.MILES else DistanceUnit.KM

    /** The gender the server gave ("m", "f", ...); an unknown value is MALE, as the user mapper reads it. */
    fun getGender(): Gender = Gender.fromValue(prefs.getNullableString("profile.gender")) ?: Gender.MALE

    /** The exercise pictures follow the user's gender: the female figure for women, else the male one. */
    fun getAvatarType(): AvatarType = if (getGender() == Gender.FEMALE) AvatarType.FEMALE else AvatarType.MALE

    /** Keeps the gender as its one-letter server value, the form getGender reads, for the next sync to send. */
    fun setGender(gender: Gender) {
        prefs.setString("profile.gender", gender.initial)
        markProfileModified()
    }

    /** The training level picked in the intake, or null when none was picked. */
    fun getDifficulty(): Difficulty? =
            if (prefs.containsKey("intake_selected_level")) Difficulty.values().getOrNull(prefs.getInt("intake_selected_level")) else null

    /** Whole years since the stored birthdate; 1 January 1980 when none is stored. */
    fun getAge(): Int = calculateAge(storedBirthdate())

    /** The stored "dd-MM-yyyy" birthdate; "01-01-1980" when none or a blank one (a new account's "") is stored. */
    private fun storedBirthdate(): String = prefs.getString("profile.birthdate").ifBlank { "01-01-1980" }

    /** The user's weight in the user's weight unit; its id is the user id. */
    fun getUserWeight(): UserWeight =
            UserWeight(getUserId().toLong(), prefs.getString("profile.weight").toFloatOrNull() ?: 0f, getWeightUnit())

    @get:JvmName("userWeightValue")
    val userWeight: UserWeight
        get() = getUserWeight()

    /** The user's height as stored from the profile: its length and the unit the server gave ("cm" or "in"). */
    fun getHeight(): Height =
            Height(prefs.getInt("profile.length", 0), if (prefs.getString("profile.length_unit") == HeightUnit.INCH.initial) HeightUnit.INCH else HeightUnit.CM)

    /** Keeps the height and its unit as getHeight reads them, for the next sync to send the unit. */
    fun setHeightAndUnit(height: Height) {
        prefs.setInt(height.value, "profile.length")
        prefs.setString("profile.length_unit", height.unit.initial)
        markProfileModified()
    }

    /** The login password kept for basic auth (and for saving the login in Smart Lock). */
    fun getPassword(): String? = prefs.getNullableString("profile.password")

    /** The stored "dd-MM-yyyy" birthdate; 1 January 1980 when none is stored, as [getAge] reads it. */
    fun getBirthdate(): Timestamp =
            Timestamp.of(SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(storedBirthdate())!!.time)

    fun getWeight(): Weight = getUserWeight()

    /** Keeps the weight in its unit and marks the profile changed, so the next sync sends it. */
    fun setWeight(weight: Weight) {
        prefs.setString("profile.weight", weight.value.toString())
        setWeightUnit(weight.unit)
        markProfileModified()
    }

    /** Marks the profile changed on the device ("profile.lastmodified"), so the next sync sends it. */
    fun markProfileModified() = prefs.setLong(System.currentTimeMillis(), "profile.lastmodified")

    /** The user went through the onboarding steps. */
    fun setOnboardingCompleted() = prefs.setBoolean("profile.onboarding_completed", true)

    /** The physical condition, whose PAL factor scales calorie estimates. */
    fun getActivityLevel(): PhysicalCondition =
            PhysicalCondition.fromTechnicalName(prefs.getNullableString("profile.physical_condition"))

    /** A coach of the primary club: that club is among the clubs the user coaches. */
    fun isCoach(): Boolean = isClubMember() &&
            UserMapper.parseClubIds(prefs.getString("profile.coach_clubs")).contains(getClubId().toInt())

    /** The user is coached: a coach of the club looks after the user's training. */
    fun isCoachingClient(): Boolean = prefs.getBoolean("profile.has_coach")

    /** Any logged-in user may block other users; the blocked ids are kept on the device. */
    fun canBlockUsers(): Boolean = isLoggedIn()

    /** Values measured by a device are kept for a logged-in user only. */
    fun canSaveMeasurements(): Boolean = isLoggedIn()

    /** The primary club shows its community read-only: no likes, profiles or links. */
    fun isSocialReadOnly(): Boolean = prefs.getBoolean("feature.social_read_only")

    /** Set by the club: members' names in lists (a challenge leaderboard's own rank card) open no profile. */
    fun isProfileNavigationDisabled(): Boolean = prefs.getBoolean("feature.disable_profile_navigation")

    /** A coach has a client selected (kept under "selected_coach_client." in the prefs). */
    fun hasSelectedUser(): Boolean = prefs.getLong("selected_coach_client.user_id", 0L) > 0

    /** A coach has a client selected, activated or not. */
    fun hasSelectedClient(): Boolean = selectedClientId() > 0

    /**
     * The background sync runs every 10 minutes instead of every 20 hours. Kept under
     * "dev.short_sync_interval" (a key chosen here: no file names one).
     */
    fun useShortSyncInterval(): Boolean = prefs.getBoolean("dev.short_sync_interval")

    /** A coach lets the app sync in the background (on unless "usersettings.background_sync" is off; key chosen here). */
    fun isBackgroundSyncEnabled(): Boolean = prefs.getBoolean("usersettings.background_sync", true)

    /** The local id of the coach's selected client; 0 when none is selected. */
    fun selectedClientId(): Long = prefs.getLong("selected_coach_client.id", 0L)

    /** The selected client has activated the account the club made for them. */
    fun isSelectedCoachClientActivated(): Boolean = prefs.getBoolean("selected_coach_client.is_activated")

    /** The users a workout is planned for: the coach's selected client, else the user. */
    fun selectedUserWeights(): Set<UserWeight> =
            if (hasSelectedUser()) {
                setOf(UserWeight(prefs.getLong("selected_coach_client.user_id", 0L), prefs.getString("selected_coach_client.weight").toFloatOrNull() ?: 0f, getWeightUnit()))
            } else {
                setOf(getUserWeight())
            }

    /** The app runs as a coach's app: the user coaches the primary club. */
    fun isCoachMode(): Boolean = isCoach()
    fun getSelectedCoachClientLocalId(): Long = selectedClientId()

    /** The totals of a coach's selected client are shown whatever the coach's own setting. */
    fun isStatisticsAlwaysShown(): Boolean = hasSelectedUser()

    /** The user chose to keep the statistics totals off the cards. */
    fun isStatisticsHidden(): Boolean = prefs.getBoolean("usersettings.hide_statistics")

    @JvmName("displayName")
    fun getDisplayName(): String = Companion.getDisplayName()

    companion object {
        /** The id of the signed-in user; 0 when nobody is signed in. */
        fun getCurrentUserId(): Long = UserDetails().getUserId().toLong()

        /** Whether the logged-in user is pro. */
        @JvmStatic
        fun isProUser(): Boolean = UserDetails().isPro()

        /** A user without an enterprise (club) membership. */
        @JvmStatic
        fun isFreemiumUser(): Boolean = !isClubMember()

        /** Whether the user's height is kept in centimeters (else in inches). */
        @JvmStatic
        fun isMetricHeight(): Boolean = UserDetails().getHeight().unit == HeightUnit.CM

        /** The user's height in whole centimeters, converted from inches when kept in inches. */
        @JvmStatic
        fun getHeightInCm(): Int = UserDetails().getHeight().let {
            if (it.unit == HeightUnit.CM) it.value else Math.round(it.value * CM_PER_INCH).toInt()
        }

        /** The user's height in whole inches, converted from centimeters when kept in centimeters. */
        @JvmStatic
        fun getHeightInInches(): Int = UserDetails().getHeight().let {
            if (it.unit == HeightUnit.INCH) it.value else Math.round(it.value / CM_PER_INCH).toInt()
        }

        private const val CM_PER_INCH = 2.54f
        /** The name the user shows to others: the first and last name when both are there (as edit profile keeps them), else the user name. */
        @JvmStatic
        fun getDisplayName(): String {
            val names = listOf("profile.firstname", "profile.lastname").map { VelratoAppBase.prefs.getNullableString(it).orEmpty() }
            return if (names.none { it.isBlank() }) names.joinToString(" ") else VelratoAppBase.prefs.getNullableString("profile.username").orEmpty()
        }

        /** Whether the logged-in user has a primary club, read from the prefs. */
        fun isClubMember(): Boolean = VelratoAppBase.prefs.getLong("primary_club.id", 0) > 0

        /** Whole years from a "dd-MM-yyyy" birthday until today; not yet had this year's birthday counts one less. */
        @JvmStatic
        fun calculateAge(birthday: String): Int {
            val birth = Calendar.getInstance().apply { time = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(birthday)!! }
            val today = Calendar.getInstance()
            val age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
            val hadBirthday = today.get(Calendar.MONTH) > birth.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) >= birth.get(Calendar.DAY_OF_MONTH))
            return if (hadBirthday) age else age - 1
        }
    }
}
