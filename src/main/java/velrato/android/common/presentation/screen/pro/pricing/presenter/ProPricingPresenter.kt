package velrato.android.common.presentation.screen.pro.pricing.presenter

import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor.Period
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The pro pricing screen: shows the price of the month, quarter and year subscriptions with their
 * price per week and what the longer ones save against paying monthly, lets the user pick one (the
 * year is picked first) and starts its purchase. A purchase that Play reports as bought is kept
 * for the server to verify and confirmed to the user.
 */
class ProPricingPresenter @Inject constructor() : ScreenPresenter(), BecomeProInteractor.Listener {

    interface View {
        fun showMonthPrice(price: String)
        fun showQuarterPrice(price: String)
        fun showYearPrice(price: String)
        fun showMonthPricePerWeek(pricePerWeek: Double)
        fun showQuarterPricePerWeek(pricePerWeek: Double)
        fun showYearPricePerWeek(pricePerWeek: Double)
        fun showQuarterSavings(savings: Int)
        fun showYearSavings(savings: Int)
        fun showLoader()
        fun hideLoader()
        fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, billingFlowParams: BillingFlowParams)
        fun finishWithSuccess()
        fun showErrorLoadingPricesMessage()
        fun showConfirmationDialog()
        fun showSelectedPlanBackground()
        fun showUnselectedPlanBackgrounds()
        fun hideMonthBackground()
        fun hideThreeMonthsBackground()
    }

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var proIabInteractor: ProIabInteractor
    @Inject lateinit var becomeProInteractor: BecomeProInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    var selectedPeriod = Period.YEAR
        private set

    fun attach(view: View) {
        this.view = view
        proIabInteractor.becomeProInteractor.listener = this
        showSelection(Period.YEAR)
        view.showLoader()
        proIabInteractor.loadPrices({ prices -> showPrices(prices) }, {
            view.hideLoader()
            view.showErrorLoadingPricesMessage()
        })
    }

    fun onMonthSelected() = showSelection(Period.MONTH)

    fun onQuarterSelected() = showSelection(Period.QUARTER)

    fun onYearSelected() = showSelection(Period.YEAR)

    /** Starts the purchase of the picked period; without its offer loaded the prices error shows. */
    fun onActionButtonClicked() {
        val client = proIabInteractor.getBillingClient()
        val params = proIabInteractor.purchaseParams(selectedPeriod)
        if (client == null || params == null) {
            view.showErrorLoadingPricesMessage()
            return
        }
        view.launchSubscriptionPurchaseFlow(client, params)
    }

    override fun onProPurchaseSaved() {
        view.showConfirmationDialog()
    }

    private fun showSelection(period: Period) {
        selectedPeriod = period
        view.showUnselectedPlanBackgrounds()
        when (period) {
            Period.YEAR -> view.showSelectedPlanBackground()
            Period.QUARTER -> view.hideThreeMonthsBackground()
            Period.MONTH -> view.hideMonthBackground()
        }
    }

    private fun showPrices(prices: Map<Period, ProIabInteractor.Price>) {
        val month = prices.getValue(Period.MONTH)
        val quarter = prices.getValue(Period.QUARTER)
        val year = prices.getValue(Period.YEAR)
        view.showMonthPrice(month.formatted)
        view.showQuarterPrice(quarter.formatted)
        view.showYearPrice(year.formatted)
        view.showMonthPricePerWeek(perWeek(month, Period.MONTH))
        view.showQuarterPricePerWeek(perWeek(quarter, Period.QUARTER))
        view.showYearPricePerWeek(perWeek(year, Period.YEAR))
        view.showQuarterSavings(savings(quarter, Period.QUARTER, month))
        view.showYearSavings(savings(year, Period.YEAR, month))
        view.hideLoader()
    }

    private fun perWeek(price: ProIabInteractor.Price, period: Period): Double = price.micros / 1_000_000.0 / period.weeks

    /** The percentage saved against paying the monthly price for every month of the period. */
    private fun savings(price: ProIabInteractor.Price, period: Period, month: ProIabInteractor.Price): Int {
        val monthly = month.micros.toDouble() * period.months
        return if (monthly <= 0) 0 else ((1 - price.micros / monthly) * 100).roundToInt()
    }
}
