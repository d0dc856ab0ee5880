package velrato.android.virtuagym.presentation.screen.group.detail

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import javax.inject.Inject
import rx.subjects.PublishSubject

/** Carries taps on the member row of the group detail header to its screen; every instance shares the stream. */
class GroupDetailBus @Inject constructor() : RxBus() {

    /** The member avatars of the header were tapped. */
    fun onHeaderClicked(item: GroupHeaderItem) = headerClickedSubject.onNext(item)

    companion object {
        @JvmField
        val headerClickedSubject: PublishSubject<GroupHeaderItem> = PublishSubject.create()
    }
}
