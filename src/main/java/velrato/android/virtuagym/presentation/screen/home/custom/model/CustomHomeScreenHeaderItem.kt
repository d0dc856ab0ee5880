/*
 * List item for the header row at the top of the custom home screen. It holds the club logo URL,
 * an optional logo background and how the header background is drawn. Its view type and fixed id
 * come from the ListItem overrides.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenAdapterViewType

class CustomHomeScreenHeaderItem(
    val logoUrl: String,
    val logoBackground: String?,
    val type: BackgroundType,
) : ListItem {

    val clubFeatures: ClubFeatures = ClubFeatures()

    constructor() : this(
        logoUrl = "",
        logoBackground = null,
        type = BackgroundType.NONE,
    )

    /**
     * Every header reports id 0. Both interactors add exactly one header to each list.
     */
    override fun getUniqueId(): Long = 0L

    override fun getViewType(): Int {
        return CustomHomeScreenAdapterViewType.HEADER
    }

    enum class BackgroundType(val type: String) {
        COLOR("color"),
        IMAGE("image"),
        NONE("");

        companion object {
            /**
             * Lookup is by exact string. For example, "image" gives IMAGE, "" gives NONE, and any
             * unknown value such as "video" falls back to COLOR.
             */
            fun fromValue(value: String): BackgroundType =
                BackgroundType.values().firstOrNull {
                    it.type == value
                } ?: COLOR
        }
    }
}
