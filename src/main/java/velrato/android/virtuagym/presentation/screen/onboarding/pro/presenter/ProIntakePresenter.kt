package velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor.Period
import javax.inject.Inject

/**
 * The pro offer at the end of the intake: loads the quarter subscription (the year one when
 * [useAlternativeSubscription] is set) from Google Play and shows its price; a purchase that Play
 * reports as bought is kept for the server to verify and confirmed to the user.
 */
class ProIntakePresenter @Inject constructor() : ScreenPresenter(), BecomeProInteractor.Listener {

    interface View {
        fun showPrices(price: Long)
        fun launchSubscriptionPurchaseFlow(bc: BillingClient, params: BillingFlowParams)
        fun showPurchaseSuccessDialog()
        fun showCloseButton()
    }

    /** The subscriptions the screen can sell, as Play describes them. */
    class MembershipInventory(val defaultSubscription: SkuDetails?, val alternativeSubscription: SkuDetails?)

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var proIabInteractor: ProIabInteractor
    @Inject lateinit var becomeProInteractor: BecomeProInteractor
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: View

    /** Set once Play billing is connected. */
    var billingClient: BillingClient? = null
    var membershipInventory: MembershipInventory? = null
    var useAlternativeSubscription = false

    fun initialize() {
        proIabInteractor.iabInteractor.connect(proIabInteractor, { client ->
            billingClient = client
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(listOf(Period.QUARTER.productId, Period.YEAR.productId))
                .build()
            client.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    val inventory = MembershipInventory(
                        details?.firstOrNull { it.sku == Period.QUARTER.productId },
                        details?.firstOrNull { it.sku == Period.YEAR.productId }
                    )
                    membershipInventory = inventory
                    val shown = if (useAlternativeSubscription) inventory.alternativeSubscription else inventory.defaultSubscription
                    shown?.let { view.showPrices(it.priceAmountMicros) }
                }
                // The offer is loaded, or can't be: the user may leave without buying.
                view.showCloseButton()
            }
        }, { view.showCloseButton() })
    }

    override fun onProPurchaseSaved() {
        view.showPurchaseSuccessDialog()
    }
}
