package velrato.android.virtuagym.presentation.screen.streamitem.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import velrato.android.common.presentation.permission.PermissionRequester
import java.io.File
import javax.inject.Inject

/**
 * Takes a photo for a post or profile: asks for the camera, then starts the camera app, which
 * writes the photo to the returned uri. The screen gets the answer in onActivityResult
 * ([REQUEST_TAKE_PICTURE]).
 */
class FitnessImageInteractor @Inject constructor() {

    /**
     * The uri the photo will be written to; [onPermissionDenied] runs instead when the camera is
     * refused. The photo comes back to the activity under [requestCode].
     */
    fun openCamera(activity: Activity, permissionRequester: PermissionRequester, onPermissionDenied: () -> Unit): Uri =
        openCamera(activity, permissionRequester, onPermissionDenied, REQUEST_TAKE_PICTURE)

    fun openCamera(activity: Activity, permissionRequester: PermissionRequester, onPermissionDenied: () -> Unit, requestCode: Int): Uri {
        val file = File(File(activity.cacheDir, PHOTO_DIRECTORY).apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, activity.packageName + AUTHORITY_SUFFIX, file)
        permissionRequester.requestPermissions({ result ->
            if (result.isGranted()) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivityForResult(intent, requestCode)
            } else {
                onPermissionDenied()
            }
        }, Manifest.permission.CAMERA)
        return uri
    }

    fun takePicture(activity: Activity, permissionRequester: PermissionRequester, onPermissionDenied: () -> Unit): Uri =
        openCamera(activity, permissionRequester, onPermissionDenied)

    companion object {
        const val REQUEST_TAKE_PICTURE = 3
        const val AUTHORITY_SUFFIX = ".fileprovider"
        private const val PHOTO_DIRECTORY = "photos"
    }
}
