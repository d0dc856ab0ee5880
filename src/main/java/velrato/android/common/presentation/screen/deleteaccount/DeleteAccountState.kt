/*
 * Immutable screen state for account deletion, changed only through copies made from defaultState
 * onward.
 */
package velrato.android.common.presentation.screen.deleteaccount

data class DeleteAccountState(
    val clubNames: List<String>,
    val verificationCode: Int?,
    val isLoadingDeleteAccountParameters: Boolean,
    val isDeleteAccountInProgress: Boolean,
    val errorMessage: String?,
    val dialogState: DialogState,
    val shouldShowInputErrorState: Boolean,
) {

    /**
     * Records which request failed, so an error dialog can tell a failed parameter load from a
     * failed deletion.
     */
    enum class DialogState {
        NONE,
        ERROR_LOADING_PARAMETERS,
        ERROR_DELETE_ACCOUNT,
    }

    companion object {
        val defaultState = DeleteAccountState(
            clubNames = emptyList(),
            verificationCode = null,
            isLoadingDeleteAccountParameters = false,
            isDeleteAccountInProgress = false,
            errorMessage = null,
            dialogState = DialogState.NONE,
            shouldShowInputErrorState = false
        )
    }
}
