/*
 * Declares members-injection entry points for four screens: each method fills the @Inject members
 * of the screen it is given. The component has no modules or dependencies, so InjectorActivityUI
 * builds it with no inputs, and every injected member must come from an @Inject constructor.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity

/**
 * Activity graph of the workout-UI screens: GPS tracking, GPS map, activity browser and history.
 */
@Component
interface ActivityUIActivityComponent {

    fun injectGpsTrackerActivity(gpsTrackerActivity: GpsTrackerActivity)
    fun injectGpsMapActivity(gpsMapActivity: GpsMapActivity)
    fun injectActivityBrowserActivity(activityBrowserActivity: ActivityBrowserActivity)
    fun injectActivityHistoryActivity(activityHistoryActivity: ActivityHistoryActivity)
}
