/*
 * Plain holder of one grid option's order, enabled flag, title and subtitle.
 */
package velrato.android.compose.bottomsheet

class GridOption(
    val sortOrder: Int,
    val enabled: Boolean,
    val title: String,
    val subtitle: String
)
