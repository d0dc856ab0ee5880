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

/**
 * The activity graph of the progress screens, written by hand in the pattern of the generated
 * components: it builds the members of [activity].
 */
class ProgressActivityGraph(private val activity: AppCompatActivity) {

    private val context: Context = activity.applicationContext

    private fun resourceRetriever() = ResourceRetriever(context)

    private fun userDetails() = UserDetails().also {
        it.context = context
        it.resourceRetriever = resourceRetriever()
    }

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
}
