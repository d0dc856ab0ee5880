/*
 * Drives the coach membership screen and its purchase redemption under Robolectric, checking that
 * the membership only changes when a purchase is reported as bought. The first test launches the
 * activity and reads the listed plans. It then taps a tier and the upgrade button, and checks four
 * things: the presenter is in its purchase flow, a price-retrieval error dialog appears, the
 * membership stays FREE and the unsent-payments preference set stays empty. The second test calls
 * CoachIabInteractor.redeemCoachMembership directly with a pending purchase, then with a bought
 * one, each built from hand-written purchase JSON. Results are read back through fresh
 * CoachMembershipInteractor instances, so they must be persisted rather than held by the
 * interactor that redeemed them.
 */
package velrato.android.virtuagym.presentation.screen.coach

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The coach membership screen under Robolectric, where Google Play billing can't be reached. */
@RunWith(RobolectricTestRunner::class)
class CoachMembershipTest {

    /**
     * Wires a CoachIabInteractor by hand with new collaborators. The builder given here goes only
     * into the IabInteractor; the second test passes its own built client to each redeem call.
     */
    private fun coachIabInteractor(builder: BillingClient.Builder) = CoachIabInteractor().apply {
        iabInteractor = IabInteractor().apply { billingClientBuilder = builder }
        coachMembershipInteractor = CoachMembershipInteractor()
        userDetails = UserDetails()
        paymentDataMapper = IABPaymentDataMapper()
    }

    @Test
    fun listsThePlansAndAPurchaseAttemptIsAnsweredUnpaid() {
        val app = AppStart.application()
        val activity = AppStart.launch(CoachMembershipActivity::class.java.name) as CoachMembershipActivity
        // Runs pending main-looper tasks so the plan list is bound before the screen text is read.
        ShadowLooper.idleMainLooper()

        val text = AppStart.screenText(activity)
        assertTrue(text.contains("Current membership: Free"))
        // The three numbers are the plans' client limits as shown; the second test confirms that
        // GOLD maps to the 25 limit.
        assertTrue(text.containsAll(listOf("10", "25", "100", "Most popular")))

        activity.findViewById<View>(R.id.tier_diamond_background)!!.performClick()
        activity.findViewById<View>(R.id.upgrade_downgrade_button)!!.performClick()
        // The flag is already set when the click returns, before the looper runs the billing
        // attempt queued by it.
        assertTrue(activity.presenter.isPurchaseFlow)
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The message is found by walking the dialog's decor view, since it sits in whichever
        // TextView the dialog layout holds.
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.error_retrieving_prices)))
        assertEquals(CoachMembership.Type.FREE, CoachMembershipInteractor().getMembershipType())
        // An empty unsent-payments set shows that no payment record was queued for an attempt that
        // never produced a purchase.
        assertTrue(VelratoAppBase.prefs.getStringSet("iab.unsent_payments", emptySet()).isEmpty())
    }

    @Test
    fun onlyABoughtPurchaseBecomesTheMembership() {
        val app = AppStart.application()
        val interactor = coachIabInteractor(BillingClient.newBuilder(app))
        val client = BillingClient.newBuilder(app).setListener { _, _ -> }.enablePendingPurchases().build()
        val redeemed = mutableListOf<CoachMembership>()
        val listener = object : CoachIabInteractor.RedeemListener {
            override fun onCoachMembershipRedeemed(membership: CoachMembership) {
                redeemed.add(membership)
            }
        }

        // A pending purchase (state 4) must not redeem: the listener is never called and the
        // stored type stays FREE.
        interactor.redeemCoachMembership(purchase("coach_membership_gold", PENDING), client, listener)
        assertTrue(redeemed.isEmpty())
        assertEquals(CoachMembership.Type.FREE, CoachMembershipInteractor().getMembershipType())

        // The same product in state 0 redeems to GOLD, caps clients at 25 and queues exactly one
        // unsent payment under the prefs key.
        interactor.redeemCoachMembership(purchase("coach_membership_gold", PURCHASED), client, listener)
        assertEquals(CoachMembership.Type.GOLD, redeemed.single().type)
        assertEquals(25, CoachMembershipInteractor().getMembership().maxClients)
        assertEquals(1, VelratoAppBase.prefs.getStringSet("iab.unsent_payments", emptySet()).size)
    }

    /** Play's purchase JSON: purchaseState 0 is bought, 4 is pending. */
    private fun purchase(productId: String, state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"p","productId":"$productId","purchaseTime":1,"purchaseState":$state,""" +
            """"purchaseToken":"token-$state","acknowledged":true}""",
        "signature"
    )

    /**
     * Collects texts depth first. A TextView yields its text, a group recurses over its children
     * in order, and any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val PURCHASED = 0
        private const val PENDING = 4
    }
}
