package velrato.android.virtuagym.presentation.screen.userlist

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import javax.inject.Inject
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * Carries the rows tapped in a user list to the screen's presenter. The stream lives in the
 * companion object, so the bus of a row and the bus of its screen's presenter share it; a screen
 * subscribes only while it is resumed.
 */
class UserListBus @Inject constructor() : RxBus() {

    val userClickedSource: PublishSubject<UserListItem>
        get() = clicked

    fun subscribeToUserListItemClicked(action: (UserListItem) -> Unit): Subscription =
        userClickedSource.subscribe { action(it) }

    private companion object {
        val clicked: PublishSubject<UserListItem> = PublishSubject.create()
    }
}
