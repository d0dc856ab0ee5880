package velrato.android.virtuagym.presentation.widget.headerimageview

/**
 * Width-to-height ratio of a header image: [ratio] is the ConstraintLayout dimensionRatio form,
 * [ratioValue] the width divided by the height.
 */
enum class DimensionRatio(val ratio: String, val ratioValue: Float) {
    FOUR_BY_THREE("4:3", 4f / 3f)
}
