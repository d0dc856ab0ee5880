package velrato.android.common.domain.prefs

import velrato.android.common.VelratoAppBase
import java.util.UUID
import javax.inject.Inject

/** The id of this installation: a random id made on first use and kept in the prefs. */
class InstallIdPrefsInteractor @Inject constructor() {

    @Synchronized
    fun installId(): String {
        val prefs = VelratoAppBase.prefs
        return prefs.getNullableString(KEY) ?: UUID.randomUUID().toString().also { prefs.putString(KEY, it) }
    }

    fun getInstallGuid(): String = installId()

    companion object {
        private const val KEY = "install_guid"
    }
}
