/*
 * Drives an AI workout chat screen by keeping an immutable AiWorkoutChatState in a flow and
 * replacing it through updateState, as user and coach messages, the thinking and locked flags,
 * dialogs and bottom sheets change. A send goes through sendAiWorkoutRequest, which opens a web
 * socket through the interactor. Once the socket opens, it runs the workout request alongside a
 * delayed filler coach reply; on success it trims the chat to its first message and navigates to
 * the generated plan. Failures set hasRequestFailed, show a dialog or an error reply, and stop the
 * socket lifecycle. A CountDownTimer started after the greeting posts three random suggestions
 * unless the session timed out or a dialog is showing.
 */
package velrato.android.features.ai_workout_generator.screen.chat.model

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleCoroutineScope
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.WebSocket
import velrato.android.activity_core.domain.db.activitydefinition.ActivityQueryBuilder
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.hapticfeedback.HapticFeedbackManager
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.features.ai_workout_generator.domain.AiServiceConnectionException
import velrato.android.features.ai_workout_generator.domain.AiWorkoutGeneratorInteractor
import velrato.android.features.ai_workout_generator.domain.ValidationException
import velrato.android.features.ai_workout_generator.domain.WorkoutParsingException
import velrato.android.features.ai_workout_generator.domain.api.jsonmodel.WorkoutRequest
import velrato.android.features.ai_workout_generator.navigation.IAiWorkoutNavigator
import velrato.android.features.ai_workout_generator.presentation.audio.AiWorkoutAudioPlayer
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.features.ai_workout_generator.screen.chat.view.AiWorkoutChatSuggestionEffect
import velrato.android.features.ai_workout_generator.screen.chat.view.FiltersComponentClearCallback
import velrato.android.features.ai_workout_generator.screen.chat.view.FiltersComponentFocusEffect
import velrato.android.features.ai_workout_generator.screen.chat.view.FiltersComponentSetupCallback
import velrato.android.features.ai_workout_generator.screen.chat.view.hideKeyboardAndShowEquipmentFilter
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * The lifecycle scope launches the coroutines that outlive a call, namely the send started by
 * onUserClickButton and the suggestion display started by the countdown timer.
 */
class AiWorkoutChatViewModel(
    state: AiWorkoutChatState,
    private val context: Context,
    private val equipmentRepository: ActivityFilterEquipmentItemRepository,
    private val generatorInteractor: AiWorkoutGeneratorInteractor,
    private val userDetails: UserDetails,
    private val navigator: IAiWorkoutNavigator,
    private val networkDetector: NetworkDetector,
    private val lifecycle: LifecycleCoroutineScope,
    private val audioPlayer: AiWorkoutAudioPlayer,
    private val analyticsInteractor: AnalyticsInteractor,
) : BaseViewModel<AiWorkoutChatState>(MutableStateFlow(state)) {

    companion object {}

    /**
     * Each read returns the latest snapshot, so a value read before a suspension can be older than
     * the state after it; the methods below re-read it after each delay.
     */
    private val currentState: AiWorkoutChatState
        get() = currentState()

    /**
     * Chooses which dialog the screen shows; dismissDialog pairs NONE with showDialog set to
     * false.
     */
    enum class DialogState {
        NONE,
        NETWORK_REQUIRED_BLOCKING,
        NETWORK_REQUIRED_NON_BLOCKING,
        AI_CONNECTION_ERROR,
    }

    /**
     * One timer instance is created lazily and then cancelled and restarted by
     * startSuggestionCountdown rather than rebuilt.
     */
    var suggestionCountdown: CountDownTimer? = null

    /**
     * Chooses which bottom sheet content is shown; updateBottomSheet sets it together with the
     * visibility flag.
     */
    enum class BottomSheetState {
        NONE,
        DIFFICULTY,
    }

    /**
     * Builds the request from the user's profile plus the current fitness level and equipment
     * keys, and returns the generated plan, or null after any exception has been handled.
     */
    private suspend fun executeAiWorkoutRequest(message: String): PlanDefinition? {
        return try {
            // The weight is converted to kilograms and rounded to a whole number, so 72.6 kg is
            // sent as 73 and 72.4 kg as 72.
            val request = WorkoutRequest(
                prompt = message,
                age = userDetails.getAge(),
                gender = userDetails.getGender().initial,
                weight_kg = WeightConverter.toKg(userDetails.getUserWeight()).amount.roundToInt(),
                length_cm = UserDetails.getHeightInCm(),
                level = currentState.fitnessLevel.id,
                equipment = currentState.equipmentFilters.map { it.key },
            )

            generatorInteractor.generateAiWorkout(workoutRequest = request)
        } catch (e: Exception) {
            // The failure flag is set first so that the filler reply running in parallel in
            // sendAiWorkoutRequest sees it and is dropped.
            updateState { state -> state.copy(hasRequestFailed = true) }
            Logger.logException(e)
            when (e) {
                is WorkoutParsingException -> {
                    // A parsing failure keeps the chat, posts the error reply with no delay and
                    // unlocks the input so the user can try again.
                    addCoachResponse(message = context.getString(R.string.ai_coach_parsing_error), delay = 0L)
                    updateState { state -> state.copy(isLocked = false) }
                }
                is AiServiceConnectionException, is ValidationException -> {
                    // Service or validation failures go to a dialog; showDialog also clears the
                    // thinking and locked flags and cuts the chat back to its first message.
                    showDialog(dialogState = AiWorkoutChatViewModel.DialogState.AI_CONNECTION_ERROR)
                }
                else -> {
                    // For any other exception, the network dialog is shown only when the device is
                    // offline; otherwise the flags are simply cleared and no message is added.
                    if (!networkDetector.isConnected()) {
                        showDialog(dialogState = AiWorkoutChatViewModel.DialogState.NETWORK_REQUIRED_NON_BLOCKING)
                    } else {
                        updateState { state -> state.copy(isThinking = false, isLocked = false) }
                    }
                }
            }
            // Every failure branch ends by stopping the socket lifecycle with a graceful reason,
            // as the success path does after handling the opened connection.
            generatorInteractor.webSocketLifeCycle?.onNext(
                Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL),
            )
            // Null tells sendAiWorkoutRequest to skip the success reply and navigation.
            null
        }
    }

    /**
     * Shows two seconds of thinking, then, unless the session has timed out meanwhile, appends one
     * coach message listing three suggestions and raises showSuggestions.
     */
    private suspend fun showSuggestionMessage() {
        // Show thinking animation for 2 seconds
        updateState { state -> state.copy(isThinking = true) }
        delay(2000L)

        // The timeout flag is checked after the delay because it can change during those two
        // seconds.
        if (currentState.sessionHasTimedOut) {
            updateState { state -> state.copy(isThinking = false) }
        } else {
            // Show suggestions list
            val updatedChatMessages = currentState.chatMessages.toMutableList()

            // Sixteen suggestion strings are shuffled and three are taken, so each message shows
            // three distinct ones in a random order.
            val workoutSuggestions = listOf(
                R.string.ai_workout_suggestion_1,
                R.string.ai_workout_suggestion_2,
                R.string.ai_workout_suggestion_3,
                R.string.ai_workout_suggestion_4,
                R.string.ai_workout_suggestion_5,
                R.string.ai_workout_suggestion_6,
                R.string.ai_workout_suggestion_7,
                R.string.ai_workout_suggestion_8,
                R.string.ai_workout_suggestion_9,
                R.string.ai_workout_suggestion_10,
                R.string.ai_workout_suggestion_11,
                R.string.ai_workout_suggestion_12,
                R.string.ai_workout_suggestion_13,
                R.string.ai_workout_suggestion_14,
                R.string.ai_workout_suggestion_15,
                R.string.ai_workout_suggestion_16,
            ).shuffled().take(3)

            // The text is the title, a blank line, then one bullet line per suggestion, giving
            // four lines of content in total.
            var suggestions = context.getString(R.string.ai_workout_suggestion_title) + "\n"
            workoutSuggestions.forEach { suggestion ->
                suggestions += "\n \u2022 " + context.getString(suggestion)
            }

            updatedChatMessages.add(
                AiChatMessage(
                    text = suggestions,
                    isUser = false,
                    timestamp = Timestamp.Factory.now(),
                ),
            )

            // The received sound and haptic fire just before the message appears in state.
            playMessageSound(isSend = false)

            updateState { state ->
                state.copy(
                    isThinking = false,
                    chatMessages = updatedChatMessages,
                    showSuggestions = true,
                )
            }
        }
    }

    /**
     * Turns thinking on, waits the given time, then appends a coach message; the call delay(delay)
     * resolves to the coroutine delay function with the parameter as its duration.
     */
    private suspend fun addCoachResponse(message: String, delay: Long, isSuggestion: Boolean = false) {
        updateState { state -> state.copy(isThinking = true) }

        delay(delay)

        // A filler reply that is due after a failed request is dropped. hasRequestFailed is left
        // set so later checks still see the failure; the next request clears it.
        if (isSuggestion && currentState.hasRequestFailed) {
            updateState { state -> state.copy(isThinking = false) }
        } else {
            val newMessage = AiChatMessage(
                text = message,
                isUser = false,
                timestamp = Timestamp.Factory.now(),
            )
            // The list is rebuilt from state after the wait, so messages added while waiting are
            // kept.
            val updatedList = currentState.chatMessages + newMessage
            updateState { state ->
                state.copy(
                    isThinking = false,
                    chatMessages = updatedList,
                )
            }
            // The received sound plays only when a message was actually added.
            playMessageSound(isSend = false)
        }
    }

    /**
     * A haptic pulse always fires; the flag then picks the sent clip or the received clip by its
     * path.
     */
    fun playMessageSound(isSend: Boolean) {
        HapticFeedbackManager.performHapticFeedback(context = context)
        if (isSend) {
            audioPlayer.playSound(context = audioPlayer.context, sound = "audio/message_sent.wav")
        } else {
            audioPlayer.playSound(context = audioPlayer.context, sound = "audio/message_received.wav")
        }
    }

    /**
     * Sets the visibility and the sheet kind in one state update, so the sheet never shows stale
     * content.
     */
    fun updateBottomSheet(bottomSheetState: BottomSheetState, show: Boolean) {
        updateState { state ->
            state.copy(
                showBottomSheet = show,
                bottomSheet = bottomSheetState,
            )
        }
    }

    /**
     * Besides opening the dialog, this unlocks input, stops the thinking animation and keeps only
     * the first chat message. It needs at least one message, since first() throws on an empty
     * list.
     */
    fun showDialog(dialogState: DialogState) {
        val updatedList = currentState.chatMessages.toMutableList()
        updateState { state ->
            state.copy(
                showDialog = true,
                isThinking = false,
                isLocked = false,
                dialog = dialogState,
                chatMessages = listOf(updatedList.first()),
            )
        }
    }

    /**
     * Only hides the dialog; messages cut by showDialog are not restored.
     */
    fun dismissDialog() {
        updateState { state ->
            state.copy(
                showDialog = false,
                dialog = DialogState.NONE,
            )
        }
    }

    /**
     * Loads the equipment list, keeps items whose key is in the allow list (in repository order)
     * and stores a multiple-selection setup with a confirm button.
     */
    suspend fun loadEquipmentFilterOptions() {
        val activityIdAllowList = listOf(
            "without_equipment",
            "sandbag",
            "dumbbells",
            "gym_equipment",
            "cardio",
            "kettlebell",
            "elastics",
            "barbell",
            "resistance_band",
            "bosu",
            "pulley",
            "medicine_ball",
            "exercise_ball",
        )

        val equipmentItems = equipmentRepository.getEquipmentItems(
            ActivityQueryBuilder(ActivityQueryBuilder.ResultType.EQUIPMENT_LIST_ACTIVITY_DEFINITION),
        ).filter { it.key in activityIdAllowList }

        val equipmentFilterSetup = EquipmentFilterSetup(
            selectionType = EquipmentFilterSetup.SelectionType.MULTIPLE,
            equipmentOptions = equipmentItems,
            buttonText = R.string.confirm,
        )

        updateState { state ->
            state.copy(
                equipmentFilterSetup = equipmentFilterSetup,
            )
        }
    }

    /**
     * Logs the event with the fitness level id, the message cut to its first 100 characters, and
     * the equipment keys joined by commas, such as "dumbbells,kettlebell".
     */
    fun sendAnalyticsEvent(message: String, event: AnalyticsEvent) {
        val analyticsParameterBuilder = AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.CONTENT_TYPE, currentState.fitnessLevel.id.toString())
            addParameter(AnalyticsParameterEvent.SEARCH_QUERY, message.take(100))
            addParameter(AnalyticsParameterEvent.FILTER, currentState.equipmentFilters.joinToString(",") { it.key })
        }
        analyticsInteractor.logEvent(event, analyticsParameterBuilder)
    }

    /**
     * Posts the user message, locks the chat, then opens the socket on the IO dispatcher and
     * handles its events until the event stream ends; connection errors surface as dialogs and
     * exceptions are logged.
     */
    suspend fun sendAiWorkoutRequest(message: String) {
        // Add user message to state immediately
        val updatedList = currentState.chatMessages.toMutableList()
        val newMessage = AiChatMessage(
            text = message,
            isUser = true,
            timestamp = Timestamp.Factory.now(),
        )
        updatedList.add(newMessage)
        // The sent sound fires before the state update that shows the message.
        playMessageSound(isSend = true)
        // Clearing hasRequestFailed here stops an earlier failure from dropping this run's filler
        // reply; the stored start message is cleared until a new plan succeeds.
        updateState { currentState ->
            currentState.copy(
                showDialog = false,
                chatMessages = updatedList,
                isThinking = true,
                isLocked = true,
                hasRequestFailed = false,
                startOfConversationMessage = null,
            )
        }

        sendAnalyticsEvent(message = message, event = AnalyticsEvent.ACTION_AI_WORKOUT_REQUESTED)
        // consumeEach handles socket events one at a time in arrival order, so the whole
        // generation runs inside the handling of the opened-connection event.
        withContext(Dispatchers.IO) {
            try {
                generatorInteractor.connect().consumeEach { event ->
                    when (event) {
                        is WebSocket.Event.OnConnectionOpened<*> -> {
                            // Send the workout request and a delayed coach message simultaneously
                            var generatedPlan: PlanDefinition? = null
                            // Both async blocks run in this scope and awaitAll waits for both, so
                            // the result is handled only after the filler (at least four seconds)
                            // has finished, even if the plan arrives sooner.
                            listOf(
                                async {
                                    // The plan is passed out through the captured variable, which
                                    // stays null on failure.
                                    generatedPlan = executeAiWorkoutRequest(message)
                                },
                                async {
                                    // A random filler reply is posted after four seconds unless
                                    // the request has already failed.
                                    val loadingMessages =
                                        listOf(
                                            R.string.ai_coach_received_prompt_1,
                                            R.string.ai_coach_received_prompt_2,
                                            R.string.ai_coach_received_prompt_3,
                                        )
                                    addCoachResponse(
                                        message = context.getString(loadingMessages.random()),
                                        delay = 4000L,
                                        isSuggestion = true,
                                    )
                                    // If the request failed during the filler, the thinking
                                    // animation is not turned back on.
                                    if (currentState.hasRequestFailed) {
                                        return@async
                                    }

                                    // Wait another second before showing the loading animation again
                                    delay(1000L)
                                    // addCoachResponse cleared the thinking flag, so it is raised
                                    // again one second after the filler reply while the request
                                    // may still be running.
                                    updateState { state -> state.copy(isThinking = true) }
                                },
                            ).awaitAll()

                            // For example, a plan ready after three seconds is handled at five
                            // seconds; the success reply appears at seven seconds and navigation
                            // happens at nine.
                            if (generatedPlan != null) {

                                val successMessages = listOf(
                                    R.string.ai_coach_workout_generated_1,
                                    R.string.ai_coach_workout_generated_2,
                                    R.string.ai_coach_workout_generated_3,
                                )

                                // Add final accomplishment messages
                                addCoachResponse(
                                    message = context.getString(successMessages.random()),
                                    delay = 2000L,
                                )

                                // The extra two seconds leave the success reply on screen before
                                // the chat is trimmed and the next screen opens.
                                delay(2000)

                                // Keep only the first chat message and store the request message
                                val updatedList = currentState.chatMessages.toMutableList()
                                // Only the first message, the greeting, is kept, and the prompt is
                                // stored as the start of the conversation; input is unlocked.
                                updateState { state ->
                                    state.copy(
                                        chatMessages = listOf(updatedList.first()),
                                        isLocked = false,
                                        isThinking = false,
                                        startOfConversationMessage = message,
                                    )
                                }

                                sendAnalyticsEvent(
                                    message = message,
                                    event = AnalyticsEvent.ACTION_AI_WORKOUT_GENERATED,
                                )

                                // Open plan definition screen once the successful message has been shown
                                generatedPlan!!.localId?.let {
                                    // Navigation happens only when the plan has a local id, which
                                    // is converted to Long; the prompt, fitness level and
                                    // equipment filters go along with it.
                                    navigator.openPlanDefinition(
                                        planDefinitionId = it.toLong(),
                                        aiChatUserInput =
                                        AiChatUserInput(
                                            message = message,
                                            fitnessLevel = currentState.fitnessLevel.id.toString(),
                                            equipmentFilters = currentState.equipmentFilters,
                                        ),
                                    )
                                }
                            }
                            // Thinking is cleared for both outcomes, including after the failure
                            // branches in executeAiWorkoutRequest.
                            updateState { state -> state.copy(isThinking = false) }

                            // The socket lifecycle is stopped once the request has been handled.
                            generatorInteractor.webSocketLifeCycle?.onNext(
                                Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL),
                            )
                        }
                        is WebSocket.Event.OnConnectionClosed -> {
                            // A closed connection is only logged; the chat state is not changed.
                            val connectionClosedException =
                                Exception("connection closed - " + event.shutdownReason.reason)
                            Logger.logException(connectionClosedException)
                        }
                        is WebSocket.Event.OnConnectionFailed -> {
                            // A failed connection shows the network dialog, which also unlocks
                            // input and trims the chat, then logs the cause.
                            showDialog(DialogState.NETWORK_REQUIRED_NON_BLOCKING)
                            val connectionFailedException = Exception("connection failed - " + event.throwable.message)
                            Logger.logException(connectionFailedException)
                        }
                        else -> Unit
                    }
                }
            } catch (e: Exception) {
                // Exceptions from connecting or from the event stream are only logged here.
                Logger.logException(e)
            }
        }
    }

    /**
     * Greets the user after two seconds of thinking, then starts the suggestion countdown.
     */
    suspend fun showInitialCoachMessage() {
        val greetings = listOf(
            R.string.ai_coach_start_message_1,
            R.string.ai_coach_start_message_2,
            R.string.ai_coach_start_message_3,
        )
        // The chosen greeting is formatted with the user's first name, else the name shown to others.
        val name = userDetails.getFirstName()?.takeIf { it.isNotBlank() } ?: userDetails.getDisplayName()
        // The chosen greeting is formatted with the name as its argument.
        val initialMessage = context.getString(greetings.random(), name)
        addCoachResponse(message = initialMessage, delay = 2000L)

        // Start the countdown for showing workout suggestions
        startSuggestionCountdown()
    }

    /**
     * Clears the timed-out flag and runs a single six-second countdown; an existing timer is
     * cancelled and started again, so calling this again restarts the full six seconds.
     */
    fun startSuggestionCountdown() {
        updateState { state ->
            state.copy(sessionHasTimedOut = false)
        }

        suggestionCountdown?.cancel()
        if (suggestionCountdown == null) {
            // With the interval equal to the total, there is no tick to act on; only onFinish
            // matters.
            suggestionCountdown = object : CountDownTimer(6000L, 6000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Do nothing
                }

                override fun onFinish() {
                    // Both flags are checked when the timer fires, so a timeout or a dialog raised
                    // during the countdown blocks the suggestions.
                    if (!currentState.sessionHasTimedOut && !currentState.showDialog) {
                        // The timer callback cannot suspend, so the suspending display runs in the
                        // lifecycle scope.
                        lifecycle.launch {
                            showSuggestionMessage()
                        }
                    }
                }
            }.start()
        } else {
            suggestionCountdown?.start()
        }
    }

    /** Sends the user's message to the coach; the request runs on past this call. */
    fun onUserClickButton(message: String) {
        // Returns at once; the send runs on the lifecycle scope, and its state changes arrive
        // through the flow.
        lifecycle.launch { sendAiWorkoutRequest(message) }
    }

    /**
     * Passes the current snapshot, the typed text and this view model to
     * AiWorkoutChatSuggestionEffect.
     */
    suspend fun updateUserInput(message: String) = AiWorkoutChatSuggestionEffect(currentState, message, this)

    /**
     * Stores whether the text field should request focus; the flag is only kept here and read by
     * the screen through the state.
     */
    fun setFocusRequestVariable(isFocusRequested: Boolean) {
        updateState { state -> state.copy(isFocusRequested = isFocusRequested) }
    }

    /**
     * Delegates to FiltersComponentFocusEffect with the keyboard, focus and sheet handles plus
     * this view model.
     */
    suspend fun showBottomSheet(
        isKeyboardOpened: Boolean,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        sheetState: ModalBottomSheetState,
    ) = FiltersComponentFocusEffect(isKeyboardOpened, keyboardController, focusManager, this, sheetState)

    /**
     * Delegates to hideKeyboardAndShowEquipmentFilter, which receives this view model, the
     * activity and the equipment setup.
     */
    suspend fun showEquipmentFilter(
        isKeyboardOpened: Boolean,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        activity: AiWorkoutChatActivity,
        equipmentFilterSetup: EquipmentFilterSetup,
    ) = hideKeyboardAndShowEquipmentFilter(isKeyboardOpened, keyboardController, focusManager, this, activity, equipmentFilterSetup)

    /**
     * Builds FiltersComponentSetupCallback around this view model and invokes it with the changed
     * setup.
     */
    fun onEquipmentFilterChanged(setup: EquipmentFilterSetup) = FiltersComponentSetupCallback(this)(setup)

    /**
     * Builds FiltersComponentClearCallback around this view model and invokes it with no
     * arguments.
     */
    fun onEquipmentFilterCancelled() = FiltersComponentClearCallback(this)()
}
