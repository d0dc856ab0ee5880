package velrato.android.common.presentation.navigation

import velrato.android.common.data.unit.Timestamp

/** Opens the progress screens of a body metric type, on [selectedDate] when one is given. */
interface IProgressNavigator {
    fun showProgress(metricType: String, selectedDate: Timestamp?)
    fun openBodyMetricLog(metricType: String, selectedDate: Timestamp?)
}
