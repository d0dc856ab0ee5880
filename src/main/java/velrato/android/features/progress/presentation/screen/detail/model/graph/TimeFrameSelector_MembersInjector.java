/*
 * Fills a TimeFrameSelector's timeFrames list with the ranges offered for the progress detail
 * graph. It appends one week, one month, three months, one year and an all-time frame, in that
 * order. Each fixed range pairs a short label and a longer description with a start time from
 * TimeFrameFactory.calculateStartTime. The label and description are resolved through the
 * selector's TimeFrameFactory resource retriever. injectMembers only casts its argument and
 * delegates to the static method.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import velrato.android.common.presentation.widget.graph.TimeFrame;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.virtuagym.pro.gymnasium.R;

import java.util.ArrayList;

@DaggerGenerated
@QualifierMetadata
public final class TimeFrameSelector_MembersInjector implements MembersInjector {
  public static void injectPopulateTimeFrames(TimeFrameSelector instance) {
    // The list is appended to and never cleared, so injecting the same selector twice would leave
    // ten frames in it.
    ArrayList timeFrames = instance.timeFrames;
    TimeFrameFactory weekFactory = instance.getTimeFrameFactory();
    timeFrames.add(new TimeFrame(weekFactory.getResourceRetriever().getQuantityString(R.plurals.x_weeks, 1, 1),
        TimeFrameFactory.calculateStartTime(3, -1),
        weekFactory.getResourceRetriever().getString(R.string.over_the_past_week)));
    TimeFrameFactory monthFactory = instance.getTimeFrameFactory();
    timeFrames.add(new TimeFrame(monthFactory.getResourceRetriever().getQuantityString(R.plurals.month, 1, 1),
        TimeFrameFactory.calculateStartTime(2, -1),
        monthFactory.getResourceRetriever().getQuantityString(R.plurals.over_the_last_month, 1, 1)));
    TimeFrameFactory threeMonthsFactory = instance.getTimeFrameFactory();
    // The count is passed twice: once as the plural quantity that picks the grammatical form and
    // once as the format argument shown in the text. The three-month frame therefore passes 3 and
    // 3, where the one-month frame above passed 1 and 1.
    timeFrames.add(new TimeFrame(threeMonthsFactory.getResourceRetriever().getQuantityString(R.plurals.month, 3, 3),
        TimeFrameFactory.calculateStartTime(2, -3),
        threeMonthsFactory.getResourceRetriever().getQuantityString(R.plurals.over_the_last_month, 3, 3)));
    TimeFrameFactory yearFactory = instance.getTimeFrameFactory();
    timeFrames.add(new TimeFrame(yearFactory.getResourceRetriever().getQuantityString(R.plurals.year, 1, 1),
        TimeFrameFactory.calculateStartTime(1, -1),
        yearFactory.getResourceRetriever().getQuantityString(R.plurals.over_the_last_year, 1, 1)));
    timeFrames.add(instance.getTimeFrameFactory().createAllTimeFrame());
  }

  @Override
  public final void injectMembers(Object instance) {
    TimeFrameSelector selector = (TimeFrameSelector) instance;
    injectPopulateTimeFrames(selector);
  }
}
