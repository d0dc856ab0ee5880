/*
 * Turns the chat state into lazy-list items: stored messages in timestamp order, each shown as a
 * user or coach row, then an optional typing indicator and a trailing spacer. As a function over
 * LazyListScope, an instance can be passed wherever list content is expected.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState

class AiCoachMessagesContent(
    private val state: AiWorkoutChatState,
    private val color: PrimaryColor
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        state.chatMessages
            .sortedBy {
                it.timestamp.toMillis()
            }
            .forEach { message ->
                scope.item {
                    if (message.isUser) {
                        UserMessageRow(
                            message = message.text,
                            primaryColor = color,
                        )
                    } else {
                        CoachMessageRow(message = message.text)
                    }
                }
            }

        if (state.isThinking) {
            scope.item {
                // An empty coach row flagged as typing is shown only while the coach is thinking.
                CoachMessageRow(message = "", isTyping = true)
            }
        }

        // Always added last, so the list ends with 64dp of empty space below the newest row.
        scope.item {
            Spacer(modifier = Modifier.height(64.dp))
        }
    }
}
