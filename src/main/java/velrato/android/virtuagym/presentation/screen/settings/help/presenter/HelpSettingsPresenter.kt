package velrato.android.virtuagym.presentation.screen.settings.help.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter
import javax.inject.Inject

/**
 * Presenter of the help settings screen: its rows hand the user's question, problem report or
 * feature request to the feedback options.
 */
class HelpSettingsPresenter @Inject constructor() : ScreenPresenter() {

    interface View

    @Inject lateinit var feedbackOptionsPresenter: FeedbackOptionsPresenter

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptionHandler = CompositeSubscription()
}
