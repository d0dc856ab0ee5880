/*
 * Answers which app features are on for the current user by combining stored feature flags,
 * resource defaults and the user's role from UserDetails. Every getter reads preferences anew, so
 * results follow the latest saved flags and nothing is cached. A pro user overrides most
 * per-feature flags, and the plan features also require the activity calendar. Instance members
 * that only delegate to the companion give injected callers the same checks that static code
 * reaches through the companion, while the JvmName annotations keep property getters and
 * same-named functions from clashing on the JVM.
 */
package velrato.android.common.domain.model.club

import android.content.Context
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class ClubFeatures @Inject constructor() {

    /**
     * These fields are field-injected and lateinit, so any getter that needs a resource default or
     * the user's role throws UninitializedPropertyAccessException if read before injection.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var userDetails: UserDetails

    val isPlanCreationEnabled: Boolean
        get() {
            // A pro user always gets true, since isActivityCalendarEnabled is true for pros. A
            // non-pro user needs both this flag and the activity calendar flag.
            val enabled = VelratoAppBase.prefs.getBoolean("feature.enable_plan_creation", getDefaultBoolean(R.bool.feature_enable_plan_creation_default))
            return (userDetails.isPro || enabled) && isActivityCalendarEnabled
        }

    val isProgressTrackerEnabled: Boolean get() {
        val enabled = VelratoAppBase.prefs.getBoolean("feature.enable_progress_tracker", getDefaultBoolean(R.bool.feature_enable_progress_tracker_default))
        return userDetails.isPro || enabled
    }

    /**
     * A property getter and a function both named isProgressTrackerEnabled would share one JVM
     * signature, so the function is exported as progressTrackerEnabled.
     */
    @JvmName("progressTrackerEnabled")
    fun isProgressTrackerEnabled(): Boolean = isProgressTrackerEnabled

    /**
     * True if at least one of the three plan sources is on. All three return false together when
     * the activity calendar is off.
     */
    val isAnyPlanFeatureEnabled get() = isClubPlansEnabled || isPlatformPlansEnabled || isPlanCreationEnabled

    val isChallengesEnabled: Boolean get() {
        val enabled = VelratoAppBase.prefs.getBoolean("feature.enable_challenges", getDefaultBoolean(R.bool.feature_enable_challenges_default))
        return userDetails.isPro || enabled
    }

    val isClubPlansEnabled: Boolean get() {
        val enabled = VelratoAppBase.prefs.getBoolean("feature.enable_club_plans", getDefaultBoolean(R.bool.feature_enable_club_plans_default))
        return (userDetails.isPro || enabled)  && isActivityCalendarEnabled
    }

    val isHabitsEnabled: Boolean get() {
        // Trial users default to off regardless of the resource value, and gym owners are never
        // shown habits whatever the stored flag says.
        val defaultValue = !userDetails.isTrialUser && getDefaultBoolean(R.bool.feature_enable_habits_default)
        val enabled = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_habits", defaultValue)
        return enabled && !userDetails.isGymOwner
    }

    val isPlatformPlansEnabled: Boolean get() {
        val enabled = VelratoAppBase.prefs.getBoolean("feature.enable_platform_plans", getDefaultBoolean(R.bool.feature_enable_platform_plans_default))
        return (userDetails.isPro || enabled)  && isActivityCalendarEnabled
    }

    val isQrCodesEnabled: Boolean get() {
        return VelratoAppBase.prefs.getBoolean("feature.enable_qrcodes", getDefaultBoolean(R.bool.feature_enable_qrcodes_default))
    }

    fun isFitzoneEnabled(): Boolean = Companion.isFitzoneEnabled()

    fun hasScheduleType(): Boolean = scheduleType != null

    fun hasFlexibleScheduleType(): Boolean = scheduleType == ClubScheduleType.FLEXIBLE

    /**
     * Pro users get flexible when it is enabled for the brand app, then fixed, then plain
     * flexible. Other users get flexible only with the fitness-app flag, otherwise fixed,
     * otherwise null. Example: with flexible on, the brand-app flag off and fixed off, a pro gets
     * FLEXIBLE but a non-pro gets null.
     */
    val scheduleType: ClubScheduleType? get() =
        if (userDetails.isPro) {
            if (isFlexibleSchedule && isFlexibleScheduleOnBrandApp) ClubScheduleType.FLEXIBLE
            else if (isFixedScheduleEnabled) ClubScheduleType.FIXED
            else if (isFlexibleSchedule) ClubScheduleType.FLEXIBLE
            else null
        }
        else {
            if (isFlexibleSchedule && isFlexibleScheduleOnFitnessApp) ClubScheduleType.FLEXIBLE
            else if (isFixedScheduleEnabled) ClubScheduleType.FIXED
            else null
        }

    private val isFixedScheduleEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_schedule", getDefaultBoolean(R.bool.feature_enable_schedule_default))

    val isActivityCalendarEnabled: Boolean get() {
        return userDetails.isPro || VelratoAppBase.prefs.getBoolean("feature.enable_activity_calendar", getDefaultBoolean(R.bool.feature_enable_activity_calendar_default))
    }

    @JvmName("activityCalendarEnabled")
    fun isActivityCalendarEnabled(): Boolean = isActivityCalendarEnabled

    val isActivityRpeEnabled: Boolean get() {
        // Only a trial user whose clubs do not list ACTIVITY_RPE is refused; everyone else gets
        // true.
        if (!isFeatureEnabledByAnyClub(ClubFeatureOption.ACTIVITY_RPE) && userDetails.isTrialUser) {
            return false
        }

        return true
    }

    val isClubPickerEnabled: Boolean get() {
        return VelratoAppBase.prefs.getBoolean("feature.enable_club_picker", getDefaultBoolean(R.bool.feature_enable_club_finder_default))
    }

    val isCommunityEnabled: Boolean get() =
        userDetails.isPro ||  VelratoAppBase.prefs.getBoolean("feature.enable_community", getDefaultBoolean(R.bool.feature_enable_community_default))

    fun isNonFitnessPrimaryClub(): Boolean = Companion.isNonFitnessPrimaryClub()

    fun isGenderOptionsHidden(): Boolean = Companion.isGenderOptionsHidden()

    /**
     * Without a stored value, trial users default to off and everyone else to on.
     */
    val isFitnessOnDemandEnabled: Boolean get() = VelratoAppBase.prefs.getBoolean("feature.enable_fitness_on_demand", !userDetails.isTrialUser)

    /**
     * Defaults to false when unset. scheduleType combines it with the app-specific flexible flags
     * below.
     */
    val isFlexibleSchedule: Boolean
        get() = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_flexible_schedule", false)

    private val isFlexibleScheduleOnBrandApp: Boolean
        get() = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_flexible_schedule_on_coach_app", false)

    private val isFlexibleScheduleOnFitnessApp: Boolean
        get() = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_flexible_schedule_on_fitness_app", false)

    val isGoogleFitEnabled: Boolean get() = VelratoAppBase.prefs.getBoolean("feature.enable_google_fit", getDefaultBoolean(R.bool.feature_enable_google_fit_default))

    val isNutritionEnabled: Boolean get() {
        return userDetails.isPro || VelratoAppBase.prefs.getBoolean("feature.enable_nutrition", getDefaultBoolean(R.bool.feature_enable_nutrition_default))
    }

    fun isFeatureEnabledByAnyClub(featureOption: ClubFeatureOption): Boolean = Companion.isFeatureEnabledByAnyClub(featureOption)

    fun isFeatureEnabled(feature: ClubFeatureOption, defaultValue: Boolean): Boolean = Companion.isFeatureEnabled(feature, defaultValue)

    /** Whether the primary club coaches on the freemium model, where a membership limits the clients. */
    @get:JvmName("freemiumCoaching")
    val isFreemiumCoaching: Boolean get() = Companion.isFreemiumCoaching()

    fun isFreemiumCoaching(): Boolean = Companion.isFreemiumCoaching()

    /** Whether the primary club is not a fitness club (its members see no fitness features). */
    @get:JvmName("nonFitnessPrimaryClub")
    val isNonFitnessPrimaryClub: Boolean get() = Companion.isNonFitnessPrimaryClub()

    /**
     * Reads the bool resource from the injected context. This supplies the fallback when a flag
     * has no stored value.
     */
    fun getDefaultBoolean(resId: Int): Boolean {
        return context.resources.getBoolean(resId)
    }

    companion object {

        val isVideoWorkoutsEnabled: Boolean get() = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_video_workouts", false)

        val isScheduleDayViewEnabled: Boolean get() = ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_schedule_day_view", false)

        fun isFeatureEnabled(feature: ClubFeatureOption, defaultValue: Boolean): Boolean {
            // This reads a per-feature boolean key "feature.<key>", which is separate from the
            // club-wide set checked by isFeatureEnabledByAnyClub.
            return VelratoAppBase.prefs.getBoolean("feature." + feature.key, defaultValue)
        }

        fun isFeatureEnabledByAnyClub(featureOption: ClubFeatureOption): Boolean {
            // Checks for the option's name in a stored string set. When no set is stored, the
            // empty default makes every option false.
            return VelratoAppBase.prefs.getStringSet("club_features_enabled_by_any_club", emptySet()).contains(featureOption.name)
        }

        fun isNonFitnessPrimaryClub(): Boolean {
            return ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "primary_club.is_nonfitness", false)
        }

        fun isFreemiumCoaching(): Boolean {
            return ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "primary_club.is_freemium_coaching", false)
        }

        fun isFitzoneEnabled(): Boolean {
            return ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_fitzone", false)
        }

        fun hasScheduleFeature(): Boolean {
            // True if any club offers fixed schedules, or offers flexible schedules together with
            // the fitness-app variant; flexible alone is not enough.
            return isFeatureEnabledByAnyClub(ClubFeatureOption.FIXED_SCHEDULE) ||
                    (isFeatureEnabledByAnyClub(ClubFeatureOption.FLEXIBLE_SCHEDULE) &&
                            isFeatureEnabledByAnyClub(ClubFeatureOption.FLEXIBLE_SCHEDULE_FITNESS_APP))
        }

        fun isNeoHealthBuyEnabled(): Boolean {
            // Unlike the other flags here, this one counts as on when nothing is stored.
            return ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_neo_health_buy", true);
        }

        fun isFitnessOnDemandForNonProEnabled(): Boolean {
            return ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.enable_fitness_on_demand_for_non_pro_users", false)
        }

        fun isGenderOptionsHidden(): Boolean {
            return ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "feature.hide_all_gender_options", false)
        }
    }
}
