package velrato.android.virtuagym.presentation.screen.diary.detail

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Tells the open training day screens that the activities of a day changed. The stream lives in
 * the companion object, so every bus shares it.
 */
class ActivityDiaryDayBus @Inject constructor() : RxBus() {

    companion object {
        /** A moment of the day whose activities changed. */
        val onDayChanged: PublishSubject<Timestamp> = PublishSubject.create()
    }
}
