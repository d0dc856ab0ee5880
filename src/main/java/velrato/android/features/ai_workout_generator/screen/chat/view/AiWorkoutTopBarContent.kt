/*
 * Builds the elevated top bar titled with the AI coach string, with empty prefix and action slots;
 * a click finishes the activity.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import velrato.android.compose.components.CustomTopAppBar
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun AiWorkoutTopBarContent(activity: AiWorkoutChatActivity) {
    CustomTopAppBar(
        title = stringResource(id = R.string.ai_coach),
        showElevation = true,
        titlePrefix = {},
        actions = {},
        onClick = {
            activity.finish()
        },
    )
}
