/*
 * Lists the actions offered in the sheet about another user, each giving a label string, an icon
 * drawable and a warning flag through the bottom-sheet options contract.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.compose.components.BottomSheetOptions
import velrato.android.virtuagym.pro.gymnasium.R

enum class ReportUserBottomSheetOptions(
    private val optionNameResId: Int,
    private val optionImageResId: Int,
    private val isWarning: Boolean
) : BottomSheetOptions {
    /**
     * REPORT and BLOCK are flagged as warnings; UNBLOCK is not.
     */
    REPORT(R.string.report, R.drawable.ic_warning_outline, true),
    BLOCK(R.string.block_user, R.drawable.blocked_user_icon, true),
    UNBLOCK(R.string.unblock_user, R.drawable.unblocked_user_icon, false);


    override fun isWarning() = isWarning

    override fun optionImageResId() = optionImageResId

    override fun optionNameResId() = optionNameResId
}
