package velrato.android.common.data.image

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The ways to add an image, each with the icon and name its bottom sheet row shows.
 */
enum class SelectImageOptions(@DrawableRes val optionImageResId: Int, @StringRes val optionNameResId: Int) {
    TAKE_PICTURE(R.drawable.ic_camera, R.string.take_picture),
    PICK_FROM_GALLERY(R.drawable.ic_image_add, R.string.pick_from_gallery)
}
