/*
 * Runs the activity player screen. On start it turns the view's playlist items into activity infos
 * and hands them to the controls presenter, which steps through them. If there are none, the
 * screen finishes at once. Page, timeline, pro and instruction events are answered by reading the
 * controls presenter's current item, current index and `activityInfos`, whose order matches the
 * pages. Edits to the shown activity arrive as `ActivityEditableData`, either from the detail load
 * or from the editor. They are copied into the matching activity the player holds. The edited
 * activity is then stored in the background.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Speed
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor
import javax.inject.Inject

/**
 * The activity player screen: loads the activities of the flow config, hands them to the
 * [controlsPresenter] that steps through them, and answers the screen's pages, timeline and menu.
 */
class ActivityPlayerPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Owns the activity list and the position in it. Every method here reads `currentItem()`,
     * `currentActivityIndex()` or `activityInfos` from it rather than keeping its own copy.
     */
    @Inject
    lateinit var controlsPresenter: ActivityPlayerControlsPresenter

    @Inject
    lateinit var retrieveInteractor: ActivityPlayerRetrieveInteractor

    /**
     * Must be assigned before `start()` or any callback, because a read of an unset `lateinit`
     * throws.
     */
    lateinit var view: View

    /** The editable data of the page shown; set once that page has loaded. */
    lateinit var selectedActivityEditableData: ActivityEditableData

    interface View {
        val playerFlowConfig: ActivityPlayerFlowConfig

        fun showPage(page: Int)
        fun showCurrentTimelineItem(currentItem: ActivityPlaylistItem)
        fun showHeartRateDuration(durationFormatted: String)
        fun setSelectedDataFlag(wasSelected: Boolean)
        fun showCardioStats(duration: Duration, speed: Speed, usesSpeed: Boolean)
        fun showRestItem(item: ActivityRestPlaylistItem)
        fun showCountdown()
        fun startCountdown()
        fun setTitle(title: String)
        fun showDoneAnimation(animate: Boolean, onAnimationEnd: () -> Unit)
        fun showBecomePro(activityDefinitionRemoteId: Int)
        fun openInstructions(definition: ActivityDefinition)
        fun showItemCompleted(item: ActivityPlaylistItem)
        fun onItemChanged(previousItem: ActivityPlaylistItem, nextItem: ActivityPlaylistItem, nextItemIndex: Int)
        fun animateRemainingProgress(progressFraction: Float, progressBarStyle: Int)
        fun onRemainingValueChanged(progressFraction: Float, remainingValueText: String)
        fun showHeartRateBox(secondsAboveThreshold: Int)
        fun showHeartRateReconnecting(secondsAboveThreshold: Int)
        fun hideHeartRateBoxes()
        fun scheduleDelayedAction()
        fun setupTimeline(timelineActivities: List<ActivityInfo>, currentItem: ActivityPlaylistItem)
        fun resetCompletionViews()
        fun resetTimeline()
        fun onPlaybackStarted()
        fun onPlaybackStopped()
        fun onCountdownFinished()
        fun cancelCountdown()
        fun advanceToNextItem()
        fun finishWithResult(sessionGuid: String, activityInfos: List<ActivityInfo>)
        fun showStrengthSet(setNumber: Int, setAmount: Int, set: StrengthSet, usesWeight: Boolean)
        fun goToNextPage()
        fun isAutoPlay(): Boolean
        fun getPlaylistItems(): ArrayList<ActivityPlayerItem>
        fun setTimelineActivities(activityInfos: List<ActivityInfo>)
    }

    /** Loads the player's activities and starts on the flow config's start item. */
    fun start() {
        presenterScope.launch {
            val activityInfos = retrieveInteractor.getActivityInfos(view.getPlaylistItems())
            // With nothing to play, the screen ends at once and returns the empty list. The
            // session guid falls back to an empty string when the flow config has none.
            if (activityInfos.isEmpty()) {
                view.finishWithResult(view.playerFlowConfig.sessionGuid ?: "", activityInfos)
                return@launch
            }
            // The flow config's `startIndex` picks the item the controls presenter begins on.
            controlsPresenter.start(activityInfos, view.playerFlowConfig.startIndex)
        }
    }

    fun onResume() {
        // Shows nothing when there is no current item, which is the case before the load in
        // `start()` has finished.
        controlsPresenter.currentItem()?.let { view.showCurrentTimelineItem(it) }
    }

    /** The user swiped to the page of another activity: the player moves on to it. */
    fun onPageSelected(position: Int) {
        // Page positions are the indices of `controlsPresenter.activityInfos`, the same indices
        // the timeline methods below pass to `showPage`.
        controlsPresenter.selectActivity(position)
    }

    fun onTimelineClicked() {
        // A negative index means there is no current activity, so the page stays as it is.
        controlsPresenter.currentActivityIndex().takeIf { it >= 0 }?.let { view.showPage(it) }
    }

    fun onTimelineItemClicked(activityInfo: ActivityInfo) {
        // The item is found with `indexOf`, that is by equality. An info that is not in the list
        // gives -1, and the click is ignored.
        val index = controlsPresenter.activityInfos.indexOf(activityInfo)
        if (index >= 0) {
            view.showPage(index)
        }
    }

    fun onProOverlayButtonClicked() {
        // The remote id is narrowed to `Int` for the view.
        controlsPresenter.currentItem()?.let { view.showBecomePro(it.activityInfo.definition.remoteId.toInt()) }
    }

    fun onInstructionsClicked() {
        controlsPresenter.currentItem()?.let { view.openInstructions(it.activityInfo.definition) }
    }

    /** The done button finished fading in: the selected activity is refreshed shortly after. */
    fun onDoneButtonShown() {
        view.scheduleDelayedAction()
    }

    fun onActivityDetailLoaded(result: ActivityDetailInteractor.Result) {
        // From here on `updateSelectedActivity` has data to apply. Before this it returns null.
        selectedActivityEditableData = result.editableData
    }

    /** The editor changed the shown activity: the player plays its new sets, and its row keeps what the editor returned. */
    fun onEditableDataChanged(editableData: ActivityEditableData) {
        selectedActivityEditableData = editableData
        // The edited activity is marked modified and written through the mapper on the schedulers
        // of `applySchedulers`. It is written only when `updateSelectedActivity` returned an
        // activity.
        updateSelectedActivity(true)?.let { controlsPresenter.activityInfoInteractor.activityDataMapper.updateSingle(it.apply { markModified() }).applySchedulers().subscribe() }
    }

    /**
     * Takes the selected page's sets, weights and note into the activity the player plays (and stores once done);
     * with [updateTimeline] the timeline too. Returns that activity.
     */
    fun updateSelectedActivity(updateTimeline: Boolean): Activity? {
        // No page has loaded yet, so there is nothing to apply.
        if (!this::selectedActivityEditableData.isInitialized) return null
        val data = selectedActivityEditableData
        // Edits go to the instance in the controls presenter's list, matched by `localId`, so that
        // the player plays them. Only when no info holds that activity is the editor's own copy
        // used.
        val activity = controlsPresenter.activityInfos.firstOrNull { it.activity?.localId == data.activity.localId }?.activity ?: data.activity
        // Reps, weights and rests are parallel lists. Index i of each belongs to set i. For
        // example, three sets give three entries in each list.
        activity.reps = data.sets.map { it.reps }
        // Weights are stored in kilograms, whatever unit the set's weight carries.
        activity.weights = data.sets.map { WeightConverter.toKg(it.weight).value }
        activity.restsAfterSets = data.sets.map { it.restSeconds }
        activity.note = data.note
        // Tells the controls presenter, by local id, which activity changed.
        controlsPresenter.onActivityChanged(activity.localId)
        if (updateTimeline) {
            // The whole list is passed again, not only the changed activity.
            view.setTimelineActivities(controlsPresenter.activityInfos)
        }
        return activity
    }

    fun updateTimelineActivities(activityInfos: List<ActivityInfo>) {
        // Without a current item the timeline is not set up.
        controlsPresenter.currentItem()?.let { view.setupTimeline(activityInfos, it) }
    }
}
