package velrato.android.features.progress.injection

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity

/**
 * The activity graph of the progress screens, written by hand in the pattern of the generated
 * components: it builds the members of [activity].
 */
class ProgressActivityGraph(private val activity: AppCompatActivity) {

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
