package velrato.android.virtuagym.presentation.screen.ant.view

import android.content.Intent
import android.view.View
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.virtuagym.presentation.navigation.Navigator

/**
 * The exercise card of the ANT session: opens the exercise browser, whose pick comes back to the
 * screen under request code 31 and becomes the exercise the session is logged as.
 */
class InitActivityCardListener(private val activity: CoachAntSessionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The browser hands its pick back in the flow it was opened with, so it needs one.
        activity.startActivityForResult(Intent().setClassName(activity, Navigator.ACTIVITY_BROWSER)
            .putExtra(Navigator.EXTRA_ACTIVITY_FLOW_CONFIG, ActivityFlowConfig.Builder().build()), 31)
    }
}
