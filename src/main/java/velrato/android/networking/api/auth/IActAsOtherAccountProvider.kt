package velrato.android.networking.api.auth

/**
 * Tells the networking layer whether the app acts as another account (a developer acting as a
 * user, or the store reviewers' test account), in which case the server must not be changed.
 */
interface IActAsOtherAccountProvider {
    fun getActAsUserId(): Long
    fun isActAsOtherAccountEnabled(): Boolean
    fun isActAsAppleTestAccountEnabled(): Boolean
    fun getAppleTestAccountClubId(): Long
    /** The message shown when a change is refused in act-as mode. */
    fun getErrorMessage(): String
}
