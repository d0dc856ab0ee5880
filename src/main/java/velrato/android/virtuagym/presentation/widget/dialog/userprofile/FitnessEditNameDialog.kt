/*
 * Sends a changed first and last name for the current user to the server, starting from the user
 * stored in preferences.
 */
package velrato.android.virtuagym.presentation.widget.dialog.userprofile

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester
import javax.inject.Inject
import rx.Single

class FitnessEditNameDialog @Inject constructor() : EditNameDialog() {

    @Inject
    lateinit var fitnessUserRequester: FitnessUserRequester

    override fun requestNameUpdate(firstName: String, lastName: String): Single<ApiResponse> {
        // Both names are set on the stored copy, with the last-modified mark reset after each
        // change. The whole user is then sent with putCurrent, and the resulting Single is
        // returned to the caller.
        val user = userMapper.loadFromPreferences()
        user.firstname = firstName
        user.resetLastModified()
        user.lastname = lastName
        user.resetLastModified()
        return fitnessUserRequester.putCurrent(user).applySchedulers()
    }
}
