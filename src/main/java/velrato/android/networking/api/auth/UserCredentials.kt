package velrato.android.networking.api.auth

/** An account's login: e-mail or username, and password. */
data class UserCredentials(val username: String?, val password: String?)
