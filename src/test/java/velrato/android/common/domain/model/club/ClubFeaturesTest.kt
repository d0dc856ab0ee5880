/*
 * Tests how ClubFeatures and SyncPermissionInteractor derive their switches from prefs flags.
 * setUp builds one UserDetails and one ClubFeatures on the app context. Each test then writes
 * prefs keys one by one and checks the result after every step, so the order of the steps matters.
 * The last test shares the same userDetails and features with the permission interactor.
 */
package velrato.android.common.domain.model.club

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ClubFeaturesTest {

    private lateinit var features: ClubFeatures
    private lateinit var userDetails: UserDetails

    @Before
    fun setUp() {
        val app = AppStart.application()
        userDetails = UserDetails().apply { context = app }
        features = ClubFeatures().also {
            it.context = app
            it.userDetails = userDetails
        }
    }

    @Test
    fun clubSettingsTurnModulesOffUnlessTheUserIsPro() {
        // With no prefs written, the feature is on by default.
        assertTrue(features.isChallengesEnabled)

        VelratoAppBase.prefs.setBoolean("feature.enable_challenges", false)
        VelratoAppBase.prefs.setBoolean("feature.enable_activity_calendar", false)
        // The club flag set to false turns challenges off for a user who is not pro.
        assertFalse(features.isChallengesEnabled)
        // club plans need the activity calendar, even when their own flag is on
        assertFalse(features.isClubPlansEnabled)

        // Once the user is pro, both club flags set to false are ignored.
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)
        assertTrue(features.isChallengesEnabled)
        assertTrue(features.isClubPlansEnabled)
    }

    @Test
    fun habitsAreOffForTrialUsersByDefaultAndForGymOwnersAlways() {
        // Traced in order: on by default, off for a trial user, back on through enable_habits,
        // then off once gym_owner is set, despite the flag.
        assertTrue(features.isHabitsEnabled)
        VelratoAppBase.prefs.setBoolean("profile.trial_user", true)
        assertFalse(features.isHabitsEnabled)
        VelratoAppBase.prefs.setBoolean("feature.enable_habits", true)
        assertTrue(features.isHabitsEnabled)
        VelratoAppBase.prefs.setBoolean("profile.gym_owner", true)
        assertFalse(features.isHabitsEnabled)
    }

    @Test
    fun scheduleTypeDependsOnTheAppVariantAndProStatus() {
        // With no schedule flags, there is no schedule type.
        assertNull(features.scheduleType)
        VelratoAppBase.prefs.setBoolean("feature.enable_flexible_schedule", true)
        // flexible alone reaches only pro users
        assertNull(features.scheduleType)
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)
        assertEquals(ClubScheduleType.FLEXIBLE, features.scheduleType)

        // A user who is not pro with enable_schedule gets FIXED, even though the flexible flag is
        // still set.
        VelratoAppBase.prefs.setBoolean("profile.prouser", false)
        VelratoAppBase.prefs.setBoolean("feature.enable_schedule", true)
        assertEquals(ClubScheduleType.FIXED, features.scheduleType)
        VelratoAppBase.prefs.setBoolean("feature.enable_flexible_schedule_on_fitness_app", true)
        // Setting the fitness-app flexible flag makes hasFlexibleScheduleType true even for a user
        // who is not pro.
        assertTrue(features.hasFlexibleScheduleType())
    }

    @Test
    fun clubMembersSyncOnlyWhatAnyOfTheirClubsEnables() {
        val permissions = SyncPermissionInteractor().also {
            it.userDetails = userDetails
            it.clubFeatures = features
            it.actAsOtherAccountProvider = ActAsOtherAccountProvider()
        }
        // With no primary club stored, the progress tracker is allowed.
        assertTrue(permissions.canUseProgressTracker())

        VelratoAppBase.prefs.setLong(12, "primary_club.id")
        // With primary club 12 and no enabled-feature set, the progress tracker is denied.
        assertFalse(permissions.canUseProgressTracker())
        // The set holds enum names, and a feature counts when any of the user's clubs enables it.
        VelratoAppBase.prefs.putStringSet("club_features_enabled_by_any_club",
                setOf(ClubFeatureOption.PROGRESS_TRACKER.name, ClubFeatureOption.HABITS.name))
        assertTrue(permissions.canUseProgressTracker())
        assertTrue(permissions.canShowHabits())

        VelratoAppBase.prefs.setBoolean("dev.act_as_user", true)
        // Acting as another user turns habits off, although a club enables them.
        assertFalse(permissions.canShowHabits())
    }
}
