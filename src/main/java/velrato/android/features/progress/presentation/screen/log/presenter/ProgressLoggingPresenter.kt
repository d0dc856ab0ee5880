package velrato.android.features.progress.presentation.screen.log.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject

/**
 * Logs a value of one body metric for a day: the input starts at the newest value logged (a
 * duration metric gets the duration input), the action button stores the value entered. Opened
 * on the time of a logged value (to edit it), the input starts at that value and saving changes it.
 */
class ProgressLoggingPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showDate(date: Timestamp)
        fun getSelectedDate(): Timestamp?
        fun showDatePicker(selectedDate: Timestamp)
        fun getMetricType(): String
        fun onBodyMetricTypeChanged(bodyMetricType: String)
        fun getInputValue(): Float
        fun hideFab()
        fun enableIncrementPicker(value: Float, unit: String, increment: Increment, minValue: Float, maxValue: Float)
        fun showSingleUnitInput(value: Float, unitName: String)
        fun setBodyMetricTitle(bodymetricName: String)
        fun showDurationInput(value: Float)
        fun returnResult()
    }

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    lateinit var view: View

    /** The day the value is logged for: today unless the caller or the date picker gives another. */
    var selectedDate: Timestamp = Timestamp.now()

    private var definition: BodyMetricDefinition? = null

    /** The value logged at exactly the day the caller gave (the one picked to edit); saving changes it. */
    private var edited: BodyMetric? = null

    fun onResume() {
        // The input is filled once, so a value being typed stays when the screen comes back.
        if (definition != null) return
        val metricType = view.getMetricType()
        scope.launch {
            val picked = view.getSelectedDate()
            val (found, newest) = withContext(Dispatchers.IO) {
                edited = picked?.let { bodyMetricRepository.findBetween(metricType, it, it).lastOrNull() }
                (bodyMetricDefinitionRepository.findByMetricType(metricType) ?: BodyMetricDefinition(metricType, metricType, false)) to
                    (edited ?: bodyMetricRepository.findBetween(metricType, Timestamp.fromMillis(0), Timestamp.now()).lastOrNull())
            }
            definition = found
            view.setBodyMetricTitle(found.name)
            view.onBodyMetricTypeChanged(metricType)
            val value = newest?.value ?: 0f
            if (found.unitType == BodyMetricDefinition.UnitType.DURATION) {
                view.showDurationInput(value)
            } else {
                view.showSingleUnitInput(value, found.unit)
            }
        }
    }

    fun onActionButtonClicked() {
        val metricType = view.getMetricType()
        val value = view.getInputValue()
        scope.launch {
            withContext(Dispatchers.IO) {
                val picked = edited
                if (picked != null) bodyMetricRepository.update(picked.copy(value = value, modified = Timestamp.now()))
                else bodyMetricRepository.insert(BodyMetric(null, metricType, value, selectedDate, Timestamp.now()))
            }
            view.returnResult()
        }
    }
}
