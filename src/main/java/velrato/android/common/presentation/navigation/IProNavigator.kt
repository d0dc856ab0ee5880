package velrato.android.common.presentation.navigation

/** Opens the "become PRO" screen with the message of the feature that needs PRO. */
interface IProNavigator {
    fun navigateToBecomePro(messageRes: Int)
}
