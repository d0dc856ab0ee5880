package velrato.android.common.presentation.widget.filterbottomsheet

/**
 * One option of a filter bottom sheet: its name, whether it is picked, and an optional image
 * (with the drawable shown while it loads or when it fails).
 */
data class BottomSheetFilterOptionItem(
    val viewType: Int,
    val id: Long,
    val name: String,
    var selected: Boolean,
    val imageUrl: String? = null,
    val errorImageResId: Int? = null
) {
    /** The screens read the picked state and the name under these names too. */
    @set:JvmName("setIsSelected")
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    val title: String
        get() = name
}
