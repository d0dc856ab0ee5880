package velrato.android.virtuagym.presentation.screen.onboarding.presenter

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * The intake flow: one breadcrumb page after the other. Back goes one page back; on the first
 * page it asks whether to skip the intake.
 */
class OnboardingPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getCurrentPage(): Int
        fun isLastPage(): Boolean
        fun getCurrentFragment(): BreadCrumbFragment?
        fun getPageCount(): Int
        fun getAnalyticsScreen(): AnalyticsScreen?
        fun goToNextPage()
        fun goToPreviousPage()
        fun showBackButton()
        fun hideBackButton()
        fun tintPrimaryButton()
        fun tintPrimaryButtonDisabled()
        fun hideProgress()
        fun showSkipDialog()
        fun closeScreen()
        fun finish()
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /** When the intake started, in seconds; the completion is logged with its duration. */
    var startTimestamp: Long = 0

    fun attach(view: View) {
        this.view = view
        startTimestamp = ActivityDefinitionUtils.getCurrentTimestamp(Timestamp)
        view.hideBackButton()
    }

    fun onBackPressed() {
        if (view.getCurrentPage() > 0) {
            view.goToPreviousPage()
            if (view.getCurrentPage() == 0) view.hideBackButton()
        } else {
            view.showSkipDialog()
        }
    }
}
