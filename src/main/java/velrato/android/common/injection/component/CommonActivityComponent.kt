/*
 * Builds the pro pricing screen's collaborators with plain constructors and property assignments.
 * The activity module gives the lifecycle, the billing builder and the dialog host, while every
 * other helper is made from the application context. Nothing is cached, so each helper call
 * returns a new object.
 */
package velrato.android.common.injection.component

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.iab.IabInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory

/**
 * Activity graph of the common screens that compile so far, written by hand in the pattern of the
 * generated DaggerActivityComponent (which waits until every screen it names compiles): each
 * inject method fills one screen's fields from the activity module and the app-wide values.
 */
class CommonActivityComponent(activity: AppCompatActivity) {

    private val activityModule = ActivityModule(activity)
    /**
     * The application context, not the activity, backs user details, analytics, sync and
     * resources, so only the dialog factory and the billing builder receive the activity itself.
     */
    private val context: Context = activity.applicationContext

    /**
     * Fields are wired before the presenter is handed to the activity, so the screen never sees a
     * half-built presenter. One call makes four UserDetails: the presenter's, the pro IAB
     * interactor's, and one inside each of the two BecomeProInteractor instances.
     */
    fun inject(proPricingActivity: ProPricingActivity) {
        val presenter = ProPricingPresenter()
        presenter.lifecycle = activityModule.providesLifecycle()
        presenter.userDetails = userDetails()
        val proIabInteractor = ProIabInteractor()
        proIabInteractor.iabInteractor = IabInteractor().also { it.billingClientBuilder = activityModule.provideBillingClientBuilder() }
        proIabInteractor.userDetails = userDetails()
        proIabInteractor.becomeProInteractor = becomeProInteractor()
        presenter.proIabInteractor = proIabInteractor
        presenter.becomeProInteractor = becomeProInteractor()
        presenter.analyticsInteractor = AnalyticsInteractor(context)
        proPricingActivity.presenter = presenter
        proPricingActivity.dialogFactory = dialogFactory()
    }

    private fun userDetails() = UserDetails().also {
        it.context = context
        it.resourceRetriever = ResourceRetriever(context)
    }

    private fun dialogFactory() = DialogFactory().also {
        it.activity = activityModule.providesActivity()
        it.accentColor = AccentColor(context)
        it.resourceRetriever = ResourceRetriever(context)
    }

    /**
     * Each call builds its own sync manager and analytics interactor, so the presenter's
     * become-pro path and the pro IAB interactor's share no state.
     */
    private fun becomeProInteractor() = BecomeProInteractor().also {
        it.paymentDataMapper = IABPaymentDataMapper()
        it.syncWorkerManager = SyncWorkerManager().also { manager -> manager.context = context }
        it.userDetails = userDetails()
        it.analyticsInteractor = AnalyticsInteractor(context)
    }
}
