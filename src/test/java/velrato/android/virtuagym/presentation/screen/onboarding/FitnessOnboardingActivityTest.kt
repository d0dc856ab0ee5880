/*
 * Before each test, a timestamped account is signed up, its returned id is stored in the prefs,
 * and the user logs in. The tests walk the intake and its hand-offs. The gender step stores the
 * pick and back returns to it. The intake's gender and length unit reach the server at a full
 * sync. The pro offer's close button leads home. The loading screen sends a user to the pro offer,
 * or a pro user to the notification permission. A purchase reported by the billing client is
 * confirmed and its OK leads home.
 */
package velrato.android.virtuagym.presentation.screen.onboarding

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.notifications.presentation.NotificationPermissionActivity
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The intake a new account goes through: each step saves its value and moves on; the end hands over to the pro offer or on. */
@RunWith(RobolectricTestRunner::class)
class FitnessOnboardingActivityTest {

    /**
     * A nanoTime suffix gives each test instance a new account.
     */
    private val email = "intake${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        AppStart.application()
        // signUp returns the account JSON, whose "id" is stored as the profile's user id.
        VelratoAppBase.prefs.putValue("profile.userid", AppStart.signUp(email).getInt("id"))
        AppStart.logIn(email)
    }

    /**
     * Three passes of idle, so work that one pass posts runs too.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theGenderStepSavesThePickedGenderAndBackReturnsToIt() {
        val activity = AppStart.launch(FitnessOnboardingActivity::class.java.name) as FitnessOnboardingActivity
        idle()
        val gender = activity.getCurrentFragment() as GenderIntakeFragment
        // A visible scroll view means the gender step's content is showing.
        assertEquals(View.VISIBLE, gender.requireView().findViewById<View>(R.id.scroll_view)!!.visibility)

        // Gender options take clicks on their click_overlay child.
        gender.binding.optionGenderFemale.findViewById<View>(R.id.click_overlay)!!.performClick()
        activity.binding.primaryButton.performClick()
        idle()

        // The pick is stored as the gender's initial under "profile.gender".
        assertEquals(Gender.FEMALE.initial, VelratoAppBase.prefs.getNullableString("profile.gender"))
        assertEquals(1, activity.getCurrentPage())
        assertEquals(View.VISIBLE, activity.binding.backButton.visibility)

        // Back on page 1 returns to page 0 and hides the back button again.
        activity.onBackPressed()
        idle()
        assertEquals(0, activity.getCurrentPage())
        assertEquals(View.GONE, activity.binding.backButton.visibility)
    }

    @Test
    fun theIntakesGenderAndHeightUnitReachTheServerAtTheNextSyncAndItsHeightStays() {
        val activity = AppStart.launch(FitnessOnboardingActivity::class.java.name) as FitnessOnboardingActivity
        idle()
        (activity.getCurrentFragment() as GenderIntakeFragment).binding.optionGenderFemale.findViewById<View>(R.id.click_overlay)!!.performClick()
        // Three presses of the primary button move through three steps. On the second pass (it ==
        // 1), 172 is typed into the cm input before pressing, which ends on page 3.
        repeat(3) {
            if (it == 1) activity.getCurrentFragment()!!.requireView().findViewById<EditText>(R.id.cm_input)!!.setText("172")
            activity.binding.primaryButton.performClick()
            idle()
        }
        assertEquals(3, activity.getCurrentPage())

        // Runs the full sync, after which the server's copy of the user is read.
        SyncWorkerRun.run(FitnessSyncWorkerType.FULL_SYNC.type)

        val user = AppStart.server.user(email)
        assertEquals(Gender.FEMALE.initial, user.getString("gender"))
        // The expected unit is whatever the intake stored in the prefs, not a fixed value.
        assertEquals(VelratoAppBase.prefs.getNullableString("profile.length_unit"), user.getString("length_unit"))
        // The request sends no height, so the server's 0 leaves the intake's in place.
        assertEquals(Height(172, HeightUnit.CM), UserDetails().getHeight())
    }

    @Test
    fun withoutABuyTheProOffersCloseButtonShowsAndGoesHome() {
        val activity = AppStart.launch(ProIntakeActivity::class.java.name) as ProIntakeActivity
        idle()

        assertEquals(View.VISIBLE, activity.getBinding().clearButton.visibility)
        activity.getBinding().clearButton.performClick()
        // Navigator.HOME is compared as a class name against the started intent's component.
        assertEquals(Navigator.HOME, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLoadingScreenOffersProToAUserWithoutProOrClubOnceNoSyncRuns() {
        // A new account has neither pro nor a club, so the loading screen must start the pro
        // offer.
        val activity = AppStart.launch(LoadingIntakeActivity::class.java.name)
        idle()

        assertEquals(ProIntakeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aProUserGoesFromTheLoadingScreenToTheNotificationPermission() {
        // Setting the pro flag before launch sends the loading screen on to the notification
        // permission.
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)
        val activity = AppStart.launch(LoadingIntakeActivity::class.java.name)
        idle()

        assertEquals(NotificationPermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPurchaseThatPlayReportsIsConfirmedAndItsOkGoesHome() {
        val activity = AppStart.launch(ProIntakeActivity::class.java.name) as ProIntakeActivity
        idle()
        // The purchase is built from its JSON and signature strings, with productId
        // "pro_subscription_quarter".
        val purchase = Purchase(
            "{\"orderId\":\"GPA.1\",\"productId\":\"pro_subscription_quarter\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\"}",
            "signature"
        )

        // Calls the presenter's billing listener directly with an OK result and the purchase, the
        // way the billing client reports one.
        activity.presenter.proIabInteractor.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(Navigator.HOME, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
