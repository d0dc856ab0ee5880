/*
 * Hosts ClubFlexibleSchedule as a full-screen page inside the fragment wrapper activity. The
 * fragment is marked standalone, so it shows its own toolbar with an up button and leaves screen
 * tracking to this activity. onCreate sets the bound layout as content and applies the
 * system-window insets as padding to the content view.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview

import android.os.Bundle

import androidx.fragment.app.Fragment

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applySystemWindowInsetToPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityWebScheduleBinding

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class FlexibleScheduleWebviewActivity : FragmentWrapperActivity() {

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    override val layoutResId = R.layout.activity_web_schedule
    /**
     * Inflated on first access in onCreate on the main thread, so no locking is needed.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebScheduleBinding.inflate(layoutInflater) }

    override fun createFragment(): Fragment {
        return ClubFlexibleSchedule().apply {
            isStandalone = true
        }
    }

    override fun injectDependencies() {
        Injector.activityComponent(this).injectFlexibleScheduleWebviewActivity(this)
    }

    override fun enableContentPadding() {
        addContentPadding = true
    }

    override fun finish() {
        super.finish()

        // Runs after every finish, including the fragment's up button, so each close plays the
        // slide-out-right animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.rootLayout)

        this.setSystemUI(
            BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV
        )
        viewBinding.content.applySystemWindowInsetToPadding()
    }

    override fun onResume() {
        super.onResume()
        // Tracks on every resume without the fragment's visibility check, since this screen shows
        // only the schedule.
        analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
    }

    companion object
}
