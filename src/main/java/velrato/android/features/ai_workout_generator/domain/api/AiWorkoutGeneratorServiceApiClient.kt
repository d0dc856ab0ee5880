package velrato.android.features.ai_workout_generator.domain.api

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.channels.ReceiveChannel
import velrato.android.features.ai_workout_generator.domain.api.jsonmodel.WorkoutRequest
import velrato.android.features.ai_workout_generator.domain.api.jsonmodel.WorkoutResponse

/** The AI workout generator's WebSocket: requests go out as JSON, responses and socket events come in. */
interface AiWorkoutGeneratorServiceApiClient {

    @Send
    fun sendWorkoutRequest(request: WorkoutRequest): Boolean

    @Receive
    fun observeWorkoutResponse(): ReceiveChannel<WorkoutResponse>

    @Receive
    fun observeWebSocketEvent(): ReceiveChannel<WebSocket.Event>
}
