package velrato.android.virtuagym.presentation.screen.group.overview

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import javax.inject.Inject
import rx.subjects.PublishSubject

/** Carries taps on the rows of the group overview to its screen; every instance shares the stream. */
class GroupOverviewBus @Inject constructor() : RxBus() {

    val onClickSubject: PublishSubject<GroupOverviewItem>
        get() = sGroupOverviewItemClickedObservable

    companion object {
        @JvmField
        val sGroupOverviewItemClickedObservable: PublishSubject<GroupOverviewItem> = PublishSubject.create()
    }
}
