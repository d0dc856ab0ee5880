/*
 * Wraps one Activity, turns each navigation request into an explicit Intent by class name and
 * starts it from that activity. Most screens open through push with the slide-in transition. The
 * for-result methods pair a screen with a request code from the companion, and restart makes a
 * screen the only one of a new task. Many public methods only forward to another under a different
 * name; the ones marked override serve the interfaces. activity and the handlers are lateinit and
 * set from outside, so they must be set before any method runs.
 */
package velrato.android.virtuagym.presentation.navigation

import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.features.ai_workout_generator.navigation.IAiWorkoutNavigator
import velrato.android.features.ai_workout_generator.screen.chat.model.AiChatUserInput
import android.app.Activity
import android.content.Context
import android.content.Intent
import velrato.android.common.domain.model.user.UserWeight
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.pro.gymnasium.R
import java.io.Serializable
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListFilterItem
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.common.presentation.navigation.IAccessNavigator
import velrato.android.common.presentation.navigation.IActivityUiNavigator
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog

/**
 * Opens the app's screens from the screen it is made for ([activity]). Screens are named by class
 * name, so a screen is reached through the manifest without this class depending on it; each
 * method puts the extras its screen reads.
 */
class Navigator : IAccessNavigator, IActivityUiNavigator, IProNavigator, IProgressNavigator, IAiWorkoutNavigator,
    ITrainingNavigator, ICoachNavigator {

    /**
     * JvmName renames the generated getter. Without it, the getter getActivity() of this property
     * would clash on the JVM with the explicit getActivity() below.
     */
    @get:JvmName("activityProperty")
    lateinit var activity: Activity

    /**
     * Renamed for the same reason, so it does not clash with getUserDetails() below.
     */
    @get:JvmName("userDetailsProperty")
    lateinit var userDetails: UserDetails

    /**
     * Used for links that leave the app and for the system settings. It is lateinit, so reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var externalActionHandler: ExternalActionHandler

    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    /**
     * getActivity, hostActivity, currentActivity and currentActivity() all return the same wrapped
     * activity.
     */
    fun getActivity(): Activity = activity

    fun hostActivity(): Activity = activity

    /**
     * Java callers see this getter as currentActivityProperty().
     */
    @get:JvmName("currentActivityProperty")
    val currentActivity: Activity
        get() = activity

    fun currentActivity(): Activity = activity

    fun getUserDetails(): UserDetails = userDetails

    // <editor-fold desc="Starting and finishing">

    fun startActivity(intent: Intent) = startActivity(intent, null)

    /**
     * The transition is applied after startActivity because overridePendingTransition affects the
     * transition just requested, and a call made earlier would not apply to this start.
     */
    fun startActivity(intent: Intent, transition: ActivityTransition?) {
        activity.startActivity(intent)
        applyTransition(transition)
    }

    /**
     * Same order as startActivity. The answer reaches this activity's onActivityResult with
     * requestCode.
     */
    fun startActivityForResult(intent: Intent, requestCode: Int, transition: ActivityTransition?) {
        activity.startActivityForResult(intent, requestCode)
        applyTransition(transition)
    }

    /**
     * navigateTo, pushActivity, start, launchActivity and the two methods below forward to the two
     * start methods; only the transition argument differs.
     */
    fun navigateTo(intent: Intent, transition: ActivityTransition?) = startActivity(intent, transition)

    fun pushActivity(intent: Intent, activityTransition: ActivityTransition?) = startActivity(intent, activityTransition)

    fun start(intent: Intent) = startActivity(intent, null)

    fun launchActivity(intent: Intent) = startActivity(intent, null)

    fun launchActivityWithTransition(intent: Intent, transition: ActivityTransition?) = startActivity(intent, transition)

    fun launchActivityForResult(intent: Intent, requestCode: Int, transition: ActivityTransition?) =
        startActivityForResult(intent, requestCode, transition)

    /**
     * finish and finishActivity close the wrapped activity, with no transition and no result set
     * here.
     */
    fun finish() = activity.finish()

    fun finishActivity() = activity.finish()

    /**
     * Goes through the activity's own onBackPressed, so a screen that overrides it decides what
     * happens.
     */
    fun navigateBack() = activity.onBackPressed()

    /**
     * A null transition keeps the system's default animation.
     */
    private fun applyTransition(transition: ActivityTransition?) {
        if (transition != null) {
            activity.overridePendingTransition(transition.enterAnim, transition.exitAnim)
        }
    }

    /**
     * setClassName(Context, String) takes the package from the wrapped activity, so every screen
     * named here must be in this app and declared in its manifest. An unknown class name fails
     * when started, with ActivityNotFoundException.
     */
    private fun screen(className: String): Intent = Intent().setClassName(activity, className)

    /**
     * The standard forward move: start with PUSH_IN_FROM_RIGHT, with no result expected.
     */
    private fun push(intent: Intent) = startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)

    /** The activity browser and detail cast their flow config to non-null: a caller without one gets the plain flow. */
    private fun flow(flowConfig: Serializable?): Serializable = flowConfig ?: ActivityFlowConfig.Builder().build()

    /** Opens [intent] as the only screen of a new task: nothing of the old flow stays behind it. */
    private fun restart(intent: Intent) {
        // CLEAR_TASK works only together with NEW_TASK. Combined, they remove every activity of
        // the task before the new screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
    // </editor-fold>

    // <editor-fold desc="Home and access">

    /** Home as the only screen; [appLink], a push's link, opens its screen from there. */
    fun openHome(appLink: String? = null) = restart(screen(HOME).apply { appLink?.let { putExtra(FcmMessagingService.EXTRA_APP_LINK, it) } })

    /**
     * CLEAR_TOP with SINGLE_TOP: if home is already on the back stack, the screens above it close
     * and the running home gets this intent through onNewIntent instead of a new instance being
     * made.
     */
    fun openDefault(selectedItem: Serializable?) {
        val intent = screen(HOME).putExtra(EXTRA_SELECTED_ITEM, selectedItem)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    /**
     * Reuses a running home the same way as openDefault. The index goes in as an int extra and is
     * not range-checked here.
     */
    fun navigateToIndex(index: Int) {
        val intent = screen(HOME).putExtra(EXTRA_NAVIGATION_INDEX, index)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    /**
     * Login replaces the whole task, so back from login cannot return to the signed-in screens.
     */
    fun openLogin(appEntryPoint: Serializable?, launchFromHome: Boolean) {
        val intent = screen(ACCESS)
            .putExtra(EXTRA_APP_ENTRY_POINT, appEntryPoint)
            .putExtra(EXTRA_LAUNCH_FROM_HOME, launchFromHome)
        restart(intent)
    }

    /**
     * No entry point and not launched from home; the null is put as the value of that extra.
     */
    override fun navigateToLogin() = openLogin(null, false)

    /**
     * The reset page opens in the in-app web page screen with no title and darkUi false.
     */
    fun openForgotPassword() = openWebpage(activity.getString(R.string.url_reset_password))

    fun showResetPasswordActivity() = openForgotPassword()

    fun showLoginIssuesWebScreen(url: String) = openWebpage(url)

    fun openTermsOfUse() = openWebpage(activity.getString(R.string.url_terms_of_use))

    fun showTermsAndConditionsWebScreen() = openTermsOfUse()

    /**
     * Unlike the terms, the privacy policy has its own screen rather than the web page screen.
     */
    fun openPrivacyPolicy() = push(screen(PRIVACY_POLICY))

    fun showPrivacyStatementWebScreen() = openPrivacyPolicy()

    /**
     * openDevSettings, openDeveloperSettings and showDevSettings all open the same screen.
     */
    fun openDevSettings() = push(screen(DEV_SETTINGS))

    fun openDeveloperSettings() = openDevSettings()

    fun showDevSettings() = openDevSettings()
    // </editor-fold>

    // <editor-fold desc="Web and other apps">

    fun openWebpage(url: String) = openWebPage(url, null, false)

    /**
     * Same as openWebpage above; the names differ only in letter case.
     */
    fun openWebPage(url: String) = openWebPage(url, null, false)

    /**
     * The web page screen gets the url, the title and the dark-UI flag as these three extras. A
     * null title is put as a null extra.
     */
    fun openWebPage(url: String, title: String?, darkUi: Boolean) {
        push(
            screen(WEB_PAGE)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DARK_UI, darkUi)
        )
    }

    /**
     * DeeplinkHandler calls this for http and https links and for the url parameter of its web
     * destination, passing the link's title along.
     */
    fun openUrlWithTitle(url: String, title: String?) = openWebPage(url, title, false)

    /**
     * Unlike openWebPage, this url leaves the app through ExternalActionHandler.
     */
    fun openUrl(url: String) = externalActionHandler.openUrl(url)

    /**
     * The store url is read from the app's string resources each time this is called.
     */
    fun openOnlineStore() = externalActionHandler.openUrl(activity.getString(R.string.url_online_store))

    /**
     * openAppSettings and navigateToAppSettings both hand off to
     * ExternalActionHandler.openSettings.
     */
    fun openAppSettings() = externalActionHandler.openSettings()

    fun navigateToAppSettings() = openAppSettings()

    fun openYoutubeVideo(videoId: String?) {
        // A null or empty id starts nothing and gives no feedback.
        if (videoId.isNullOrEmpty()) return
        push(screen(YOUTUBE_VIDEO).putExtra(EXTRA_VIDEO_ID, videoId))
    }

    /** A video linked in a post: a YouTube link plays in the app's player, any other in its viewer. */
    fun navigateToVideo(context: Context, videoUrl: String) {
        val uri = Uri.parse(videoUrl)
        // For youtu.be the id is the last path segment; for youtube.com it is the v query
        // parameter. A youtube.com link without v, such as a channel page, gives null.
        val youtubeId = when (uri.host?.removePrefix("www.")?.removePrefix("m.")) {
            "youtu.be" -> uri.lastPathSegment
            "youtube.com" -> uri.getQueryParameter("v")
            else -> null
        }
        // A null id, from another host or a missing parameter, falls through to the system viewer.
        if (youtubeId != null) {
            openYoutubeVideo(youtubeId)
        } else {
            // Started from the given context rather than the wrapped activity, with no transition.
            // If no app can handle the uri, startActivity throws ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
    // </editor-fold>

    // <editor-fold desc="Pro">

    fun openProUpgrade() = push(screen(PRO_FEATURES))

    /**
     * The message is a string resource id, put as an int extra.
     */
    fun showBecomePro(messageRes: Int) = push(screen(PRO_FEATURES).putExtra(EXTRA_MESSAGE, messageRes))

    /**
     * The interface entry point. For an Int argument Kotlin picks this overload; a Long argument
     * goes to the one below.
     */
    override fun navigateToBecomePro(messageRes: Int) = showBecomePro(messageRes)

    /** Pro is needed to play the activity [activityDefinitionRemoteId]. */
    fun navigateToBecomePro(activityDefinitionRemoteId: Long) {
        // The pro screen gets the fixed pro-activity message plus the activity's server id, under
        // the same key that activityDetail puts.
        push(
            screen(PRO_FEATURES)
                .putExtra(EXTRA_MESSAGE, R.string.pro_activity_required_message)
                .putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, activityDefinitionRemoteId)
        )
    }

    /**
     * openBecomePro and openUpgradeScreen are other names for showBecomePro.
     */
    fun openBecomePro(messageRes: Int) = showBecomePro(messageRes)

    fun openUpgradeScreen(messageRes: Int) = showBecomePro(messageRes)

    /** The coach's membership plans (more clients per plan). */
    fun openUpgradeMembership() = push(screen("$PKG.coach.membership.view.CoachMembershipActivity"))
    // </editor-fold>

    // <editor-fold desc="Activities and workouts">

    /** The exercise's instructions show in [ActivityInstructionsDialog]: no file has the screen [ACTIVITY_INSTRUCTIONS] names. */
    fun openInstructions(activityDefinition: ActivityDefinition) {
        // A dialog over the current screen: no intent is started, so there is no transition and
        // nothing comes back.
        ActivityInstructionsDialog.show(activity, activityDefinition.instructions)
    }

    fun navigateToActivityInstructions(activityDefinition: ActivityDefinition) = openInstructions(activityDefinition)

    /**
     * Pushed without a request code, so nothing comes back from the detail. openActivityEditor
     * opens the same intent for a result.
     */
    fun navigateToActivityDetail(activityLocalId: Long, activityDefinitionRemoteId: Long, flowConfig: Serializable?) =
        push(activityDetail(activityLocalId, activityDefinitionRemoteId, flowConfig))

    /**
     * Shared by navigateToActivityDetail and openActivityEditor. flow() swaps a null config for a
     * default one, so the config extra is always present.
     */
    private fun activityDetail(activityLocalId: Long, activityDefinitionRemoteId: Long, flowConfig: Serializable?): Intent =
        screen(ACTIVITY_DETAIL)
            .putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityLocalId)
            .putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, activityDefinitionRemoteId)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flow(flowConfig))

    /** A definition without a stored activity: the detail starts a new one (local id 0). */
    override fun openActivityDetail(activityDefinition: ActivityDefinition?, flowConfig: ActivityFlowConfig) =
        navigateToActivityDetail(0, activityDefinition?.id ?: 0, flowConfig)

    /** Explore's "Show all", as ClickDispatcher's case 1 opens it: preview, multi-select, filters and search on, picks for today. */
    override fun openActivityBrowser() = openActivityBrowser(null, true, true, true, false, null, true,
        ActivityFlowConfig.Builder().apply { date = Timestamp.now(); browseAll = true; selectionEnabled = true }.build())

    /** The activity's detail as its editor: the edited data comes back under [REQUEST_ACTIVITY_BROWSER]. */
    fun openActivityEditor(activityLocalId: Long, activityDefinitionRemoteId: Long, flowConfig: Serializable?) =
        startActivityForResult(activityDetail(activityLocalId, activityDefinitionRemoteId, flowConfig), REQUEST_ACTIVITY_BROWSER,
            ActivityTransition.PUSH_IN_FROM_RIGHT)

    /** The workout player on [playerFlowConfig]'s activities; it comes back under [REQUEST_ACTIVITY_PLAYER] once finished. */
    fun openActivityPlayer(playerFlowConfig: ActivityPlayerFlowConfig, flowConfig: ActivityFlowConfig, autoPlay: Boolean) {
        // The player config and the flow config are separate extras. The player and auto-play keys
        // are literal strings rather than companion constants.
        val intent = screen(ACTIVITY_PLAYER)
            .putExtra("extra_activity_player_flow_config", playerFlowConfig)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flowConfig)
            .putExtra("extra_activity_detail_auto_play", autoPlay)
        // The player answers under REQUEST_ACTIVITY_PLAYER, code 32.
        startActivityForResult(intent, REQUEST_ACTIVITY_PLAYER, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * The short form: preview, filters and dark mode off, no origin, search bar on, and
     * multi-select as the caller asks.
     */
    fun openActivityBrowser(prefilledQuery: String?, enableMultiSelect: Boolean, flowConfig: Serializable?) =
        openActivityBrowser(prefilledQuery, false, enableMultiSelect, false, false, null, true, flowConfig)

    /**
     * Each flag becomes one extra of the browser. A null origin or query is put as a null extra.
     */
    fun openActivityBrowser(
        prefilledQuery: String?,
        enablePreview: Boolean,
        enableMultiSelect: Boolean,
        enableFilters: Boolean,
        enableDarkMode: Boolean,
        origin: String?,
        enableSearchBar: Boolean,
        flowConfig: Serializable?,
    ) {
        val intent = screen(ACTIVITY_BROWSER)
            .putExtra(EXTRA_PREFILLED_QUERY, prefilledQuery)
            .putExtra("extra_enable_preview", enablePreview)
            .putExtra("extra_enable_multi_select", enableMultiSelect)
            .putExtra("extra_enable_filters", enableFilters)
            .putExtra("extra_enable_dark_mode", enableDarkMode)
            .putExtra(EXTRA_ORIGIN, origin)
            .putExtra("extra_enable_search_bar", enableSearchBar)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flow(flowConfig))
        // Picks come back under REQUEST_ACTIVITY_BROWSER (30), the same code used by the editor,
        // the preview and the challenge-log pickers. A caller that opens more than one of them has
        // to tell the answers apart itself.
        startActivityForResult(intent, REQUEST_ACTIVITY_BROWSER, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * Filters and search bar on, no preview, single select and the default flow; the query fills
     * in the search.
     */
    fun openExerciseOverviewWithQuery(query: String?) =
        openActivityBrowser(query, false, false, true, false, null, true, null)

    fun openWorkoutDetail(planDefinitionLocalId: Long, startDate: Timestamp, openingMessage: Int?) =
        push(workoutDetail(planDefinitionLocalId, startDate, openingMessage))

    /**
     * Builds the detail intent for both openWorkoutDetail and openWorkoutDetails. The start date
     * goes in as epoch millis from toMillis().
     */
    private fun workoutDetail(planDefinitionLocalId: Long, startDate: Timestamp, openingMessage: Int?): Intent {
        val intent = screen(WORKOUT_DETAIL)
            .putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId)
            .putExtra(EXTRA_SELECTED_DATE, startDate.toMillis())
        // With no opening message the extra is left out entirely rather than put as a placeholder
        // value.
        if (openingMessage != null) intent.putExtra(EXTRA_OPENING_MESSAGE, openingMessage)
        return intent
    }

    /** The plan the AI coach generated, starting today, with what the user asked for it. */
    override fun openPlanDefinition(planDefinitionId: Long, aiChatUserInput: AiChatUserInput) {
        // Same screen and keys as workoutDetail, plus the chat input under its own literal key.
        // The start date is the current time in millis, and no opening message is put.
        push(
            screen(WORKOUT_DETAIL)
                .putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionId)
                .putExtra(EXTRA_SELECTED_DATE, Timestamp.now().toMillis())
                .putExtra("ai_chat_input", aiChatUserInput)
        )
    }

    /** A workout of the workout overview: a started or deleted workout comes back under [REQUEST_WORKOUT_DETAIL]. */
    fun openWorkoutDetails(planDefinitionLocalId: Long, startDate: Timestamp, openingMessage: Int?) = startActivityForResult(
        workoutDetail(planDefinitionLocalId, startDate, openingMessage), REQUEST_WORKOUT_DETAIL, ActivityTransition.PUSH_IN_FROM_RIGHT)

    /** A workout of a list, starting now. */
    fun openWorkoutDetail(item: WorkoutPreviewListItem) = openWorkoutDetail(item.planDefinitionId, Timestamp.now(), null)

    /**
     * Silences the naming check for the parameter apply_copy_message, which is forwarded as the
     * opening message.
     */
    @Suppress("FunctionParameterNaming")
    fun openWorkoutDetailWithMessage(planId: Long, startDate: Timestamp, apply_copy_message: Int) =
        openWorkoutDetail(planId, startDate, apply_copy_message)

    /** A new workout, starting today. */
    fun openWorkoutEditor() = openWorkoutEditor(null, Timestamp.now(), null)

    /** The workout's editor; a deleted workout comes back under [REQUEST_EDIT_WORKOUT]. */
    fun openWorkoutEditor(planDefinitionLocalId: Long, startDate: Timestamp) {
        // For an existing plan, the construction parameters wrap null with the start millis, and
        // the same millis is put again as the selected date.
        startActivityForResult(
            screen(WORKOUT_EDITOR)
                .putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId)
                .putExtra(EXTRA_CONSTRUCTION_PARAMETERS, WorkoutEditorConstructionParameters(null, startDate.toMillis()))
                .putExtra(EXTRA_SELECTED_DATE, startDate.toMillis()),
            REQUEST_EDIT_WORKOUT,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /**
     * A new workout: no plan id and EXTRA_IS_NEW_WORKOUT true. The caller's parameters, which may
     * be null, are wrapped with the start millis. openWorkoutEditor() arrives here with null and
     * the current time.
     */
    fun openWorkoutEditor(constructionParameters: Serializable?, startDate: Timestamp, openingMessage: Int?) {
        val intent = screen(WORKOUT_EDITOR)
            .putExtra(EXTRA_CONSTRUCTION_PARAMETERS, WorkoutEditorConstructionParameters(constructionParameters, startDate.toMillis()))
            .putExtra(EXTRA_IS_NEW_WORKOUT, true)
            .putExtra(EXTRA_SELECTED_DATE, startDate.toMillis())
        if (openingMessage != null) intent.putExtra(EXTRA_OPENING_MESSAGE, openingMessage)
        // Pushed, so nothing comes back, unlike the existing-plan editor above.
        push(intent)
    }

    fun openDay(day: Timestamp, flowData: Serializable?) {
        // The diary gets the Timestamp object itself rather than millis, along with the optional
        // flow data.
        push(screen(DIARY).putExtra(EXTRA_SELECTED_DATE, day).putExtra(EXTRA_FLOW_DATA, flowData))
    }

    /**
     * The summary gets the day as epoch millis.
     */
    fun openTrainingSummary(day: Timestamp) = push(screen(TRAINING_SUMMARY).putExtra(EXTRA_SELECTED_DATE, day.toMillis()))

    /** The GPS tracker for the exercise of server id [activityDefinitionId]. */
    fun openGpsTracker(activityDefinitionId: Long) =
        push(screen(GPS_TRACKER).putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, activityDefinitionId))

    /** The QR scanner; the code it reads comes back under [REQUEST_QR_CODE]. */
    fun openQrCapture() = startActivityForResult(screen(QR_CAPTURE), REQUEST_QR_CODE, ActivityTransition.PUSH_IN_FROM_RIGHT)

    fun openUserWeightPicker() {
        // Opens the coach client selection screen. Its answer, built by finishWithWeights, carries
        // the picked clients' weights.
        val intent = screen(SELECT_COACH_CLIENT)
        startActivityForResult(intent, REQUEST_SELECT_USERS, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * The interface name for the same picker.
     */
    override fun openClientSelection() = openUserWeightPicker()

    /** The activity browser's preview: the detail builds the activity and hands it back to the browser. */
    override fun openActivityBrowserWithConfig(activityId: Long, config: ActivityFlowConfig) {
        // The local id is 0L, a Long rather than 0, so this extra has the same type as the one
        // activityDetail puts from its Long parameter.
        val intent = screen(ACTIVITY_DETAIL)
            .putExtra(EXTRA_ACTIVITY_LOCAL_ID, 0L)
            .putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, activityId)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, config)
        // Uses the same request code as the browser itself, so the answer arrives where browser
        // picks arrive.
        startActivityForResult(intent, REQUEST_ACTIVITY_BROWSER, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /** Closes the client picker, handing back the picked clients' weights. */
    fun finishWithWeights(weights: ArrayList<UserWeight>) {
        // setResult comes before finish so the result is attached when the picker closes. The
        // weights go under EXTRA_SELECTED_USERS.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_USERS, weights))
        activity.finish()
    }

    /**
     * Closes the picker with RESULT_CANCELED and no data, so the caller sees no selection.
     */
    fun finishWithoutSelection() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    fun navigateToWeightSettings(requestCode: Int) {
        // The logging screen, fixed to the weight metric. The caller chooses the request code its
        // answer comes back under.
        val intent = screen(PROGRESS_LOGGING).putExtra(EXTRA_METRIC_TYPE, METRIC_WEIGHT)
        startActivityForResult(intent, requestCode, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }
    // </editor-fold>

    // <editor-fold desc="Progress">

    fun openStatistics(metricType: String, selectedDate: Timestamp?) = openBodyMetricDetail(metricType, selectedDate)

    /**
     * The body-metric detail. A null date is put as a null extra, and a given date goes in as the
     * Timestamp itself.
     */
    fun openBodyMetricDetail(metricType: String, selectedDate: Timestamp?) {
        push(
            screen(PROGRESS_TRACKER_DETAIL)
                .putExtra(EXTRA_METRIC_TYPE, metricType)
                .putExtra(EXTRA_SELECTED_DATE, selectedDate)
        )
    }

    /**
     * The same two extras as the detail, for the logging screen.
     */
    fun openBodyMetricEntry(metricType: String, selectedDate: Timestamp?) {
        push(
            screen(PROGRESS_LOGGING)
                .putExtra(EXTRA_METRIC_TYPE, metricType)
                .putExtra(EXTRA_SELECTED_DATE, selectedDate)
        )
    }

    /**
     * openMeasureProgress and openBodyMetricLog are other names for the entry screen; showProgress
     * and openStatistics are other names for the detail.
     */
    fun openMeasureProgress(metricType: String, selectedDate: Timestamp?) = openBodyMetricEntry(metricType, selectedDate)

    override fun showProgress(metricType: String, selectedDate: Timestamp?) = openBodyMetricDetail(metricType, selectedDate)

    override fun openBodyMetricLog(metricType: String, selectedDate: Timestamp?) = openBodyMetricEntry(metricType, selectedDate)

    /**
     * DeeplinkHandler opens this for its progresstracker destination.
     */
    fun openProgressOverview() = push(screen(PROGRESS_OVERVIEW))

    /** The plain Onyx's settings (the screen reads the model it is for). */
    fun openNeoHealthOnyxSettings() = push(screen(NEOHEALTH_ONYX_SETTINGS).putExtra("onyx_model", BluetoothDevice.Model.ONYX))

    /**
     * openSetDevice is another name for this; openDeviceDetails opens the same screen with a list
     * preselected.
     */
    fun openDevicesAndConnections() = push(screen(CONNECTION_OVERVIEW))

    fun openSetDevice() = openDevicesAndConnections()

    /** The connection overview on the list that holds the device: the scales or the heart rate monitors. */
    fun openDeviceDetails(device: BluetoothDevice) = push(screen(CONNECTION_OVERVIEW).putExtra(EXTRA_PRESELECTED_FILTER,
        if (device.isScale) ConnectionListFilterItem.ConnectionFilter.SCALES else ConnectionListFilterItem.ConnectionFilter.HEART_RATE_MONITORS))

    fun openHabitsOverview() = push(screen(HABIT_LIBRARY))

    /** The user's visits to the primary club. */
    fun openVisitHistory() = push(screen("velrato.android.visit_history.screen.visits.VisitDetailActivity"))
    // </editor-fold>

    // <editor-fold desc="Challenges">

    fun openChallengeOverview(prefilledQuery: String?) {
        // DeeplinkHandler passes a null query for its challenge destination.
        push(screen(CHALLENGE_OVERVIEW).putExtra(EXTRA_PREFILLED_QUERY, prefilledQuery))
    }

    fun openChallenge(challenge: Challenge, isHistoryChallenge: Boolean) {
        // The whole Challenge goes into the intent together with the history flag.
        push(
            screen(CHALLENGE_DETAIL)
                .putExtra(EXTRA_CHALLENGE, challenge)
                .putExtra(EXTRA_IS_HISTORY_CHALLENGE, isHistoryChallenge)
        )
    }

    /** Logging for a challenge on weights: the strength activities that use weights. */
    fun openChallengeLogWeights() {
        // The three challenge-log pickers differ only in which boolean filter key is set to true.
        // Each uses the default flow and answers under REQUEST_ACTIVITY_BROWSER.
        val intent = screen(ACTIVITY_BROWSER).putExtra("extra_show_only_of_type_strength_with_weights", true)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flow(null))
        startActivityForResult(intent, REQUEST_ACTIVITY_BROWSER, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openChallengeLogCardioDistance() {
        val intent = screen(ACTIVITY_BROWSER).putExtra("extra_show_only_of_type_cardio_with_distance", true)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flow(null))
        startActivityForResult(intent, REQUEST_ACTIVITY_BROWSER, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openChallengeLogCardioCalories() {
        val intent = screen(ACTIVITY_BROWSER).putExtra("extra_show_only_of_type_cardio", true)
            .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flow(null))
        startActivityForResult(intent, REQUEST_ACTIVITY_BROWSER, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /** Logging for a challenge on one activity: its detail screen, ready to be logged. */
    fun openChallengeLogActivity(activityDefinitionRemoteId: Long) =
        navigateToActivityDetail(-1L, activityDefinitionRemoteId, null)
    // </editor-fold>

    // <editor-fold desc="Social">

    fun openUserProfile(userId: Int) = push(screen(USER_PROFILE).putExtra(EXTRA_USER_ID, userId))

    /**
     * openUserDetail, openUserTimeline and openProfile all open the same profile screen.
     */
    fun openUserDetail(userId: Int) = openUserProfile(userId)

    fun openUserTimeline(userId: Int) = openUserProfile(userId)

    fun openProfile(userId: Int) = openUserProfile(userId)

    fun openProfilePhoto(userId: Int) {
        // The user id goes in as text under the image key, so 42 is put as the string 42.
        push(screen(IMAGE_ZOOM).putExtra(EXTRA_IMAGE_ID, userId.toString()))
    }

    /**
     * The profile options are the settings screen.
     */
    fun openProfileOptions() = push(screen(SETTINGS))

    fun openGroup(groupId: Int) = openGroupDetail(groupId)

    /**
     * DeeplinkHandler opens this for a group destination whose next segment parses as an int.
     */
    fun openGroupDetail(groupId: Int) = push(screen(GROUP_DETAIL).putExtra(EXTRA_GROUP_ID, groupId))

    /** One credit of the user's membership at the primary club, with its history. */
    fun openCreditDetail(creditId: Long) = push(screen(CREDIT_DETAIL).putExtra(EXTRA_CREDIT_ID, creditId))

    /**
     * openGroups is another name for this.
     */
    fun openGroupOverview() = push(screen(GROUP_OVERVIEW))

    fun openGroups() = openGroupOverview()

    /** Home on its community tab, wherever the club's features put it. */
    fun openCommunityPage() = activity.startActivity(screen(HOME).putExtra(EXTRA_COMMUNITY_TAB, true)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

    fun openGroupSearch(returnGroupAsResult: Boolean, joinedOnly: Boolean) {
        // Pushed without a request code. navigateToChooseAudience opens the same screen with the
        // same extras for a result.
        push(
            screen(GROUP_SEARCH)
                .putExtra(EXTRA_RETURN_AS_RESULT, returnGroupAsResult)
                .putExtra(EXTRA_JOINED_ONLY, joinedOnly)
        )
    }

    fun navigateToSearch(returnUserAsResult: Boolean) {
        // Pushed. navigateToChooseTimeline opens the same search for a result.
        push(screen(SEARCH_USERS).putExtra(EXTRA_RETURN_USER_AS_RESULT, returnUserAsResult))
    }

    /** A post's detail; an edited or deleted post comes back under [REQUEST_STREAM_ITEM_DETAIL]. */
    fun openStreamItem(streamItem: Serializable, isEditable: Boolean) {
        // The whole item and the editable flag are the only extras.
        startActivityForResult(
            screen(POST_DETAIL)
                .putExtra(EXTRA_STREAM_ITEM, streamItem)
                .putExtra(EXTRA_IS_EDITABLE, isEditable),
            REQUEST_STREAM_ITEM_DETAIL,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /**
     * openStreamItemDetail and navigateToStreamItem are other names for openStreamItem.
     */
    fun openStreamItemDetail(streamItem: Serializable, isEditable: Boolean) = openStreamItem(streamItem, isEditable)

    fun navigateToStreamItem(streamItem: Serializable, isEditable: Boolean) = openStreamItem(streamItem, isEditable)

    fun openSocialUpdateMenu(socialUpdate: Serializable) {
        // Same post screen as openStreamItem, but with the social update under its own key and the
        // menu flag on. It is pushed, so nothing comes back.
        push(screen(POST_DETAIL).putExtra(EXTRA_SOCIAL_UPDATE, socialUpdate).putExtra(EXTRA_SHOW_MENU, true))
    }

    fun openMessageText(message: String) {
        // A composer filled in with the given text. It opens with no request code, unlike the
        // composer methods that go through openPostEditor.
        push(screen(COMPOSE_POST).putExtra(EXTRA_MESSAGE_TEXT, message))
    }

    fun openLikers(socialUpdate: Serializable) {
        // The likers screen gets the whole social update.
        push(screen(STREAM_ITEM_LIKERS).putExtra(EXTRA_SOCIAL_UPDATE, socialUpdate))
    }

    /**
     * A composer with no fixed audience; the flag records whether it was opened from the
     * community.
     */
    fun openPostEditor(fromCommunity: Boolean) = openPostEditor(screen(COMPOSE_POST).putExtra(EXTRA_FROM_COMMUNITY, fromCommunity))

    /** The composer for a post in that group; the audience is then fixed. */
    fun openPostEditorInGroup(groupId: Int, groupName: String) = openPostEditor(
        screen(COMPOSE_POST).putExtra(EXTRA_GROUP_ID, groupId).putExtra(GroupSearchActivity.EXTRA_GROUP_NAME, groupName)
    )

    /** The composer for a post on that user's timeline; the audience is then fixed. */
    fun openPostEditorToUser(userId: Int, userName: String) =
        openPostEditor(screen(COMPOSE_POST).putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_USER_NAME, userName))

    /**
     * Every composer opened through here answers under REQUEST_COMPOSE_POST (9).
     */
    private fun openPostEditor(intent: Intent) =
        startActivityForResult(intent, REQUEST_COMPOSE_POST, ActivityTransition.PUSH_IN_FROM_RIGHT)

    /** The composer's group: the group search, which answers with the picked group under [REQUEST_CHOOSE_GROUP]. */
    fun navigateToChooseAudience(returnGroupAsResult: Boolean, joinedOnly: Boolean) {
        // Same screen and extras as openGroupSearch; the difference is that the answer comes back.
        startActivityForResult(
            screen(GROUP_SEARCH)
                .putExtra(EXTRA_RETURN_AS_RESULT, returnGroupAsResult)
                .putExtra(EXTRA_JOINED_ONLY, joinedOnly),
            REQUEST_CHOOSE_GROUP,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /** The composer's friend: the user search among the followings, which answers with the picked user under [REQUEST_CHOOSE_TIMELINE]. */
    fun navigateToChooseTimeline(returnUserAsResult: Boolean) {
        startActivityForResult(
            screen(SEARCH_USERS).putExtra(EXTRA_RETURN_USER_AS_RESULT, returnUserAsResult),
            REQUEST_CHOOSE_TIMELINE,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun showWeekLog(position: Int) {
        // The week's date is the current time plus position × 7 days: position 0 passes 0 to
        // plusDays, 2 passes 14 and -1 passes -7. The diary gets the Timestamp itself.
        push(screen(DIARY).putExtra(EXTRA_SELECTED_DATE, Timestamp.now().plusDays(position * 7)))
    }

    fun openImageViewer(selectedIndex: Int, imageUris: List<*>) {
        // Each uri becomes a string through toString, so any element type is accepted and a null
        // element becomes the text null. The index is not checked against the list size.
        push(
            screen(IMAGE_VIEWER)
                .putStringArrayListExtra(EXTRA_IMAGE_URIS, ArrayList(imageUris.map { it.toString() }))
                .putExtra(EXTRA_SELECTED_IMAGE_INDEX, selectedIndex)
        )
    }

    /**
     * openImages and showImages are other names for openImageViewer.
     */
    fun openImages(pageToShow: Int, imageUris: List<*>) = openImageViewer(pageToShow, imageUris)

    fun showImages(selectedIndex: Int, imageUris: List<*>) = openImageViewer(selectedIndex, imageUris)

    /** The image [index] of the screen's own images, which it passed when it was opened. */
    fun openImage(index: Int) {
        // Reads the list this screen was itself opened with. Without that extra nothing opens.
        val images = activity.intent.getStringArrayListExtra(EXTRA_IMAGE_URIS) ?: return
        // The index is passed on unchecked, so 3 for a two-image list still starts the viewer with
        // 3.
        openImageViewer(index, images)
    }
    // </editor-fold>

    // <editor-fold desc="Club">

    fun launchClubFinder(services: ArrayList<String>) {
        push(screen(CLUB_FINDER).putStringArrayListExtra(EXTRA_SERVICES, services))
    }

    fun openClubPicker(fromHome: Boolean) {
        // Tells the switcher whether it was opened from home.
        push(screen(CLUB_SWITCHER).putExtra(EXTRA_FROM_HOME, fromHome))
    }
    // </editor-fold>

    // <editor-fold desc="Coach">

    fun navigateToCoach(animate: Boolean, clearTop: Boolean) {
        // With clearTop, a coach home already on the back stack is reused and the screens above it
        // close. animate only chooses the transition.
        val intent = screen(COACH_HOME)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent, if (animate) ActivityTransition.PUSH_IN_FROM_RIGHT else null)
    }

    /**
     * Another name for openClientDetail.
     */
    fun navigateToCoachClient(animate: Boolean) = openClientDetail(animate)

    fun openClientDetail(animate: Boolean) {
        // The client detail opens with no extras; animate only chooses the transition.
        startActivity(screen(COACH_CLIENT_DETAIL), if (animate) ActivityTransition.PUSH_IN_FROM_RIGHT else null)
    }

    fun openClientProfile(animate: Boolean, requestCode: Int) {
        // The same client screen opened for a result under the caller's code, with no transition
        // when animate is false.
        startActivityForResult(
            screen(COACH_CLIENT_DETAIL),
            requestCode,
            if (animate) ActivityTransition.PUSH_IN_FROM_RIGHT else null,
        )
    }

    fun openAddClient(contactDetails: Serializable?) {
        // contactDetails may be null. The add screen answers under REQUEST_ADD_CLIENT (12).
        startActivityForResult(
            screen(ADD_CLIENT).putExtra(EXTRA_CONTACT_DETAILS, contactDetails),
            REQUEST_ADD_CLIENT,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /**
     * Editing a client opens the same add-client screen with the same request code.
     */
    fun openClientEditor(contactDetails: Serializable?) = openAddClient(contactDetails)

    /** The composer edits the stored note it reads by local id, under the note's type. */
    fun editNote(note: NoteOverViewNoteItem) {
        // A null local id goes in as 0L. The whole note also goes in, with its type under a
        // literal key.
        startActivityForResult(
            screen(COMPOSE_NOTE).putExtra(EXTRA_NOTE, note)
                .putExtra("extra_local_note_id", note.localId ?: 0L).putExtra("extra_type", note.type),
            REQUEST_EDIT_NOTE,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun navigateToCoachProfile(
        coach: Serializable,
        animate: Boolean,
        options: ActivityOptionsCompat?,
        connectedCoachIds: ArrayList<Long>?,
    ) {
        // The coach goes in whole, with the ids of the already connected coaches, which may be
        // null.
        val intent = screen(COACH_DETAIL)
            .putExtra(EXTRA_COACH, coach)
            .putExtra(EXTRA_CONNECTED_COACH_IDS, connectedCoachIds)
        // The options are used only when animate is true. A null options object or animate false
        // starts the screen with no options bundle.
        val bundle: Bundle? = if (animate) options?.toBundle() else null
        // Calls the activity directly with the options bundle, so applyTransition is not used and
        // no push transition is set.
        activity.startActivityForResult(intent, REQUEST_COACH_DETAIL, bundle)
    }

    /** The coach's own professional profile ([profileJson]: the profile as JSON) in its editor. */
    fun openProfessionalProfileEditor(profileJson: String) {
        // The profile travels as one JSON string. The editor answers under
        // REQUEST_PROFESSIONAL_PROFILE (41).
        startActivityForResult(
            screen(PROFESSIONAL_PROFILE_EDITOR).putExtra(EXTRA_COACH_PROFILE, profileJson),
            REQUEST_PROFESSIONAL_PROFILE,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /** The coaches of the user's club (the coach finder). */
    fun openCoachOverview() = push(screen(COACH_OVERVIEW))

    fun navigateToDeleteAccount() = push(screen(DELETE_ACCOUNT))
    // </editor-fold>

    companion object {
        // The prefix of most screen class names. The constants spelled out in full are in other
        // packages, and screen() still resolves them against this app's package.
        private const val PKG = "velrato.android.virtuagym.presentation.screen"

        // Used by openHome, openDefault, navigateToIndex and openCommunityPage; those intents
        // differ only in their extras and flags.
        const val HOME = "$PKG.home.overview.view.HomeActivity"
        // Opened only through restart, as the single screen of a new task.
        const val ACCESS = "$PKG.access.virtuagym.view.AccessActivity"
        const val PRIVACY_POLICY = "$PKG.privacypolicy.PrivacyPolicyActivity"
        const val DEV_SETTINGS = "velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity"
        const val WEB_PAGE = "velrato.android.common.presentation.screen.webpage.view.WebPageActivity"
        const val PRO_FEATURES = "velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity"
        const val BECOME_PRO_PLATFORM = "$PKG.pro.club.BecomeProPlatformActivity"
        const val YOUTUBE_VIDEO = "$PKG.youtube.YoutubeVideoActivity"
        const val ACTIVITY_INSTRUCTIONS = "$PKG.activity.instructions.view.ActivityInstructionsActivity"
        // The target of navigateToActivityDetail, openActivityEditor and
        // openActivityBrowserWithConfig.
        const val ACTIVITY_DETAIL = "$PKG.activity.detail.view.ActivityDetailActivity"
        // The target of the browser methods and the three challenge-log pickers.
        const val ACTIVITY_BROWSER = "velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity"
        const val ACTIVITY_PLAYER = "$PKG.activity.player.view.ActivityPlayerActivity"
        // The target of both workout detail methods and of openPlanDefinition.
        const val WORKOUT_DETAIL = "$PKG.workout.detail.view.WorkoutDetailActivity"
        const val WORKOUT_EDITOR = "$PKG.workout.editor.view.WorkoutEditorActivity"
        // The target of openDay and showWeekLog.
        const val DIARY = "$PKG.diary.overview.view.DiaryActivity"
        const val TRAINING_SUMMARY = "$PKG.training.summary.view.TrainingSummaryActivity"
        const val GPS_TRACKER = "velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity"
        const val QR_CAPTURE = "$PKG.scanner.QrCaptureActivity"
        // The target of openUserWeightPicker and openClientSelection.
        const val SELECT_COACH_CLIENT = "$PKG.coach.client.select.view.SelectCoachClientActivity"
        // The target of both navigateToWeightSettings and openBodyMetricEntry.
        const val PROGRESS_LOGGING = "$PKG.progress.log.FitnessProgressLoggingActivity"
        const val PROGRESS_TRACKER_DETAIL = "$PKG.progress.graphdetail.view.FitnessProgressTrackerDetailActivity"
        const val PROGRESS_OVERVIEW = "$PKG.progress.overview.view.ProgressOverviewActivity"
        const val NEOHEALTH_ONYX_SETTINGS = "$PKG.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity"
        // The target of openDevicesAndConnections and openDeviceDetails; the second also puts a
        // preselected list.
        const val CONNECTION_OVERVIEW = "$PKG.connectionoverview.base.view.ConnectionOverviewActivity"
        const val HABIT_LIBRARY = "velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity"
        const val CREDIT_DETAIL = "velrato.android.credit_history.screen.credits.CreditDetailActivity"
        const val CHALLENGE_OVERVIEW = "$PKG.challenge.overview.view.ChallengeOverviewActivity"
        const val CHALLENGE_DETAIL = "$PKG.challenge.detail.view.ChallengeDetailActivity"
        const val USER_PROFILE = "$PKG.profile.UserProfileActivity"
        const val IMAGE_ZOOM = "$PKG.imagezoom.ImageZoomActivity"
        const val IMAGE_VIEWER = "$PKG.imagedetail.ImageViewerActivity"
        const val SETTINGS = "$PKG.settings.main.view.SettingsActivity"
        const val GROUP_DETAIL = "$PKG.group.detail.view.GroupDetailActivity"
        const val GROUP_OVERVIEW = "$PKG.group.overview.view.GroupOverviewActivity"
        // Opened for a result only by navigateToChooseAudience.
        const val GROUP_SEARCH = "$PKG.groupsearch.view.GroupSearchActivity"
        const val SEARCH_USERS = "$PKG.socialsearch._page.user.view.SearchUsersActivity"
        // Shared by openStreamItem and openSocialUpdateMenu.
        const val POST_DETAIL = "$PKG.streamitem.detail.compose.PostDetailActivity"
        // The target of every composer method.
        const val COMPOSE_POST = "$PKG.composepost.view.ComposePostActivity"
        const val STREAM_ITEM_LIKERS = "$PKG.likers.stream.view.StreamItemLikersActivity"
        const val CLUB_FINDER = "$PKG.club.finder.view.ClubFinderActivity"
        const val CLUB_SWITCHER = "$PKG.club.switcher.view.ClubSwitcherActivity"
        const val COACH_HOME = "$PKG.coach.home.view.CoachHomeActivity"
        // The target of openClientDetail and openClientProfile.
        const val COACH_CLIENT_DETAIL = "$PKG.coach.client.detail.view.CoachClientDetailActivity"
        // Also the target of openClientEditor.
        const val ADD_CLIENT = "$PKG.coach.client.add.view.AddClientActivity"
        const val COMPOSE_NOTE = "$PKG.coach.client.note.compose.view.ComposeNoteActivity"
        const val COACH_DETAIL = "$PKG.coachfinder.coachdetail.view.CoachDetailActivity"
        const val PROFESSIONAL_PROFILE_EDITOR = "$PKG.coach.professionalprofile.view.ProfessionalProfileEditorActivity"
        const val COACH_OVERVIEW = "$PKG.coachfinder.coachoverview.view.CoachOverviewActivity"
        const val DELETE_ACCOUNT = "$PKG.settings.profile.view.FitnessDeleteAccountActivity"

        // Each key is the exact string its target screen looks up, so changing a value here
        // changes what that screen receives.
        const val EXTRA_SELECTED_ITEM = "extra_selected_item"
        const val EXTRA_NAVIGATION_INDEX = "extra_navigation_index"
        const val EXTRA_COMMUNITY_TAB = "extra_community_tab"
        const val EXTRA_APP_ENTRY_POINT = "extra_app_entry_point"
        const val EXTRA_LAUNCH_FROM_HOME = "extra_launch_from_home"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_DARK_UI = "extra_dark_ui"
        const val EXTRA_VIDEO_ID = "extra_video_id"
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_ACTIVITY_DEFINITION = "extra_activity_definition"
        // A Long extra: openActivityDetail passes 0 for a new activity, the browser preview passes
        // 0L and the challenge log passes -1L.
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        // Always present when put through flow(). The player and the browser preview put the
        // caller's config directly.
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
        const val EXTRA_ORIGIN = "extra_origin"
        const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        // Holds epoch millis for the workout detail, the workout editor and the training summary,
        // but a Timestamp for the diary and the body-metric screens.
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
        const val EXTRA_OPENING_MESSAGE = "extra_opening_message"
        const val EXTRA_IS_NEW_WORKOUT = "extra_is_new_workout"
        const val EXTRA_CONSTRUCTION_PARAMETERS = "extra_construction_parameters"
        const val EXTRA_FLOW_DATA = "extra_flow_data"
        const val EXTRA_METRIC_TYPE = "extra_metric_type"
        // Carries a ConnectionListFilterItem.ConnectionFilter: SCALES when the device is a scale,
        // otherwise HEART_RATE_MONITORS.
        const val EXTRA_PRESELECTED_FILTER = "preselected_filter"
        const val EXTRA_CHALLENGE = "extra_challenge"
        const val EXTRA_IS_HISTORY_CHALLENGE = "is_history_challenge"
        // Put as an Int by the profile methods and by the user-timeline composer.
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_USER_NAME = "extra_user_name"
        const val EXTRA_IMAGE_ID = "extra_image_id"
        // An Int, shared by the group detail and the group composer.
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val EXTRA_CREDIT_ID = "extra_credit_id"
        const val EXTRA_RETURN_AS_RESULT = "extra_return_as_result"
        const val EXTRA_JOINED_ONLY = "extra_joined_only"
        const val EXTRA_RETURN_USER_AS_RESULT = "extra_return_user_as_result"
        const val EXTRA_STREAM_ITEM = "extra_stream_item"
        const val EXTRA_IS_EDITABLE = "extra_is_editable"
        const val EXTRA_SOCIAL_UPDATE = "extra_social_update"
        const val EXTRA_SHOW_MENU = "extra_show_menu"
        const val EXTRA_MESSAGE_TEXT = "extra_message_text"
        const val EXTRA_FROM_COMMUNITY = "extra_from_community"
        const val EXTRA_CHOOSE_AUDIENCE = "extra_choose_audience"
        const val EXTRA_IMAGE_URIS = "extra_image_uris"
        const val EXTRA_SELECTED_IMAGE_INDEX = "extra_selected_image_index"
        const val EXTRA_SERVICES = "extra_services"
        const val EXTRA_FROM_HOME = "extra_from_home"
        const val EXTRA_CONTACT_DETAILS = "extra_contact_details"
        const val EXTRA_NOTE = "extra_note"
        const val EXTRA_COACH = "extra_coach"
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        const val EXTRA_CONNECTED_COACH_IDS = "extra_connected_coach_ids"

        // The metric type that navigateToWeightSettings fixes on the logging screen.
        const val METRIC_WEIGHT = "weight"
        const val HOME_INDEX_COMMUNITY = 2

        // Every request code below is different from the others, so onActivityResult can tell the
        // screens apart by code. A new code must not reuse any of them.
        const val REQUEST_ACTIVITY_BROWSER = 30
        const val REQUEST_SELECT_USERS = 14
        // The key of the weights list that finishWithWeights puts in its result.
        const val EXTRA_SELECTED_USERS = "extra_selected_users"
        const val REQUEST_EDIT_WORKOUT = 16
        const val REQUEST_STREAM_ITEM_DETAIL = 17
        /** The group detail and user profile reload their posts on this request's result. */
        const val REQUEST_COMPOSE_POST = 9
        // Used only by openWorkoutDetails; openWorkoutDetail pushes without a code.
        const val REQUEST_WORKOUT_DETAIL = 22
        const val REQUEST_CHOOSE_GROUP = 20
        const val REQUEST_CHOOSE_TIMELINE = 21
        const val REQUEST_ADD_CLIENT = 12
        const val REQUEST_EDIT_NOTE = 25
        const val REQUEST_COACH_DETAIL = 26
        const val REQUEST_PROFESSIONAL_PROFILE = 41
        const val REQUEST_QR_CODE = 31
        // The answer code of the finished workout player.
        const val REQUEST_ACTIVITY_PLAYER = 32
    }
}
