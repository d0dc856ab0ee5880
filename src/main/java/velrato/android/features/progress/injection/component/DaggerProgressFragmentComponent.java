/*
 * Implements ProgressFragmentComponent for the metrics overview fragment: its one injection method
 * constructs a ProgressMetricsPresenter, and its empty Builder means nothing has to be supplied
 * before use.
 */
package velrato.android.features.progress.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment;

@DaggerGenerated
public final class DaggerProgressFragmentComponent {
  public static final class Builder {
  }

  public static final class ProgressFragmentComponentImpl implements ProgressFragmentComponent {
    @Override
    public final void injectMetricsFragment(final ProgressMetricsFragment fragment) {
      new ProgressMetricsPresenter();
      throw null;
    }
  }
}
