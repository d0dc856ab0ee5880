/*
 * Implements ProgressActivityComponent for three progress screens: the metric selector, the
 * tracker detail and the logging screen. Each injection method takes its screen's activity and
 * constructs the presenter class that belongs to that screen. The activity argument itself is not
 * read or assigned in any of the bodies. The nested Builder declares no fields or methods, so it
 * carries no dependencies into the component.
 */
package velrato.android.features.progress.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;

@DaggerGenerated
public final class DaggerProgressActivityComponent {
  /**
   * Empty builder: unlike the database component, nothing has to be supplied before use.
   */
  public static final class Builder {
  }

  public static final class ProgressActivityComponentImpl implements ProgressActivityComponent {
    @Override
    public final void injectMetricsSelector(final ProgressMetricsSelectorActivity activity) {
      new ProgressMetricsSelectorPresenter();
      throw null;
    }

    @Override
    public final void injectTrackerDetail(final ProgressTrackerDetailActivity activity) {
      new ProgressTrackerDetailPresenter();
      throw null;
    }

    @Override
    public final void injectLogging(final ProgressLoggingActivity activity) {
      new ProgressLoggingPresenter();
      throw null;
    }
  }
}
