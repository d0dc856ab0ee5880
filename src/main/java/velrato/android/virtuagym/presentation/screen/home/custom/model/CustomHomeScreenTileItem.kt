package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.view.Gravity
import androidx.annotation.DrawableRes
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenAdapterViewType

/**
 * One tile of the custom home screen: a title and the link a tap opens, shown over the club's
 * image (or a bundled drawable for the default tiles) on its background.
 */
class CustomHomeScreenTileItem(
    val title: String,
    val url: String,
    @DrawableRes val imageRes: Int? = null,
    val imageUrl: String? = null,
    val backgroundColor: String = "#00000000",
    val backgroundImageUrl: String? = null,
    val hasTextShadow: Boolean = true,
    val horizontalTextAlignment: TextAlignment = TextAlignment.CENTER,
    val externalUrl: String? = null,
) : ListItem {

    /** Set by the screen for tiles outside the first column of their row. */
    var isNotFirstColumn: Boolean = false

    override fun getUniqueId(): Long = url.hashCode().toLong()

    override fun getViewType(): Int = CustomHomeScreenAdapterViewType.TILE

    enum class TextAlignment(val alignment: String, val gravity: Int) {
        LEFT("left", Gravity.START),
        CENTER("center", Gravity.CENTER_HORIZONTAL),
        RIGHT("right", Gravity.END),
    }
}
