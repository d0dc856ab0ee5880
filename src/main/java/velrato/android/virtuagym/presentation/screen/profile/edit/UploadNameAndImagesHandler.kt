/*
 * Handles the API response to a profile update. Only on success does it store the first and last
 * name in the user details, save the username in preferences under a fixed key, mark the profile
 * modified and run onSuccess. A failed response changes nothing here, and onSuccess is not called.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse

class UploadNameAndImagesHandler(
    private val viewModel: EditProfileViewModel,
    private val firstName: String,
    private val lastName: String,
    private val username: String,
    private val onSuccess: () -> Unit) : Function1<ApiResponse, Unit> {
    override fun invoke(response: ApiResponse) {
        if (response.isSuccessful()) {
            // Local name and username are saved before the profile is marked changed.
            viewModel.userDetails.updateName(firstName, lastName)
            val appBase = VelratoAppBase.Companion
            appBase.prefs().putString("profile.username", username)
            viewModel.userDetails.markProfileModified()
            onSuccess()
        }
    }
}
