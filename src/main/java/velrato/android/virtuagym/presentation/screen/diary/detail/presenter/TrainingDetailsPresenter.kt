package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.observeWorkStateOptional
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.ActivityDiaryDayBus
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.DeleteTrainingOption
import org.json.JSONObject
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The activities of one training day: loading them, adding and editing them, playing them as a
 * workout, finishing the training, opening its summary, removing the day and syncing with the server.
 */
class TrainingDetailsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var interactor: ActivityDiaryDayInteractor

    @Inject
    lateinit var removeInteractor: ActivityDiaryDayFuturePlanDayRemoveInteractor

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityMultipleSaveInteractor: ActivityMultipleSaveInteractor

    @Inject
    lateinit var moveActivitiesInteractor: MoveActivitiesInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var activityEditableDataSaveInteractor: ActivityEditableDataSaveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var playerPageModel: ActivityPlayerPageModel

    @Inject
    lateinit var bottomMenuPresenter: TrainingDetailBottomMenuPresenter

    @Inject
    lateinit var linkInteractor: ActivityListItemLinkInteractor

    lateinit var view: View

    /** Whether the day's activities changed while the screen was open. */
    var hasChanges = false

    var items: MutableList<ListItem> = mutableListOf()

    val deleteTrainingOptions = listOf(DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS)

    var selectedDeleteTrainingOption = DeleteTrainingOption.DELETE_THIS_DAY_AND_FUTURE_DAYS

    val subscriptions = CompositeSubscription()

    /** Starts listening for changes of the shown day, then loads it. */
    fun start() {
        subscriptions.add(ActivityDiaryDayBus.onDayChanged.subscribe(TrainingDetailsCallback(this, 1)))
        loadData(true)
    }

    fun loadData(showLoading: Boolean) {
        if (showLoading) view.showLoading()
        subscriptions.add(interactor.getItems(view.getSelectedDate()).applySchedulers().subscribeWith({ loaded ->
            items = loaded
            view.showItems(loaded)
        }))
    }

    /** Reloads the day's activities, linked ones grouped as the interactor groups them. */
    fun loadLinkedActivities() = loadData(false)

    /** Reloads the day's activities; [originId] is the activity the reload starts from, 0 for none. */
    fun loadOrigin(@Suppress("UNUSED_PARAMETER") originId: Long) = loadData(false)

    /** Syncs the activities with the server; the day is reloaded once the sync succeeded. */
    fun forceSync() {
        syncWorkerManager.startSync(FitnessSyncWorkerType.ACTIVITY_SYNC.type).observeWorkStateOptional(
            onSuccess = {
                loadData(false)
                view.stopRefreshing()
            },
            onFailure = { view.stopRefreshing() }
        )
    }

    /** Marks every activity of the day done, then opens the summary of the training. */
    fun onFinishTrainingClicked() {
        val activities = dayItems().map { it.activity }.filter { !it.isDone }
        activities.forEach { it.markAsDone() }
        subscriptions.add(activityMultipleSaveInteractor.save(activities).applySchedulers().subscribeWith({
            ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate())
            onTrainingSummaryClicked(false, AnalyticsScreen.TRAINING_DETAILS)
        }))
    }

    /** Moves the checked activities (those of selected supersets among them) to [day]; both days reload. */
    fun onMoveSelectedToDay(day: Timestamp) {
        subscriptions.add(moveActivitiesInteractor.move(dayItems().filter { it.isChecked() }.map { it.activity }, day).applySchedulers().subscribeWith({
            ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate())
            ActivityDiaryDayBus.onDayChanged.onNext(day)
        }))
    }

    /** Links the selected rows into one superset (stored in the day's new order); the day reloads. */
    fun onLinkSelected() {
        subscriptions.add(linkInteractor.link(items) { linked -> LinkedActivitiesDiaryDayListItem(ArrayList(linked.map { it as ActivityDiaryDayItem })) }
            .applySchedulers().subscribeWith({ ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate()) }))
    }

    /** Puts the activities of the selected supersets back in rows of their own; the day reloads. */
    fun onUnlinkSelected() {
        subscriptions.add(linkInteractor.unlink(items).applySchedulers().subscribeWith({ ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate()) }))
    }

    /** [track] tells whether the summary was asked for from [source]'s summary button. */
    fun onTrainingSummaryClicked(track: Boolean, source: AnalyticsScreen) {
        if (track) analyticsInteractor.trackScreen(source)
        navigator.openTrainingSummary(view.getSelectedDate())
    }

    /** The footer's add button: an exercise picked in the activity browser is set up in its detail for the shown day. */
    fun onAddActivityClicked() = navigator.openActivityBrowser(null, true, false, false, false, null, true, dayFlowConfig())

    /** The footer's QR button: the scanned code names the activity to add to the shown day. */
    fun onQrCodeClicked() = navigator.openQrCapture()

    /** A code was scanned: its activity (under "id") opens in the editor for the shown day; other codes are ignored. */
    fun onQrCodeScanned(content: String?) {
        val definitionId = runCatching { JSONObject(content ?: return).getLong("id") }.getOrNull() ?: return
        navigator.openActivityEditor(0L, definitionId, dayFlowConfig())
    }

    /** A tap on an activity's thumbnail shows the instructions of its exercise. */
    fun onThumbnailClicked(item: ActivityDiaryDayItem) {
        subscriptions.add(activityDefinitionRepository.findByRemoteId(item.activity.activityDefinitionId.toInt()).applySchedulers()
            .subscribe({ definition -> definition?.let { navigator.openInstructions(it) } }, { TrainingDetailsCallback(this, 0).call(it) }))
    }

    /** A tap on one of the day's activities opens it in the editor for the shown day. */
    fun onActivityClicked(item: ActivityDiaryDayItem) =
        navigator.openActivityEditor(item.activity.localId, item.activity.activityDefinitionId, dayFlowConfig())

    /** The play button: the workout player runs through the day's activities. */
    fun onPlayClicked() {
        val playerFlowConfig = playerPageModel.createPlayerFlowConfig(dayItems().map { it.activity }) ?: return
        navigator.openActivityPlayer(playerFlowConfig, dayFlowConfig(), false)
    }

    /**
     * An activity built in the detail (directly, or through the browser) is stored: a stored one on
     * its own day, a new one on the detail's day. A finished workout reloads the day and opens its summary.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == Navigator.REQUEST_ACTIVITY_PLAYER) {
            ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate())
            onTrainingSummaryClicked(false, AnalyticsScreen.TRAINING_DETAILS)
        }
        if (requestCode != Navigator.REQUEST_ACTIVITY_BROWSER) return
        val editableData = (data?.getSerializableExtra("extra_activity_browser_result") as? ActivityBrowserResult)?.editableData
            ?: data?.getSerializableExtra("extra_editable_data") as? ActivityEditableData ?: return
        val day = editableData.activity.timestamp?.takeIf { editableData.activity.localId > 0 }
            ?: editableData.flowConfig.timestamp ?: view.getSelectedDate()
        presenterScope.launch {
            activityEditableDataSaveInteractor.save(editableData, day, userDetails.getUserWeight())
            ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate())
        }
    }

    /** The day's activities, those of each linked row (superset) among them. */
    private fun dayItems(): List<ActivityDiaryDayItem> =
        items.flatMap { if (it is LinkedActivitiesDiaryDayListItem) it.linkedActivities else listOf(it) }.filterIsInstance<ActivityDiaryDayItem>()

    private fun dayFlowConfig() = ActivityFlowConfig.Builder().apply { timestamp = view.getSelectedDate() }.build()

    /**
     * Removes the day's activities from this and the later days of its plan, after the user confirmed it;
     * activities that belong to no plan are removed from this day.
     */
    fun onDeleteConfirmed() {
        val removed = dayItems()
        subscriptions.add(removeInteractor.remove(removed, view.getSelectedDate()).flatMap { state ->
            if (state == ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState.NOT_PLANNED) removed.map { activityDataMapper.markAsDeleted(it.activity) }.zipAll()
            else Single.just(emptyList<Int>())
        }.applySchedulers().subscribe(
            { ActivityDiaryDayBus.onDayChanged.onNext(view.getSelectedDate()) },
            { TrainingDetailsCallback(this, 0).call(it) }
        ))
    }

    interface View {
        fun getSelectedDate(): Timestamp

        fun showLoading()

        fun showItems(items: MutableList<ListItem>)

        fun stopRefreshing()

        fun showDeleteConfirmationDialog(confirmationResId: Int)

        fun showUnsupportedRemoveFutureSupersetsError()
    }
}
