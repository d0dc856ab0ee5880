package velrato.android.virtuagym.presentation.screen.ant.view

import android.content.Intent
import android.view.View
import velrato.android.virtuagym.presentation.navigation.Navigator

/**
 * The exercise card of the ANT session: opens the exercise browser, whose pick comes back to the
 * screen under request code 31 and becomes the exercise the session is logged as.
 */
class InitActivityCardListener(private val activity: CoachAntSessionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivityForResult(Intent().setClassName(activity, Navigator.ACTIVITY_BROWSER), 31)
    }
}
