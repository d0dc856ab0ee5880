package velrato.android.ui.activity.presentation.widget.monthcalendar._page

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/** Events of the activity month calendar page. */
class ActivityCalendarPageBus @Inject constructor() : RxBus() {

    companion object {
        /** A day of the page was tapped. */
        @JvmField
        val daySelectedSubject: PublishSubject<Timestamp> = PublishSubject.create()
    }
}
