package velrato.android.ui.activity.presentation.screen.activity.detail.presenter

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import javax.inject.Inject

/** The history chart of the exercise detail: the exercise's last results beside the current one. */
class ActivityDetailHistoryPresenter @Inject constructor() {

    @Inject
    lateinit var navigatorActivityUI: NavigatorActivityUI

    @Inject
    lateinit var activityHistoryInteractor: ActivityHistoryInteractor

    lateinit var view: View

    /** The current activity's data, once shown. */
    var data: ActivityEditableData? = null

    interface View {
        fun showFilterTitle(filter: Int)
        fun showCurrentValue(filter: ActivityHistoryFilterType, currentValue: Float)
        fun showBars(barSizes: ArrayList<Float>)
    }
}
