/*
 * Shows a subscription pricing screen with month, quarter and year plans. Button taps go to the
 * injected presenter, and the presenter renders the screen back through the View callbacks:
 * prices, per-week amounts, savings, loader state and plan backgrounds. onCreate sets the content
 * view and injects dependencies before it wires listeners. It attaches the presenter last, so
 * every view the presenter touches is already set up. The purchase runs through a billing client
 * that the presenter supplies, and finishWithSuccess ends the screen with RESULT_OK.
 */
package velrato.android.common.presentation.screen.pro.pricing.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.addNavigationBarPaddingBottom
import velrato.android.common.extensions.addStatusBarMarginTop
import velrato.android.common.extensions.expandTouchArea
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.confirmationpro.ConfirmationProDialog
import velrato.android.features.common.databinding.ActivityProPricingBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ProPricingActivity : BaseActivity(), ProPricingPresenter.View {

    @Inject
    lateinit var presenter: ProPricingPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * The binding is inflated on first access, which is setContentView in onCreate;
     * LazyThreadSafetyMode.NONE skips locking, so it should only be read from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityProPricingBinding.inflate(layoutInflater) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // presenter and dialogFactory are lateinit and throw if touched before this injection, so
        // no listener may fire or call them earlier.
        CommonInjector.getActivityComponent(this).inject(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)

        binding.closeIcon.expandTouchArea()

        // The buttons only notify the presenter; it drives the selection state and visuals back
        // through the show and hide callbacks below.
        binding.quarterButton.setOnClickListener { presenter.onQuarterSelected() }
        binding.monthButton.setOnClickListener { presenter.onMonthSelected() }
        binding.yearButton.setOnClickListener { presenter.onYearSelected() }
        binding.actionButton.setOnClickListener { presenter.onActionButtonClicked() }
        // Closing finishes without setResult, so the caller gets the default RESULT_CANCELED
        // rather than the RESULT_OK from finishWithSuccess.
        binding.closeIcon.setOnClickListener { finish() }

        // The count chooses the plural form and the third argument fills the format, so 12 yields
        // the twelve-month label.
        binding.twelveMonthsText.text = resources.getQuantityString(R.plurals.month, 12, 12)
        binding.quarterText.text = resources.getQuantityString(R.plurals.month, 3, 3)
        binding.monthText.text = resources.getQuantityString(R.plurals.month, 1, 1)
        binding.scrollView.addNavigationBarPaddingBottom()
        binding.closeIcon.addStatusBarMarginTop()

        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the billing flow, so the screen can
        // be tracked more than once per visit.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.PRO_PRICING)
    }

    override fun showMonthPrice(price: String) {
        binding.priceMonth.text = price
    }

    override fun showQuarterPrice(price: String) {
        binding.priceQuarter.text = price
    }

    override fun showYearPrice(price: String) {
        binding.priceYear.text = price
    }

    override fun showMonthPricePerWeek(pricePerWeek: Double) {
        // The price is formatted with two decimals in the default locale, so 2.5 becomes "2.50",
        // or "2,50" where the locale uses a comma.
        binding.priceMonthWeek.text = resources.getString(R.string.per_week, String.format("%.2f", pricePerWeek))
    }

    override fun showQuarterPricePerWeek(pricePerWeek: Double) {
        binding.priceQuarterWeek.text = resources.getString(R.string.per_week, String.format("%.2f", pricePerWeek))
    }

    override fun showYearPricePerWeek(pricePerWeek: Double) {
        binding.priceYearWeek.text = resources.getString(R.string.per_week, String.format("%.2f", pricePerWeek))
    }

    override fun showQuarterSavings(savings: Int) {
        binding.priceQuarterSavings.text = resources.getString(R.string.become_pro_saving, savings)
    }

    override fun showYearSavings(savings: Int) {
        binding.priceYearSavings.text = resources.getString(R.string.become_pro_saving, savings)
    }

    /**
     * The buttons are made invisible rather than gone, so the layout keeps their space while the
     * loader shows.
     */
    override fun showLoader() {
        binding.loader.visible()
        binding.yearButton.invisible()
        binding.quarterButton.invisible()
        binding.monthButton.invisible()
        binding.actionButton.invisible()
    }

    override fun hideLoader() {
        binding.loader.invisible()
        binding.yearButton.visible()
        binding.quarterButton.visible()
        binding.monthButton.visible()
        binding.actionButton.visible()
    }

    override fun launchSubscriptionPurchaseFlow(billingClient: com.android.billingclient.api.BillingClient, billingFlowParams: BillingFlowParams) {
        // The billing flow is launched on this activity; its purchase result goes to the billing
        // client's listener, not to this method.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showErrorLoadingPricesMessage() {
        dialogFactory.createErrorDialog(R.string.error_retrieving_prices).show()
    }

    /**
     * OK and Cancel both call finishWithSuccess, so either choice returns RESULT_OK to the caller.
     */
    override fun showConfirmationDialog() {
        val listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.view.finishWithSuccess()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                presenter.view.finishWithSuccess()
            }
        }

        ConfirmationProDialog(listener).show(this)
    }

    override fun showSelectedPlanBackground() {
        binding.mostPopularUnselectedBackground.gone()
        binding.mostPopularSelectedBackground.visible()
    }

    /**
     * This resets the screen to the unselected look: it hides both gradients, shows the unselected
     * most-popular background and hides the selected one.
     */
    override fun showUnselectedPlanBackgrounds() {
        binding.threeMonthsBackgroundGradient.gone()
        binding.monthBackgroundGradient.gone()
        binding.mostPopularUnselectedBackground.visible()
        binding.mostPopularSelectedBackground.gone()
    }

    override fun hideMonthBackground() {
        binding.monthBackgroundGradient.visible()
    }

    override fun hideThreeMonthsBackground() {
        binding.threeMonthsBackgroundGradient.visible()
    }

}
