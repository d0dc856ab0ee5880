/*
 * Shows a bottom sheet of image options and acts on the one picked. Gallery opens the system
 * content picker for any image type, and the result returns to the activity. Camera is passed to
 * the caller's callback, and any other option does nothing.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.compose.bottomsheet.ImageOptionsBottomSheetWrapper
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor

@Composable
fun UploadImageBottomSheetContent(
    imageInteractor: FitnessImageInteractor,
    options: List<SelectImageOptions>,
    bottomSheetState: ModalBottomSheetState,
    onCameraOptionPicked: () -> Unit,
    activity: AppCompatActivity,
    color: Long,
    requestCode: Int = 40,
) {
    // The callback's position indexes options, so the choice comes from the same list the sheet
    // shows.
    ImageOptionsBottomSheetWrapper(
        bottomSheetState = bottomSheetState,
        null,
        options = options,
        tint = Color(color),
    ) { position ->
        when (options[position]) {
            SelectImageOptions.PICK_FROM_GALLERY -> {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // The picked image arrives in the activity's result callback under requestCode,
                // which is 40 unless the caller passes another.
                activity.startActivityForResult(intent, requestCode)
            }
            SelectImageOptions.TAKE_PICTURE -> {
                onCameraOptionPicked.invoke()
            }
            else -> Unit
        }
    }
}
