package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingActivityInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;

/**
 * Holds the builder and implementation for injecting the GPS tracking, GPS map, activity browser
 * and activity history screens.
 */
@DaggerGenerated
public final class DaggerActivityUIActivityComponent {
  public static final class Builder {
  }

  public static final class ActivityUIActivityComponentImpl implements ActivityUIActivityComponent {
    /**
     * Builds the interactor, the definition mapper and UserDetails as separate new objects, with
     * no shared state among them.
     */
    @Override
    public final void injectGpsTrackerActivity(GpsTrackerActivity gpsTrackerActivity) {
      new GpsTrackingActivityInteractor();
      new ActivityDefinitionMapper();
      new UserDetails();
      throw null;
    }

    /**
     * Each map screen gets its own action handler instance.
     */
    @Override
    public final void injectGpsMapActivity(GpsMapActivity gpsMapActivity) {
      new ExternalActionHandler();
      throw null;
    }

    /**
     * UserDetails is created without a context or resource retriever here.
     */
    @Override
    public final void injectActivityBrowserActivity(ActivityBrowserActivity activityBrowserActivity) {
      new UserDetails();
      throw null;
    }

    @Override
    public final void injectActivityHistoryActivity(ActivityHistoryActivity activityHistoryActivity) {
      new ActivityHistoryPresenter();
      throw null;
    }
  }
}
