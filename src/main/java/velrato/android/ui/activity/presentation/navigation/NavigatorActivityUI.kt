package velrato.android.ui.activity.presentation.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.common.presentation.navigation.ActivityTransition
import javax.inject.Inject

/** Opens the activity UI's screens from the screen it was made for. */
class NavigatorActivityUI @Inject constructor() {

    @JvmField
    var activity: Activity? = null

    fun getActivity(): Activity = activity!!

    /** Starts the screen with the transition's animations; none without a transition. */
    fun startActivity(intent: Intent, transition: ActivityTransition?) {
        val current = getActivity()
        current.startActivity(intent)
        transition?.let { current.overridePendingTransition(it.enterAnim, it.exitAnim) }
    }
}
