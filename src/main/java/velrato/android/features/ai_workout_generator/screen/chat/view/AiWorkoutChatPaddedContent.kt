/*
 * Draws the chat screen's body inside the given padding. A stretched background image fills the
 * box, and the message list is laid over it, scrolled by a list state that the caller owns.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.rememberAsyncImagePainter

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Bundles the list state, chat state and color so the body can be passed around as one value that
 * takes only PaddingValues.
 */
internal class AiWorkoutChatPaddedContent(
    val listState: LazyListState,
    val chatState: AiWorkoutChatState,
    val primaryColor: PrimaryColor,
    val itemIndex: Int,
) {
    /**
     * As an operator invoke, an instance can be called with the padding just like a composable
     * lambda.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The padding is applied to the box, so both the background and the list stay inside the
        // insets passed in.
        BoxWithConstraints(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(paddingValues = paddingValues),
        ) {
            // FillBounds stretches the image to the box's size without keeping its aspect ratio.
            // Being first, it draws beneath the list.
            Image(
                modifier = Modifier.Companion.fillMaxSize(),
                painter = rememberAsyncImagePainter(R.drawable.ai_chat_bg_light),
                contentDescription = "background",
                contentScale = ContentScale.Companion.FillBounds,
            )
            // The list items come from AiCoachMessagesContent, built from chatState and
            // primaryColor.
            LazyColumn(
                modifier = Modifier.Companion.fillMaxWidth(),
                state = listState,
                content = AiCoachMessagesContent(
                    state = chatState,
                    color = primaryColor,
                ),
            )
        }
    }
}
