package velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import javax.inject.Inject

/** The coach step of the onboarding; its view is the step's fragment, set once its view exists. */
class MyCoachBreadCrumbPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    interface View {
        /** The listener of the step's save and cancel, when one is set. */
        fun getListener(): BreadCrumbFragment.Listener?

        fun isResumed(): Boolean
    }
}
