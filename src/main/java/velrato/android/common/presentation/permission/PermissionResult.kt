package velrato.android.common.presentation.permission

/**
 * The answer to a permission request: granted only when every requested permission is granted;
 * permanently denied when a refused permission may no longer be asked for.
 */
class PermissionResult(private val granted: Boolean, private val permanentlyDenied: Boolean) {

    fun isGranted(): Boolean = granted

    fun isPermanentlyDenied(): Boolean = permanentlyDenied
}
