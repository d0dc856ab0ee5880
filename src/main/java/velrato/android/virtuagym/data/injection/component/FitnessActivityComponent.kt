package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity


/**
 * Activity graph of the app screens. Each inject method fills one activity's fields from the
 * application component, the activity module and the library navigation module.
 */
interface FitnessActivityComponent {
    fun injectScheduleWebview(instance: ScheduleWebviewActivity)
    fun inject(activity: CheckInCheckInBarcodeCreateActivity)
    fun injectFlexibleScheduleWebviewActivity(obj: FlexibleScheduleWebviewActivity)
    fun injectCheckInBarcodesActivity(activity: CheckInBarcodesActivity)

}
