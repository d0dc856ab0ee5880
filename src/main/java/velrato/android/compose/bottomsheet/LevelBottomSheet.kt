/*
 * Lists every Difficulty value in a single-choice bottom sheet, checks the one matching
 * selectedLevel, and turns the clicked index back into its Difficulty.
 */
package velrato.android.compose.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun LevelBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    selectedLevel: Difficulty,
    color: Long,
    onSelected: (difficulty: Difficulty) -> Unit
) {
    val levels: List<String> = Difficulty.values().map { level -> stringResource(level.titleResId) }
    // The match compares localized titles, so a title not in the list yields -1, and two levels
    // sharing a title both resolve to the first.
    val selected = levels.indexOf(stringResource(selectedLevel.titleResId))
    SingleChoiceBottomSheetContent(
        bottomSheetState = bottomSheetState,
        label = R.string.filter_level,
        itemNames = levels,
        selectedIndex = selected,
        checkColor = Color(color),
        onItemClicked = { onSelected(Difficulty.values()[it]) }
    )
}
