package velrato.android.common.domain.model.club.navigationitem

/** One tile of a club's home screen, in the order of [sortOrder]. */
data class NavigationItem(
        val id: Long,
        val clubId: Long,
        val title: String?,
        val url: String?,
        val image: String?,
        val backgroundImage: String?,
        val backgroundColor: String?,
        val visibility: Visibility,
        val enabled: Boolean,
        val deleted: Boolean,
        val sortOrder: Int
) {

    /** Who sees the tile; [value] is the number the server sends and the database keeps. */
    enum class Visibility(val value: Int) {
        EVERYONE(0), PRO_ONLY(1), NON_PRO_ONLY(2);

        class UnknownNavigationItemVisibility(value: Int) : Exception("Unknown navigation item visibility $value")

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Visibility =
                    values().firstOrNull { it.value == value } ?: throw UnknownNavigationItemVisibility(value)
        }
    }
}
