package velrato.android.common.presentation.selection

/**
 * A list item that can be selected, e.g. in a list's selection (action) mode.
 */
interface Selectable {

    fun select()

    fun isSelected(): Boolean

    fun deselect()
}
