/*
 * Drives the coach membership screen through a fixed order of steps. attachView reads the stored
 * membership, fills the title, button and client limits, and asks coachIabInteractor to load the
 * Play offers. Its success callback keeps the billing client and each tier's product details,
 * which unlock the action button and startPurchase. Play then answers in onPurchasesUpdated, and
 * each bought purchase is handed back to coachIabInteractor, which reports through
 * onCoachMembershipRedeemed. billingClient, productDetails, selectedType and currentMembership are
 * shared by these steps, and attachView must run first because currentMembership is lateinit.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.AppPackage
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import javax.inject.Inject

/**
 * The coach membership screen: shows the coach's current tier and the price and client limit of
 * each paid tier, lets the coach pick one and starts its purchase on Google Play. A purchase that
 * Play reports as bought becomes the club's membership and is confirmed.
 */
class CoachMembershipPresenter @Inject constructor() : ScreenPresenter(), PurchasesUpdatedListener,
    CoachIabInteractor.RedeemListener {

    interface View {
        fun setSilverMembershipScreenTitle()
        fun setGoldMembershipScreenTitle()
        fun setDiamondMembershipScreenTitle()
        fun setFreeMembershipScreenTitle()
        fun setActionButtonTextFreeMembership()
        fun setActionButtonTextPaidMembership()
        fun showMessageMembershipBoughtOniOS()
        fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams)
        fun setPriceSilverMembership(price: String)
        fun setPriceGoldMembership(price: String)
        fun setPriceDiamondMembership(price: String)
        fun setAmountOfClientsSilverMembership(amount: Int)
        fun setAmountOfClientsGoldMembership(amount: Int)
        fun setAmountOfClientsDiamondMembership(amount: Int)
        fun selectSilverTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun selectGoldTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun selectDiamondTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun showTiers()
        fun disableActionButton()
        fun enableActionButton()
        fun showCancelMembershipButton()
        fun hideCancelMembershipButton()
        fun showCancelMembershipDialog()
        fun showErrorHandlingPaymentMessage()
        fun showErrorLoadingPricesMessage()
        fun showConfirmationMessage()
        fun showNetworkRequiredDialog()
        fun showPageUnavailableInDebugDialog()
        fun hideLoader()
        fun finish()
    }

    /** The Play product of the selected tier; [details] is null until its offer is loaded. */
    class MembershipSkuDetails(val sku: String?, val details: ProductDetails?)

    @Inject lateinit var coachIabInteractor: CoachIabInteractor
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var appPackage: AppPackage

    /**
     * Set in attachView; every other method calls it, so none may run before attachView.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Stays null until the offers load successfully. startPurchase and onPurchasesUpdated do
     * nothing useful without it.
     */
    var billingClient: BillingClient? = null

    var isPurchaseFlow = false

    /**
     * Read from the stored membership in attachView and replaced when a purchase is redeemed.
     * showSelection and updateActionButton compare the selected tier against it.
     */
    lateinit var currentMembership: CoachMembership

    /**
     * Empty until the offers load, so every lookup gives null before then, and updateActionButton
     * keeps the button disabled.
     */
    private var productDetails: Map<CoachMembership.Type, ProductDetails> = emptyMap()

    /**
     * Reset in attachView: GOLD for a free coach, otherwise the coach's own tier, so FREE is never
     * selected from there.
     */
    private var selectedType = CoachMembership.Type.GOLD

    /**
     * Built anew on each read from the selected tier's Android product id and its loaded offer.
     * For example, before loading, GOLD gives GOLD's product id with null details.
     */
    val selectedMembershipSkutDetails: MembershipSkuDetails
        get() = MembershipSkuDetails(selectedType.androidTechnicalName, productDetails[selectedType])

    fun attachView(view: View) {
        this.view = view
        // When the app id ends in the debug suffix, only the dialog is shown and everything below
        // is skipped, so currentMembership stays unset.
        if (appPackage.appId.endsWith(DEBUG_SUFFIX)) {
            view.showPageUnavailableInDebugDialog()
            return
        }
        currentMembership = coachMembershipInteractor.getMembership()
        when (currentMembership.type) {
            CoachMembership.Type.FREE -> view.setFreeMembershipScreenTitle()
            CoachMembership.Type.SILVER -> view.setSilverMembershipScreenTitle()
            CoachMembership.Type.GOLD -> view.setGoldMembershipScreenTitle()
            CoachMembership.Type.DIAMOND -> view.setDiamondMembershipScreenTitle()
        }
        if (currentMembership.type == CoachMembership.Type.FREE) {
            view.setActionButtonTextFreeMembership()
            view.hideCancelMembershipButton()
            // The free tier is no plan to pick; the most popular one is offered first.
            selectedType = CoachMembership.Type.GOLD
        } else {
            view.setActionButtonTextPaidMembership()
            view.showCancelMembershipButton()
            selectedType = currentMembership.type
        }
        // With the limits from maxClientsOf, the cards show 10, 25 and 100 clients.
        view.setAmountOfClientsSilverMembership(coachMembershipInteractor.maxClientsOf(CoachMembership.Type.SILVER))
        view.setAmountOfClientsGoldMembership(coachMembershipInteractor.maxClientsOf(CoachMembership.Type.GOLD))
        view.setAmountOfClientsDiamondMembership(coachMembershipInteractor.maxClientsOf(CoachMembership.Type.DIAMOND))
        showSelection(animate = false)
        // The button stays disabled until the offers arrive, because nothing can be bought before
        // that.
        view.disableActionButton()
        // The presenter passes itself as the PurchasesUpdatedListener, so Play's purchase results
        // come back to onPurchasesUpdated.
        coachIabInteractor.loadMemberships(this, { client, details ->
            billingClient = client
            productDetails = details
            // getValue throws for a missing key, so this callback needs offers for all three paid
            // tiers in the map.
            view.setPriceSilverMembership(formattedPrice(details.getValue(CoachMembership.Type.SILVER)))
            view.setPriceGoldMembership(formattedPrice(details.getValue(CoachMembership.Type.GOLD)))
            view.setPriceDiamondMembership(formattedPrice(details.getValue(CoachMembership.Type.DIAMOND)))
            view.hideLoader()
            view.showTiers()
            updateActionButton()
        }, {
            view.hideLoader()
            view.showTiers()
            view.showErrorLoadingPricesMessage()
        })
    }

    fun selectMembership(type: CoachMembership.Type) {
        // Picking the tier already selected is a no-op, so the card does not animate again.
        if (type == selectedType) {
            return
        }
        selectedType = type
        showSelection(animate = true)
        updateActionButton()
    }

    /** Starts the purchase of the selected tier; without its offer loaded the prices error shows. */
    fun startPurchase() {
        val client = billingClient
        val details = productDetails[selectedType]
        // Covers both a failed load and a tier whose offer never arrived.
        if (client == null || details == null) {
            view.showErrorLoadingPricesMessage()
            return
        }
        view.launchSubscriptionPurchaseFlow(client, coachIabInteractor.purchaseParams(details))
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // With no client, which happens when the offers were never loaded, the result is ignored.
        val client = billingClient ?: return
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // A cancellation by the user closes quietly. Any other failed response shows the
            // payment error.
            if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                view.showErrorHandlingPaymentMessage()
            }
            return
        }
        // An OK response with a null list does nothing. Each purchase is redeemed on its own, so
        // onCoachMembershipRedeemed can run once per purchase.
        purchases?.forEach { purchase -> coachIabInteractor.redeemCoachMembership(purchase, client, this) }
    }

    override fun onCoachMembershipRedeemed(membership: CoachMembership) {
        currentMembership = membership
        // The club is synced so the server's view of the new tier reaches the device.
        syncWorkerManager.startSync(FitnessSyncWorkerType.CLUB_SYNC.type)
        view.showConfirmationMessage()
    }

    private fun showSelection(animate: Boolean) {
        // For example, a GOLD coach selecting GOLD marks it as the current plan. A free coach
        // never gets true, because FREE is never selected.
        val isCurrent = selectedType == currentMembership.type
        when (selectedType) {
            CoachMembership.Type.SILVER -> view.selectSilverTier(animate, isCurrent)
            // Also covers GOLD and FREE, so a FREE selection would show the gold card.
            CoachMembership.Type.DIAMOND -> view.selectDiamondTier(animate, isCurrent)
            else -> view.selectGoldTier(animate, isCurrent)
        }
    }

    /** The current tier can't be bought again, and nothing can be bought before the offers load. */
    private fun updateActionButton() {
        // Example: a GOLD coach with the offers loaded gets a disabled button on GOLD and an
        // enabled one on DIAMOND.
        if (selectedType == currentMembership.type || productDetails[selectedType] == null) {
            view.disableActionButton()
        } else {
            view.enableActionButton()
        }
    }

    /**
     * Takes the first offer of the subscription. Play lists an offer's pricing phases in order, so
     * any introductory phase comes first and the last phase is the regular price.
     */
    private fun formattedPrice(details: ProductDetails): String =
        details.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.last().formattedPrice

    companion object {
        private const val DEBUG_SUFFIX = ".debug"
    }
}
