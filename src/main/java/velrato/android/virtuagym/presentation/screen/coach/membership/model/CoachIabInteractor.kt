package velrato.android.virtuagym.presentation.screen.coach.membership.model

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.model.club.CoachMembership
import javax.inject.Inject

/**
 * The coach membership subscriptions on Google Play: one product per paid tier. Loads their
 * offers, builds the purchase of one, and redeems purchases that Play reports as bought.
 */
class CoachIabInteractor @Inject constructor() {

    interface RedeemListener {
        fun onCoachMembershipRedeemed(membership: CoachMembership)
    }

    @Inject lateinit var iabInteractor: IabInteractor
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var paymentDataMapper: IABPaymentDataMapper

    private val paidTiers = CoachMembership.Type.values().filter { it.androidTechnicalName != null }

    /** Calls [onLoaded] with the client and the offer of every paid tier, or [onFailed] when any can't be had. */
    fun loadMemberships(
        purchasesUpdatedListener: PurchasesUpdatedListener,
        onLoaded: (BillingClient, Map<CoachMembership.Type, ProductDetails>) -> Unit,
        onFailed: () -> Unit
    ) {
        iabInteractor.connect(purchasesUpdatedListener, { client ->
            iabInteractor.querySubscriptions(client, paidTiers.map { it.androidTechnicalName!! }) { details ->
                val byTier = paidTiers.associateWith { tier -> details?.firstOrNull { it.productId == tier.androidTechnicalName } }
                if (byTier.values.any { it?.subscriptionOfferDetails?.firstOrNull() == null }) {
                    onFailed()
                } else {
                    onLoaded(client, byTier.mapValues { it.value!! })
                }
            }
        }, onFailed)
    }

    fun purchaseParams(details: ProductDetails): BillingFlowParams {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(details.subscriptionOfferDetails!!.first().offerToken)
            .build()
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
    }

    /**
     * A bought purchase is kept for the server to verify, acknowledged to Play, and its tier becomes
     * the club's membership; a pending or unknown purchase changes nothing.
     */
    fun redeemCoachMembership(purchase: Purchase, billingClient: BillingClient, listener: RedeemListener) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val type = paidTiers.firstOrNull { it.androidTechnicalName in purchase.products } ?: return
        paymentDataMapper.saveUnsentPayment(purchase, userDetails.getUserId())
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { }
        }
        val membership = CoachMembership(type, coachMembershipInteractor.maxClientsOf(type))
        coachMembershipInteractor.saveMembership(membership)
        listener.onCoachMembershipRedeemed(membership)
    }

    fun endConnection() = iabInteractor.endConnection()
}
