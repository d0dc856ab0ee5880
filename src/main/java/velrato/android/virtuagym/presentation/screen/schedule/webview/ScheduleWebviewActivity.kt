/*
 * Shows a club web schedule as a staff schedule that opens on the week of a chosen date. When
 * createFragment runs, it reads the schedule id and the optional open date from the intent extras
 * into fields, then passes them to a new ClubWebSchedule. onCreate sets the bound layout, the
 * status bar style and the inset padding. onResume reports the screen to analytics on every
 * return, and finish plays a slide-out animation.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applyStatusBarInsets
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityWebScheduleBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ScheduleWebviewActivity : FragmentWrapperActivity() {

    @Inject internal lateinit var analyticsInteractor: AnalyticsInteractor

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebScheduleBinding.inflate(layoutInflater) }
    override val layoutResId: Int = R.layout.activity_web_schedule

    private var scheduleId: String? = null
    /**
     * Set to the current time in init, then replaced by the intent's date, if one is given, when
     * createFragment runs.
     */
    private var openDate: Timestamp

    init {
        openDate = Timestamp.now()
    }

    override fun createFragment(): Fragment {
        scheduleId = intent.getStringExtra(Companion.EXTRA_SCHEDULE_ID)
        // A missing or null extra falls back to the current time. A serializable extra of another
        // type fails the cast and throws ClassCastException.
        openDate = (intent.getSerializableExtra(Companion.EXTRA_SCHEDULE_OPEN_ON_DATE) as Timestamp?) ?: Timestamp.now()

        return ClubWebSchedule().apply {
            isStaffSchedule = true
            showUpButton = true
            eventType = scheduleId

            // Locale.ROOT keeps the digits ASCII whatever the device locale is. The Date is
            // formatted in the default time zone, so the result is a path like /week/YYYY-MM-DD
            // with a zero-padded month and day.
            val pattern = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val date = Date(openDate.toMillis())
            specificDate = "/week/${pattern.format(date)}"
        }
    }

    override fun injectDependencies() {
        Injector.activityComponent(this).injectScheduleWebview(this)
    }

    override fun enableBackNavigation() {
        backNavigationEnabled = true
    }

    override fun finish() {
        // The transition is overridden after finishing, so the exit uses these slide animations
        // instead of the default ones.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        binding.content.applyStatusBarInsets()
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
    }

    companion object {
        private const val EXTRA_SCHEDULE_ID = "extra_schedule_id"
        private const val EXTRA_SCHEDULE_OPEN_ON_DATE = "extra_schedule_open_on_date"
    }
}
