package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity;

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
  }
}
