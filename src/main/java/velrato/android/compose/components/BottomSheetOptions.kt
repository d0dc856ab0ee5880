package velrato.android.compose.components

/**
 * One row of an options bottom sheet: its name, an optional icon, and whether it is drawn in the
 * warning colour.
 */
interface BottomSheetOptions {
    fun isWarning(): Boolean

    fun optionImageResId(): Int?

    fun optionNameResId(): Int
}
