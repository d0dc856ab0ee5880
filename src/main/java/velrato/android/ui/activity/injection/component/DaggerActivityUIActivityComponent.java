package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;

/**
 * Holds the builder and implementation for injecting the GPS tracking, GPS map, activity browser
 * and activity history screens. The app-wide values come from the screen's application context.
 */
@DaggerGenerated
public final class DaggerActivityUIActivityComponent {
  private DaggerActivityUIActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {
    }

    public ActivityUIActivityComponent build() {
      return new ActivityUIActivityComponentImpl();
    }
  }

  public static final class ActivityUIActivityComponentImpl implements ActivityUIActivityComponent {
    private UserDetails createUserDetails(android.content.Context context) {
      UserDetails userDetails = new UserDetails();
      userDetails.context = context.getApplicationContext();
      userDetails.resourceRetriever = new ResourceRetriever(context.getApplicationContext());
      return userDetails;
    }

    /**
     * Each map screen gets its own action handler instance.
     */
    @Override
    public final void injectGpsMapActivity(GpsMapActivity gpsMapActivity) {
      gpsMapActivity.userDetails = createUserDetails(gpsMapActivity);
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      externalActionHandler.context = gpsMapActivity;
      externalActionHandler.analyticsInteractor = new AnalyticsInteractor(gpsMapActivity.getApplicationContext());
      gpsMapActivity.externalActionHandler = externalActionHandler;
    }

    @Override
    public final void injectActivityHistoryActivity(ActivityHistoryActivity activity) {
      ActivityHistoryPresenter presenter = new ActivityHistoryPresenter();
      presenter.lifecycle = activity.getLifecycle();
      presenter.analyticsInteractor = new AnalyticsInteractor(activity.getApplicationContext());
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      presenter.activityDefinitionRepository = definitionRepository;
      ActivityHistoryItemRepository itemRepository = new ActivityHistoryItemRepository();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = new ResourceRetriever(activity.getApplicationContext());
      itemRepository.durationFormatter = durationFormatter;
      presenter.historyItemRepository = itemRepository;
      presenter.userDetails = createUserDetails(activity);
      activity.presenter = presenter;
      activity.activityHistoryBus = new ActivityHistoryBus();
    }
  }
}
