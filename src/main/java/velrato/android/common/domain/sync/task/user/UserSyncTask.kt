package velrato.android.common.domain.sync.task.user

import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import javax.inject.Inject

/** Brings the logged in user's profile in from the server and stores it. */
class UserSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var userRequester: IUserRequester

    @Inject
    lateinit var userDataMapper: UserDataMapper

    fun createSyncSingle(): Single<Number> {
        Logger.log("Run user sync task")
        return userRequester.getCurrent().map<Number> { user ->
            userDataMapper.saveToPreferences(user)
            1
        }
    }
}
