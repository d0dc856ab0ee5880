/*
 * This help screen shows a toolbar and four feedback rows, each handled by the presenter's
 * feedback options. Analytics tracking runs on resume and subscription cleanup on pause. Leaving
 * the screen plays a slide-out animation.
 */
package velrato.android.virtuagym.presentation.screen.settings.help.view

import android.os.Bundle
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyStatusBarPadding
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.viewBinding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.settings.help.presenter.HelpSettingsPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityHelpSettingsBinding
import javax.inject.Inject

class HelpSettingsActivity : BaseActivity(), HelpSettingsPresenter.View {

    companion object

    @Inject
    lateinit var presenter: HelpSettingsPresenter

    private val binding: ActivityHelpSettingsBinding by viewBinding(ActivityHelpSettingsBinding::inflate)

    override fun finish() {
        super.finish()
        // Called after super.finish() so this pair replaces the default exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The presenter must be injected before any click or lifecycle callback reads it, and
        // onResume runs after this point.
        Injector.activityComponent(this).inject(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.help)
        displayBackArrow(binding.toolbar)
        // Pads the toolbar so its content sits below the status bar under the transparent system
        // UI set next.
        binding.toolbar.applyStatusBarPadding()
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.askAQuestionItem.setOnClick {
            presenter.feedbackOptionsPresenter.openAskQuestion()
        }

        binding.reportProblemItem.setOnClick {
            // true marks a problem report; the feature request below passes false to the same
            // call.
            presenter.feedbackOptionsPresenter.sendFeedbackEmail(true)
        }

        binding.requestFeatureItem.setOnClick {
            presenter.feedbackOptionsPresenter.sendFeedbackEmail(false)
        }

        binding.writeReviewItem.setOnClick {
            val feedbackOptionsPresenter = presenter.feedbackOptionsPresenter
            // Opens the store listing for this app's own package name.
            feedbackOptionsPresenter.externalActionHandler.navigateToMarket(feedbackOptionsPresenter.activity.packageName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are cleared on every pause, and nothing here renews them on resume.
        presenter.subscriptionHandler.clear()
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, so coming back from the email or store screen counts as another
        // view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_HELP)
    }
}
