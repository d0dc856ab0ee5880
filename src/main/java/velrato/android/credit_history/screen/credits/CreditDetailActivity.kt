/*
 * Hosts the credit detail screen. It injects its dependencies, builds the view model with a
 * loading state, sets the Compose content, then loads the credit and its history for the id given
 * in the intent. Both loads run one after the other in a single coroutine, so the history request
 * starts only once the credit request has finished or failed.
 */
package velrato.android.credit_history.screen.credits

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.credit_history.screen.credits.model.CreditDetailState
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.credit_history.screen.credits.view.CreditDetailNavigator
import velrato.android.virtuagym.data.injection.Injector
import javax.inject.Inject

/**
 * One credit of the user's membership at the primary club (`extra_credit_id`): its balance, its
 * history and scheduled changes, and the validity overview.
 */
class CreditDetailActivity : BaseActivity() {

    /**
     * Filled by the injection call in onCreate. Reading any of these fields before that call
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiRequester: ClubMemberCreditApiRequester

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Built anew in each onCreate, so a recreated activity starts with an empty state and loads
     * again.
     */
    lateinit var viewModel: CreditDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the view model is built, since that reads the injected apiRequester and
        // userDetails.
        Injector.get(this).injectCreditDetailActivity(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // The initial state has isLoading true and no credit, so the screen shows the loader until
        // loadCredit updates the state.
        viewModel = CreditDetailViewModel(CreditDetailState(), apiRequester, userDetails)
        setContent {
            CreditDetailNavigator(viewModel, dateFormatter, primaryColor, accentColor)
        }
        // If the extra is missing, or was not put as a Long, this yields 0, and 0 is sent to both
        // requests.
        val creditId = intent.getLongExtra(EXTRA_CREDIT_ID, 0L)
        // lifecycleScope cancels these loads when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loadCredit(creditId)
            viewModel.loadHistory(creditId)
        }
    }

    companion object {
        /**
         * Callers must put the credit id under this key as a Long.
         */
        const val EXTRA_CREDIT_ID = "extra_credit_id"
    }
}
