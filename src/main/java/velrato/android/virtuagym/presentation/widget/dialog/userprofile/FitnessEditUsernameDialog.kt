/*
 * Sends a new username for the current user by updating the user stored in preferences and putting
 * the whole user with putCurrent.
 */
package velrato.android.virtuagym.presentation.widget.dialog.userprofile

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester
import javax.inject.Inject
import rx.Single

class FitnessEditUsernameDialog @Inject constructor() : EditUsernameDialog() {

    @Inject
    lateinit var fitnessUserRequester: FitnessUserRequester

    override fun updateUsername(userName: String): Single<ApiResponse> {
        val user = userMapper.loadFromPreferences()
        user.username = userName
        // Called after the field change, as in the other profile edit dialogs, before the user is
        // handed to the requester.
        user.resetLastModified()
        return fitnessUserRequester.putCurrent(user).applySchedulers()
    }
}
