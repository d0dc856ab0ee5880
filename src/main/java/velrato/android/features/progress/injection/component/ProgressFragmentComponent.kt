package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment

/**
 * Fragment graph of the progress metrics overview.
 */
@Component
interface ProgressFragmentComponent {

    fun injectMetricsFragment(fragment: ProgressMetricsFragment)
}
