/*
 * Lists the ways to contact a club as bottom-sheet options, each giving only a label string
 * resource.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.compose.components.BottomSheetOptions
import velrato.android.virtuagym.pro.gymnasium.R

enum class ClubContactBottomSheetOptions(
    private val optionNameResId: Int
) : BottomSheetOptions {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    WEBSITE(R.string.website),
    FACEBOOK(R.string.facebook);

    override fun isWarning() = false

    /**
     * No entry has an icon or counts as a warning.
     */
    override fun optionImageResId(): Int? = null

    override fun optionNameResId() = optionNameResId
}
