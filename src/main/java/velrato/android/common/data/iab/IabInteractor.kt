package velrato.android.common.data.iab

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import javax.inject.Inject

/**
 * Google Play billing for the app's subscriptions: connects a billing client, looks up the offers of
 * subscription products and ends the connection. Purchases are reported to the listener given on
 * connecting; nothing counts as bought unless Play reports it so.
 */
class IabInteractor @Inject constructor() {

    @Inject
    lateinit var billingClientBuilder: BillingClient.Builder

    private var billingClient: BillingClient? = null

    /** Calls [onConnected] with a ready client, or [onFailed] when Play billing can't be reached. */
    fun connect(purchasesUpdatedListener: PurchasesUpdatedListener, onConnected: (BillingClient) -> Unit, onFailed: () -> Unit) {
        val client = billingClientBuilder.setListener(purchasesUpdatedListener).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnected(client)
                } else {
                    onFailed()
                }
            }

            override fun onBillingServiceDisconnected() {
                onFailed()
            }
        })
    }

    /** The details of the subscription products, or null when Play answers with an error. */
    fun querySubscriptions(client: BillingClient, productIds: List<String>, onResult: (List<ProductDetails>?) -> Unit) {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { billingResult, productDetails ->
            onResult(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) productDetails else null)
        }
    }

    fun endConnection() {
        billingClient?.endConnection()
        billingClient = null
    }
}
