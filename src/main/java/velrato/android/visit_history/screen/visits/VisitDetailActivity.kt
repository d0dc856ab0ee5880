/*
 * Builds the visit screen after field injection: the injected requester, mapper and user details
 * go into a new view model, the Compose screen gets that model plus the formatting, color and
 * network helpers, and the first page load starts in the lifecycle scope.
 */
package velrato.android.visit_history.screen.visits

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItemMapper
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.visit_history.screen.visits.model.VisitDetailState
import velrato.android.visit_history.screen.visits.model.VisitDetailViewModel
import velrato.android.visit_history.screen.visits.view.VisitDetailScreen
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Lists the user's last visits to the primary club, day by day, loading older ones on scroll.
 */
class VisitDetailActivity : BaseActivity() {

    @Inject
    lateinit var clubMemberVisitsApiRequester: ClubMemberVisitsApiRequester

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var itemMapper: ClubMemberVisitsItemMapper

    lateinit var viewModel: VisitDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is built, since that step reads the lateinit fields and
        // an unset one throws on access.
        Injector.get(this).injectVisitDetailActivity(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // A fresh default state on each onCreate means a recreated activity starts over from the
        // first page.
        viewModel = VisitDetailViewModel(VisitDetailState(), clubMemberVisitsApiRequester, itemMapper, userDetails)
        setContent {
            VisitDetailScreen(viewModel, dateFormatter, primaryColor, networkDetector)
        }
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loadVisits()
        }
    }

    fun navigateBack() {
        finish()
    }
}
