/*
 * Turns a workout request into a stored plan over a WebSocket link to the AI generator service.
 * connect() must run first: it builds an OkHttp client with a token interceptor, replaces any
 * earlier Scarlet lifecycle and service client, starts the socket and hands back its event
 * channel. generateAiWorkout then sends the request on that client and waits on its response
 * stream. On a ready message, createVgWorkout saves a plan definition and one activity per listed
 * exercise, then reads the plan back. Calling generateAiWorkout before connect fails because the
 * client property is not yet set.
 */
package velrato.android.features.ai_workout_generator.domain

import android.content.Context
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.websocket.okhttp.OkHttpClientWebSocketConnectionEstablisher
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.tinder.scarlet.websocket.okhttp.request.RequestFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.auth.v3.AccessTokenV3Interceptor
import velrato.android.common.data.api.auth.v3.AccessTokenV3RetrieveInteractor
import velrato.android.common.data.api.auth.v3.service.AccessTokenV3RefreshInteractor
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.goal.DefaultGoalOption
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.features.ai_workout_generator.domain.api.AiWorkoutGeneratorServiceApiClient
import velrato.android.features.ai_workout_generator.domain.api.jsonmodel.WorkoutRequest
import velrato.android.features.ai_workout_generator.domain.api.jsonmodel.WorkoutResponse
import velrato.android.logging.Logger
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AiWorkoutGeneratorInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var planDefinitionFactory: PlanDefinitionFactory

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    /**
     * Passed to the token classes, and picks the server address when no override is set.
     */
    private val useTest by lazy {
        false
    }

    companion object

    /**
     * Replaced on each connect, after the previous one has been stopped and aborted, which closes
     * its socket.
     */
    internal lateinit var webSocketLifeCycle: LifecycleRegistry
    private lateinit var scarletInstance: Scarlet

    /**
     * Set only by connect; generateAiWorkout uses whichever client the latest connect built.
     */
    private lateinit var aiWorkoutGeneratorServiceApiClient: AiWorkoutGeneratorServiceApiClient

    /**
     * Returns the plan built from the first ready message, or throws one of the exceptions below
     * for an error message; if the stream ends with neither, it throws IllegalStateException.
     */
    suspend fun generateAiWorkout(workoutRequest: WorkoutRequest): PlanDefinition {
        Logger.logDebug(workoutRequest.toString())
        // Responses are observed before the request goes out, so a quick answer is not missed.
        val responses = aiWorkoutGeneratorServiceApiClient.observeWorkoutResponse()
        aiWorkoutGeneratorServiceApiClient.sendWorkoutRequest(workoutRequest)
        // Reads responses until one decides the outcome; messages of other types without an error
        // are skipped as progress updates. The channel is cancelled once the loop is left.
        responses.consumeEach { value ->
            when (value.type) {
                "workout_ready" -> return createVgWorkout(value)
                "error_processing_workout" -> {
                    throw WorkoutParsingException("Error from the server : ${value.error}")
                }
                "error_connecting_to_ai_service" -> {
                    throw AiServiceConnectionException("Error connecting to the AI service : ${value.error}")
                }
                "error_parsing_workout" -> {
                    throw WorkoutParsingException("Error from the server : ${value.error}")
                }

                else -> {
                    // A null or empty error lets the loop keep waiting for the next message.
                    if (!value.error.isNullOrEmpty()) {
                        throw ValidationException("Error from the server: ${value.error}")
                    }
                }
            }
        }

        // Reached only when the response channel ends without a ready or error message.
        throw IllegalStateException(
            "The connection was closed without receiving a response"
        )
    }

    /**
     * Stores the plan first and then its activities, because each activity needs the stored plan's
     * id.
     */
    suspend fun createVgWorkout(workoutResponse: WorkoutResponse): PlanDefinition {
        Logger.logDebug(workoutResponse.toString())
        // A ready message without a result throws a NullPointerException here, before anything is
        // stored.
        val workout = workoutResponse.result!!
        val planDefinitionId = planDefinitionRepository.nextPlanDefinitionId().toInt()
        // The user's saved goal takes precedence; the lose-weight goal is used only when none is
        // returned, though it is built either way.
        val defaultGoalOption = DefaultGoalOption.LOSE_WEIGHT
        val defaultGoal = defaultGoalOption.toGoal(context.resources)
        val goal = goalRetrieveInteractor.retrieveGoal() ?: defaultGoal
        val planDefinition = planDefinitionFactory.create(planDefinitionId, goal).apply {
            name = workout.name
            description = workout.description
            imageUrl = "3edf1dd27e5c496e26f75a5154e27b9c0243.jpg"
            val daysPerWeek = workout.day_names.size
            // Example: three day names give dayCount 3 and set those names; a single name gives
            // dayCount 1 and leaves dayNames as the factory set it.
            dayCount = daysPerWeek

            if (daysPerWeek > 1) {
                workout.day_names.let { dayNames = it }
            }
        }
        InsertPlanDefinitions(listOf(planDefinition)).execute()

        // Throws if the plan has no id after insertion; every activity below is linked to this id.
        val storedPlanDefinitionId = planDefinition.id!!
        // The outer list index is the day slot, so act_days[0] holds the exercises of the first
        // day.
        workout.act_days.forEachIndexed { daySlot, dayList ->
            dayList.forEach { day ->
                val setType = if (day.reps != null) SetType.REPS else SetType.SECONDS
                // Null when the item has no duration; otherwise the value is converted through Int
                // and taken as whole seconds.
                val duration = day.duration?.toInt()?.let { Duration(it.toLong(), TimeUnit.SECONDS) }
                val defaultHeartRate = 30
                // One weight instance is shared by all sets of this activity
                val weight = Weight(0f, userDetails.getWeightUnit())
                // Sets come from reps, else timeReps, else none. For example, reps [10, 8] gives a
                // REPS activity with two sets of 10 and 8 at zero weight and heart rate 30. A null
                // result inserts nothing.
                activityFactory.createActivity(
                    day.actId,
                    storedPlanDefinitionId,
                    daySlot,
                    setType,
                    (day.reps
                        ?: day.timeReps ?: emptyList()).map { reps ->
                        StrengthSet(
                            reps.toInt(),
                            weight,
                            setType,
                            defaultHeartRate
                        )
                    },
                    duration
                )?.also {
                    // Throws if the created wrapper holds no activity.
                    activityDataMapper.insertActivity(it.activity!!)
                }
            }
        }
        // Returns the stored plan as read back by id, not the object built above.
        return planDefinitionDataMapper.getPlanDefinition(storedPlanDefinitionId)
    }

    /**
     * Credentials feed the token retriever, which backs the refresh step used by the interceptor
     * added to every request this client makes.
     */
    fun connect(): ReceiveChannel<WebSocket.Event> {
        val credentials = userCredentialsProvider.credentials
        val getAccessTokenV3WithPassword = AccessTokenV3RetrieveInteractor(credentials, useTest)
        val refreshToken = AccessTokenV3RefreshInteractor(getAccessTokenV3WithPassword)

        val accessTokenV3Interceptor =
            AccessTokenV3Interceptor(refreshToken, context.applicationContext, useTest, false)

        // Networking config
        val okHttpClient: OkHttpClient = OkHttpClient()
        // Allows up to 180 seconds to connect; the interceptor also runs on the WebSocket
        // handshake request.
        val newOkHttpClient: OkHttpClient = okHttpClient.newBuilder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .apply {
                interceptors().add(accessTokenV3Interceptor)
            }
            .build()

        // Scarlet config
        // The "dev.domain_ai_workout" setting replaces the generator's address (a test server).
        val uri = VelratoAppBase.prefs.getNullableString("dev.domain_ai_workout") ?: if (useTest) {
            "wss://ai-workout-generator.dev.example"
        } else {
            "wss://ai-workout-generator.example/"
        }
        // Any socket from an earlier connect is stopped and aborted before its lifecycle is
        // replaced.
        if (this::webSocketLifeCycle.isInitialized) {
            webSocketLifeCycle.onNext(Lifecycle.State.Stopped.AndAborted)
        }
        webSocketLifeCycle = LifecycleRegistry(0)

        // Messages are converted with Moshi, and streams are exposed as coroutine channels; the
        // socket follows webSocketLifeCycle, so it opens only when that lifecycle starts.
        scarletInstance = Scarlet.Builder()
            .webSocketFactory(
                OkHttpWebSocket.Factory(
                    OkHttpClientWebSocketConnectionEstablisher(
                        newOkHttpClient,
                        object : RequestFactory { override fun createRequest() = Request.Builder().url(uri).build() }
                    )
                )
            )
            .addMessageAdapterFactory(MoshiMessageAdapter.Factory())
            .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
            .lifecycle(webSocketLifeCycle)
            .build()
        // The service client is replaced here, so later generateAiWorkout calls use this socket.
        aiWorkoutGeneratorServiceApiClient = scarletInstance.create()
        // The events are observed before the socket opens, so the opening event is not missed.
        val events = aiWorkoutGeneratorServiceApiClient.observeWebSocketEvent()
        // Starting the lifecycle opens the connection to uri.
        webSocketLifeCycle.onNext(Lifecycle.State.Started)

        // Callers read this channel to see the socket open, fail or close.
        return events
    }
}
