/*
 * Declares a Dagger component with one members-injection method per progress screen. Each method
 * takes the activity whose injected fields it fills. The component lists no modules and no
 * dependencies.
 */
package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity

/**
 * Activity graph of the progress screens: metrics selector, tracker detail and logging.
 */
@Component
interface ProgressActivityComponent {

    fun injectMetricsSelector(activity: ProgressMetricsSelectorActivity)
    fun injectTrackerDetail(activity: ProgressTrackerDetailActivity)
    fun injectLogging(activity: ProgressLoggingActivity)
}
