package velrato.android.common.domain.api.user.requester

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.user.User
import rx.Single

/** Reads and updates the logged-in user on the server. */
interface IUserRequester {

    /** The current user, as the server has it. */
    fun getCurrent(): Single<User>

    /** Sends the user's editable profile fields. */
    fun putCurrent(remoteUser: User): Single<ApiResponse>
}
