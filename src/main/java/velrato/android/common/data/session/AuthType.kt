package velrato.android.common.data.session

import velrato.android.common.domain.prefs.VelratoPrefs

/** How the account logs in; the text is what the prefs keep under "profile.authtype". */
enum class AuthType(private val value: String) {
    AUTH_TYPE_BASIC(VelratoPrefs.AUTH_TYPE_BASIC),
    AUTH_TYPE_EMAIL(VelratoPrefs.AUTH_TYPE_EMAIL),
    AUTH_TYPE_VIRTUAGYM(VelratoPrefs.AUTH_TYPE_VIRTUAGYM),
    AUTH_TYPE_NONE("none");

    override fun toString(): String = value
}
