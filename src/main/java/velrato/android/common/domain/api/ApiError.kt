package velrato.android.common.domain.api

import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The typed errors the server sends in a response's "errors" array ([code] is their "type"), each
 * with the message the app shows for it.
 */
enum class ApiError(val code: String, val messageId: Int) {
    EMAIL_INVALID("email_invalid", R.string.api_error_email_invalid),
    EMAIL_TOO_SHORT("email_too_short", R.string.api_error_email_invalid),
    EMAIL_TOO_LONG("email_too_long", R.string.api_error_email_invalid),
    EMAIL_REQUIRED("email_required", R.string.api_error_email_required),
    EMAIL_IN_USE_CONNECT_ALLOWED("email_in_use_connect_allowed", R.string.api_error_email_in_use),
    PASSWORD_INVALID_CHARS("password_invalid_chars", R.string.api_error_password_invalid),
    PASSWORD_TOO_LONG("password_too_long", R.string.api_error_password_invalid),
    PASSWORD_TOO_SHORT("password_too_short", R.string.api_error_password_invalid),
    PASSWORD_REQUIRED("password_required", R.string.api_error_password_required),
    UNEXPECTED("unexpected", R.string.error_something_wrong_try_again);

    companion object {
        /** The errors of the given codes, in their order; codes the app does not know are left out. */
        fun getListOfApiErrors(codes: List<String>): List<ApiError> =
            codes.mapNotNull { code -> values().firstOrNull { it.code == code } }
    }
}
