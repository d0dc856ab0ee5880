/*
 * Fills, by hand, the injected fields of the three progress screens (logging, metric selector,
 * tracker detail) from the activity the graph is built with. Each inject overload assigns one
 * screen's fields. The private factory functions return a new object on every call, so no two
 * fields here share an instance: each UserDetails, repository, DialogFactory, Navigator and
 * AccentColor is its own. The only state kept is the activity and its application context. The
 * graph must be built with the very activity it injects, because lifecycles, dialogs, navigation
 * and system services are taken from it.
 */
package velrato.android.features.progress.injection

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.graph.TimeFrameFactory
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.virtuagym.presentation.navigation.Navigator

/**
 * The activity graph of the progress screens, written by hand in the pattern of the generated
 * components: it builds the members of [activity].
 */
class ProgressActivityGraph(private val activity: AppCompatActivity) {

    /**
     * Resource retrievers, user details, colors and club features are given the application
     * context; only lifecycles, dialog factories, navigators and the input method lookup use the
     * activity itself.
     */
    private val context: Context = activity.applicationContext

    private fun resourceRetriever() = ResourceRetriever(context)

    /**
     * Returns a new UserDetails on every call, with its context and resource retriever set before
     * it is handed out.
     */
    private fun userDetails() = UserDetails().also {
        it.context = context
        it.resourceRetriever = resourceRetriever()
    }

    /**
     * The logging presenter's repository gets its own UserDetails. The dialog factory is built
     * inline here with the same three fields that dialogFactory() sets.
     */
    fun inject(logging: ProgressLoggingActivity) {
        logging.presenter = ProgressLoggingPresenter().also {
            it.lifecycle = activity.lifecycle
            it.bodyMetricRepository = BodyMetricRepository().also { repository -> repository.userDetails = userDetails() }
            it.bodyMetricDefinitionRepository = BodyMetricDefinitionRepository()
        }
        logging.dateFormatter = DateFormatter()
        logging.dialogFactory = DialogFactory().also {
            it.activity = activity
            it.accentColor = AccentColor(context)
            it.resourceRetriever = resourceRetriever()
        }
        logging.clubFeatures = ClubFeatures().also {
            it.context = context
            it.userDetails = userDetails()
        }
    }

    /**
     * The keyboard controller gets the activity's input method service. The `as` cast throws if
     * the lookup does not return an InputMethodManager.
     */
    fun inject(selector: ProgressMetricsSelectorActivity) {
        selector.presenter = ProgressMetricsSelectorPresenter().also {
            it.lifecycle = activity.lifecycle
            it.bodyMetricDefinitionRepository = BodyMetricDefinitionRepository()
            it.analyticsInteractor = AnalyticsInteractor(activity.applicationContext)
        }
        selector.keyboardController = SoftKeyboardController().also {
            it.inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    private fun bodyMetricRepository() = BodyMetricRepository().also { it.userDetails = userDetails() }

    private fun navigator() = Navigator().also {
        it.activity = activity
        it.userDetails = userDetails()
    }

    private fun dialogFactory() = DialogFactory().also {
        it.activity = activity
        it.accentColor = AccentColor(context)
        it.resourceRetriever = resourceRetriever()
    }

    /**
     * The interactor and the time frame selector each get a separate BodyMetricRepository and
     * UserDetails, so state held in one is not seen by the other.
     */
    fun inject(detail: ProgressTrackerDetailActivity) {
        detail.presenter = ProgressTrackerDetailPresenter().also {
            it.lifecycle = activity.lifecycle
            it.progressTrackerDetailInteractor = ProgressTrackerDetailInteractor().also { interactor ->
                interactor.bodyMetricDefinitionRepository = BodyMetricDefinitionRepository()
                interactor.bodyMetricRepository = bodyMetricRepository()
                interactor.bodyMetricDataMapper = BodyMetricDataMapper()
            }
            it.timeframeModel = TimeFrameSelector().also { selector ->
                selector.timeFrameFactory = TimeFrameFactory().also { factory -> factory.resourceRetriever = resourceRetriever() }
                selector.bodyMetricRepository = bodyMetricRepository()
                selector.userDetails = userDetails()
                // Runs only after the selector's three fields are set, so they are in place for
                // the members injector that fills timeFrames. Without this call timeFrames stays
                // empty, and the presenter's currentSelection() fails on index 1.
                TimeFrameSelector_MembersInjector.injectPopulateTimeFrames(selector)
            }
            // Both fields get separate Navigator instances. The assignments compile only because
            // Navigator is both an IProgressNavigator and an IProNavigator.
            it.progressNavigator = navigator()
            it.proNavigator = navigator()
            it.analyticsInteractor = AnalyticsInteractor(context)
            it.userDetails = userDetails()
        }
        detail.accentColor = AccentColor(context)
        detail.userDetails = userDetails()
        detail.becomeProController = BecomeProController().also {
            it.resourceRetriever = resourceRetriever()
            it.dialogFactory = dialogFactory()
            it.userDetails = userDetails()
        }
    }
}
