package velrato.android.virtuagym.presentation.widget.card.accountnavigation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of a navigation card: an icon and a title, an optional count and value shown beside it,
 * and the [type] that tells the card's owner which row was tapped.
 */
data class NavigationCardItem(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    val count: Int? = null,
    val value: String? = null,
    val type: String
)
