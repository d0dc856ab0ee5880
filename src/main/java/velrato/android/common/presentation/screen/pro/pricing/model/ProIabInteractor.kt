/*
 * Sells pro through Play Billing in two steps: loadPrices connects, passing itself as the purchase
 * listener, queries the three period products and, only when every one has a price, caches their
 * details. purchaseParams and getBillingClient read that cache and client, so both give null until
 * a load has succeeded. Bought purchases later arrive in onPurchasesUpdated and go on to
 * becomeProInteractor, and release ends the connection.
 */
package velrato.android.common.presentation.screen.pro.pricing.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * The pro subscriptions on Google Play: one product per period. Loads their offers, builds the
 * purchase of one, and hands purchases that Play reports as bought to [becomeProInteractor].
 */
class ProIabInteractor @Inject constructor() : PurchasesUpdatedListener {

    /**
     * weeks divides a price to get the per-week figure, and months multiplies the monthly price
     * for the savings; MONTH has 52 / 12 ≈ 4.33 weeks, so a 13.00 month shows 3.00 per week.
     */
    enum class Period(val productId: String, val weeks: Double, val months: Int) {
        MONTH("pro_subscription_month", 52.0 / 12, 1),
        QUARTER("pro_subscription_quarter", 13.0, 3),
        YEAR("pro_subscription_year", 52.0, 12)
    }

    /** The first offer price of one period's subscription. */
    class Price(val formatted: String, val micros: Long)

    @Inject lateinit var iabInteractor: IabInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var becomeProInteractor: BecomeProInteractor

    private var billingClient: BillingClient? = null
    /**
     * Filled only by a load where every period was found; a failed load leaves the earlier map in
     * place.
     */
    private var productDetails: Map<Period, ProductDetails> = emptyMap()

    /** Calls [onLoaded] with the price of every period, or [onFailed] when any can't be had. */
    fun loadPrices(onLoaded: (Map<Period, Price>) -> Unit, onFailed: () -> Unit) {
        iabInteractor.connect(this, { client ->
            billingClient = client
            iabInteractor.querySubscriptions(client, Period.values().map { it.productId }) { details ->
                val byPeriod = Period.values().associateWith { period -> details?.firstOrNull { it.productId == period.productId } }
                val prices = byPeriod.mapValues { (_, detail) -> detail?.let { firstPrice(it) } }
                // One missing product or price fails the whole load, e.g. when the query returns
                // only the month and year products.
                if (prices.values.any { it == null }) {
                    onFailed()
                } else {
                    // The non-null assertions hold: a price exists only for a found product, and
                    // no price was null.
                    productDetails = byPeriod.mapValues { it.value!! }
                    onLoaded(prices.mapValues { it.value!! })
                }
            }
        }, onFailed)
    }

    /** The purchase of [period]'s first offer, or null while its offer isn't loaded. */
    fun purchaseParams(period: Period): BillingFlowParams? {
        val details = productDetails[period] ?: return null
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return null
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
    }

    fun getBillingClient(): BillingClient? = billingClient

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A cancelled or failed purchase flow ends here with nothing saved.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // A null list counts as empty, and pending purchases are skipped, so only bought ones are
        // saved for the server.
        purchases.orEmpty()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { becomeProInteractor.onProPurchased(it) }
    }

    fun release() = iabInteractor.endConnection()

    private fun firstPrice(details: ProductDetails): Price? {
        // Reads the last pricing phase of the first offer; no offer or no phase gives null, which
        // fails loadPrices.
        val phase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull() ?: return null
        return Price(phase.formattedPrice, phase.priceAmountMicros)
    }
}
