/*
 * Sends a new email address for the current user to the server, using the user stored in
 * preferences as the base.
 */
package velrato.android.virtuagym.presentation.widget.dialog.userprofile

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester
import javax.inject.Inject
import rx.Single

class FitnessEditUserEmailDialog @Inject constructor() : EditUserEmailDialog() {

    @Inject
    lateinit var fitnessUserRequester: FitnessUserRequester

    override fun updateEmail(email: String): Single<ApiResponse> {
        val user = userMapper.loadFromPreferences()
        user.email = email
        user.resetLastModified()
        // Unlike the name and username edits, this goes through putEmail rather than putCurrent,
        // returning a Single passed through applySchedulers.
        return fitnessUserRequester.putEmail(user).applySchedulers()
    }
}
