package velrato.android.virtuagym.domain.prefs

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * Remembers which tab tips of the coach screens the coach has seen, so each is shown until it is
 * dismissed once.
 */
class TabTipPrefsInteractor @Inject constructor() {

    fun onCoachPerformanceTabTipTapped() {
        VelratoAppBase.prefs.setBoolean(KEY_COACH_PERFORMANCE_TIP_ENABLED, false)
    }

    /** The library tab was shown and left: its tip counts as seen. */
    fun onPause() {
        VelratoAppBase.prefs.setBoolean(KEY_COACH_LIBRARY_TIP_ENABLED, false)
    }

    companion object {
        const val KEY_COACH_PERFORMANCE_TIP_ENABLED = "coach.tab_tip_coach_performance_enabled"
        const val KEY_COACH_LIBRARY_TIP_ENABLED = "coach.tab_tip_coach_library_enabled"
    }
}
