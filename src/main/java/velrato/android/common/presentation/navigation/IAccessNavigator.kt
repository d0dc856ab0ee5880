package velrato.android.common.presentation.navigation

/**
 * Navigation that the access flow needs from the app: back to the login screen once the session
 * has ended.
 */
interface IAccessNavigator {

    fun navigateToLogin()
}
