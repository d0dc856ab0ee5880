/*
 * Drives the account deletion screen in two steps: getDeleteAccountParameters loads the club names
 * and verification code, then sendDeleteAccountRequest submits the code the user typed. Each
 * request sets a busy flag in the shared DeleteAccountState first and clears it at the end, either
 * with data or with an error message and the matching dialog state. A successful deletion ends the
 * session and navigates to login.
 */
package velrato.android.common.presentation.screen.deleteaccount

import android.content.Context
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonRequestBody
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.IAccessNavigator
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class DeleteAccountViewModel(
    state: DeleteAccountState,
    apiClient: FitnessApiClient,
    private val sessionHandler: SessionHandler,
    navigator: Navigator,
    private val context: Context
) : BaseViewModel<DeleteAccountState>(MutableStateFlow(state)) {

    /**
     * The concrete clients are held through their base types; only deleteAccountApiClient and
     * navigateToLogin are used from them.
     */
    private val apiClient: BaseApiClient = apiClient
    private val navigator: IAccessNavigator = navigator

    suspend fun getDeleteAccountParameters() {
        setState {
            copy(
                isLoadingDeleteAccountParameters = true
            )
        }

        try {
            val response = apiClient.deleteAccountApiClient.get()
            if (response.isSuccessful) {
                // Clubs whose club_id is 1 are left out, and a missing body, result or club list
                // gives an empty list; for example, clubs with ids 1 and 7 yield only the name of
                // club 7.
                val clubNames =
                    response.body()?.result?.clubs?.filter { it.club_id != 1 }?.map { it.club_name }
                        .orEmpty()
                val verificationCode = response.body()?.result?.verification_code
                setState {
                    copy(
                        clubNames = clubNames,
                        verificationCode = verificationCode,
                        isLoadingDeleteAccountParameters = false,
                    )
                }
            } else {
                // The error body's message key becomes the dialog text; a missing body gives a
                // null message, while a body that is not JSON with that key throws into the catch
                // below.
                setState {
                    copy(
                        errorMessage = response.errorBody()
                            ?.string()
                            ?.let { JSONObject(it) }?.getString("message"),
                        dialogState = DeleteAccountState.DialogState.ERROR_LOADING_PARAMETERS,
                        isLoadingDeleteAccountParameters = false
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception here is reported as a lost network connection; the loading flag is
            // reset in this branch.
            setState {
                copy(
                    errorMessage = context.getString(R.string.error_no_network_connection),
                    dialogState = DeleteAccountState.DialogState.ERROR_LOADING_PARAMETERS,
                    isLoadingDeleteAccountParameters = false
                )
            }
        }
    }

    suspend fun sendDeleteAccountRequest(verificationCode: String) {

        // Codes shorter than six characters, or not a number that fits an Int (such as too many
        // digits), only flag the input as invalid and send nothing.
        if (verificationCode.length < 6 || verificationCode.toIntOrNull() == null) {
            setState {
                copy(
                    shouldShowInputErrorState = true
                )
            }

            return
        }

        setState {
            copy(
                isDeleteAccountInProgress = true,
            )
        }

        // toInt cannot fail here, because the guard above already rejected codes for which
        // toIntOrNull returned null.
        val requestBody = DeleteAccountJsonRequestBody(
            verification_code = verificationCode.toInt()
        )

        try {
            val response = apiClient.deleteAccountApiClient.put(requestBody)

            if (response.isSuccessful) {
                setState {
                    copy(
                        isDeleteAccountInProgress = false,
                        shouldShowInputErrorState = false
                    )
                }
                // Reached only on a successful response; the session is logged out before
                // navigation to login.
                logOutUser()
            } else {
                // Unlike the parameter load, the text is read from the statusmessage key, and the
                // input error flag is reset as well.
                setState {
                    copy(
                        errorMessage = response.errorBody()
                            ?.string()
                            ?.let { JSONObject(it) }?.getString("statusmessage"),
                        dialogState = DeleteAccountState.DialogState.ERROR_DELETE_ACCOUNT,
                        isDeleteAccountInProgress = false,
                        shouldShowInputErrorState = false
                    )
                }
            }
        } catch (e: Exception) {
            // The input error flag is left as it was in this branch.
            setState {
                copy(
                    errorMessage = context.getString(R.string.error_no_network_connection),
                    dialogState = DeleteAccountState.DialogState.ERROR_DELETE_ACCOUNT,
                    isDeleteAccountInProgress = false
                )
            }
        }
    }

    private suspend fun logOutUser() {
        sessionHandler.logout()
        navigator.navigateToLogin()
    }
}
