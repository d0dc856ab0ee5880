/*
 * Implements ProgressViewComponent for three progress views: the detail list row holder, the
 * detail graph row holder and the progress card. The list holder receives a new DateFormatter in
 * its dateFormatter field. Both holder methods also construct the formatter classes their rows use
 * for values, units and durations. The Builder is empty, so no dependency has to be passed in.
 */
package velrato.android.features.progress.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter;
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard;

@DaggerGenerated
public final class DaggerProgressViewComponent {
  public static final class Builder {
  }

  public static final class ProgressViewComponentImpl implements ProgressViewComponent {
    @Override
    public final void injectListItemHolder(final ProgressDetailListItemDelegateAdapter.ViewHolder holder) {
      // Each holder gets its own DateFormatter instance, so no formatter is shared between list
      // rows.
      holder.dateFormatter = new DateFormatter();
      new BodyMetricValueUnitFormatter();
      new DurationFormatter();
      throw null;
    }

    @Override
    public final void injectProgressCard(final ProgressCard card) {
      throw null;
    }

    @Override
    public final void injectGraphItemHolder(final ProgressDetailGraphItemDelegateAdapter.ViewHolder holder) {
      new ChartYAxisDurationFormatter();
      new DurationFormatter();
      throw null;
    }
  }
}
