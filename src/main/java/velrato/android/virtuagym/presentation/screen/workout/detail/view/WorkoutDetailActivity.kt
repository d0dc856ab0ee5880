/*
 * Shows a workout's details on a header-image screen and acts as the view for
 * WorkoutDetailPresenter, which calls back into it to build the list, set labels and show menu
 * options, dialogs and results. onCreate injects dependencies and attaches the activity to the
 * presenter. onResume subscribes the presenter to sync-finished events and reloads data, and
 * onPause clears those subscriptions. The screen's inputs are intent extras (plan definition local
 * id, selected date, optional AI chat input), which are written back into the intent on state
 * restore. Outcomes go back to the caller through setResult before the activity finishes.
 * setUpContent must run before any method that touches the lateinit buttonBinding, and loadData
 * must run before showItems.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.widget.bottomsheet.BottomSheetConfirmationFragment
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.features.ai_workout_generator.screen.chat.model.AiChatUserInput
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.WorkoutDetailSyncFinishedAction
import velrato.android.virtuagym.presentation.screen.workout.detail.view.adapter.WorkoutDetailRateAiWorkoutItemDelegateAdapter
import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WorkoutDetailButtonLayoutBinding
import javax.inject.Inject
import rx.Subscription

/**
 * Implements both row-click listener interfaces so that taps on single and linked activity rows
 * come back here and are forwarded to the presenter.
 */
public class WorkoutDetailActivity : HeaderImageViewActivity(), WorkoutDetailPresenter.View,
   ActivityListItemViewHolderBuilder.OnItemClickedListener<WorkoutDetailActivityItem>, LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>> {
   /**
    * Injected fields are lateinit and are filled only by the inject call in onCreate, so they
    * cannot be used before that call.
    */
   @Inject
   public lateinit var presenter: WorkoutDetailPresenter
   @Inject
   public lateinit var dialogFactory: DialogFactory
   @Inject
   public lateinit var becomeProController: BecomeProController
   @Inject
   public lateinit var dateFormatter: DateFormatter
   @Inject
   public lateinit var permissionRequester: PermissionRequester
   /**
    * Created in loadData; calling showItems before loadData throws because this is still
    * uninitialised.
    */
   private lateinit var adapter: WorkoutDetailAdapter
   /**
    * The three menu flags start false and are only ever set to true, by the show*Option methods;
    * onPrepareOptionsMenu reads them after invalidateOptionsMenu.
    */
   private var editMenuVisible: Boolean = false
   private var duplicateMenuVisible: Boolean = false
   private var deleteMenuVisible: Boolean = false
   /**
    * Stays null until showLoader runs, so hideLoader does nothing before then.
    */
   private var loadingDialog: LoadingDialog? = null
   private lateinit var buttonBinding: WorkoutDetailButtonLayoutBinding
   /**
    * One instance per activity, reused by every AI-workout finish prompt.
    */
   private val confirmationFragment: BottomSheetConfirmationFragment = BottomSheetConfirmationFragment()
   /**
    * Read lazily from the intent on first access; null when the extra is absent.
    */
   private val chatUserInput: AiChatUserInput? by lazy {
      intent.getSerializableExtra("ai_chat_input") as AiChatUserInput?
   }
   /**
    * Evaluated once, so the AI flag stays fixed for the activity's lifetime even if the intent
    * changes later.
    */
   private val aiGeneratedWorkout: Boolean by lazy { getAiChatUserInput() != null }

   override fun isAiGeneratedWorkout(): Boolean = aiGeneratedWorkout

   override val dimensionRatio: DimensionRatio
      get() {
         return DimensionRatio.FOUR_BY_THREE
      }


   override fun getAiChatUserInput(): AiChatUserInput? {
         return chatUserInput
      }


   /**
    * Falls back to 0L when the extra is missing.
    */
   override fun getPlanDefinitionLocalId(): Long {
         return intent.getLongExtra("extra_plan_definition_local_id", 0L)
      }


   override fun getSelectedDate(): Timestamp {
         // With no extra, each call returns the current time, so the screen treats the workout as
         // being for today.
         val millis: Long = intent.getLongExtra("extra_selected_date", System.currentTimeMillis())
         return Timestamp.Factory.fromMillis(millis)
      }


   /**
    * Each call builds a new adapter and attaches it, so any items held by a previous adapter are
    * dropped until showItems submits them again.
    */
   override fun loadData() {
      val recyclerView: RecyclerView = binding.list
      UIExtensionsUtils.visible(recyclerView)
      val viewHolderBuilder = ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>()
      viewHolderBuilder.onItemClickedListener = this
      // Thumbs-up or thumbs-down feedback from the AI rating row goes straight to the presenter.
      val rateListener = object : WorkoutDetailRateAiWorkoutItemDelegateAdapter.Listener {
         override fun onFeedbackChanged(feedback: Boolean) {
            presenter.onAiWorkoutRated(feedback)
         }
      }
      adapter = WorkoutDetailAdapter(viewHolderBuilder, this, rateListener)
      recyclerView.layoutManager = LinearLayoutManager(this)
      recyclerView.adapter = adapter
      UIExtensionsUtils.configureList(recyclerView)
   }

   override fun setDescription(description: String) {
      val descriptionText: TextView = binding.root.findViewById(R.id.header_description)!!
      descriptionText.text = description
      // An empty description hides the text view instead of leaving a blank line under the header.
      descriptionText.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
      // Needs presenter.result to be loaded already; a null image URL is passed as an empty string
      // together with the fallback drawable.
      loadCoverImage(presenter.result.planDefinition.imageUrl.orEmpty(), R.drawable.workout_fallback_image)
   }

   override fun showItems(workoutDetails: List<ListItem>) {
      val adapter: MultiViewTypeAdapter = this.adapter
      // The list is copied into a mutable list before it is submitted to the adapter.
      adapter.submitItems(workoutDetails.toMutableList())
   }

   override fun showStartOrAddLabel() {
      val timestamp: Timestamp = getSelectedDate()
      val localizedLabel: String
      // Example: a non-coach user viewing today gets the start-workout text; a coach viewing
      // today, or anyone viewing another date, gets the formatted add label for that date.
      if (!userDetails.isCoachMode() && timestamp.isToday()) {
         localizedLabel = resources.getString(R.string.start_workout)
      } else {
         localizedLabel = dateFormatter.formatAddLabel(this, timestamp, null)
      }

      buttonBinding.actionButton.setText(localizedLabel)
   }

   override fun showPlanButton() {
      buttonBinding.fabButton.show()
   }

   override fun hidePlanButton() {
      val fabButton: BrandAwareFab = buttonBinding.fabButton
      UIExtensionsUtils.gone(fabButton)
   }

   override fun showDeleteOption() {
      deleteMenuVisible = true
      invalidateOptionsMenu()
   }

   override fun hideProLabel() {
      UIExtensionsUtils.gone(binding.proIcon)
   }

   override fun showProLabel() {
      UIExtensionsUtils.visible(binding.proIcon)
   }

   override fun showEditOptions() {
      editMenuVisible = true
      invalidateOptionsMenu()
   }

   override fun showDuplicateOption() {
      duplicateMenuVisible = true
      invalidateOptionsMenu()
   }

   override fun setUpContent() {
      // The callback assigns buttonBinding, and the lines below read it right away, so they depend
      // on the callback having run before inflateStub returns.
      inflateStub(R.layout.workout_detail_button_layout) { view ->
         buttonBinding = WorkoutDetailButtonLayoutBinding.bind(view)
      }
      val actionButton: BrandAwareRaisedButton = buttonBinding.actionButton
      UIExtensionsUtils.onClick(actionButton) { presenter.onScheduleButtonClicked() }
      // Users who may not schedule lose the whole button container, not just the action button.
      if (!userDetails.isScheduleAllowed()) {
         val buttonContainer: ConstraintLayout = buttonBinding.buttonContainer
         UIExtensionsUtils.hide(buttonContainer)
      }

      val fabButton: BrandAwareFab = buttonBinding.fabButton
      UIExtensionsUtils.onClick(fabButton) { presenter.onFabButtonClicked() }
   }

   override fun showUpgradeRequired() {
      // The chosen message type's resource id is passed on, so the upgrade screen shows the text
      // that matches the dialog.
      val listener = object : BecomeProController.Listener {
         override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
            presenter.navigator.openUpgradeScreen(messageType.messageResId)
         }
      }
      becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.WORKOUT_CREATE, listener)
   }

   /**
    * For AI-generated workouts every finish call is intercepted with a bottom sheet: Discard asks
    * the presenter to delete the workout, and Save closes the screen with the slide animation.
    * Other workouts close directly.
    */
   override fun finish() {
      if (isAiGeneratedWorkout()) {
         val listener = object : BottomSheetConfirmationFragment.Listener {
            override fun onFirstButtonClicked() {
               presenter.deleteWorkout()
               confirmationFragment.dismiss()
            }

            override fun onSecondButtonClicked() {
               this@WorkoutDetailActivity.finishWithAnimation()
               confirmationFragment.dismiss()
            }
         }
         val confirmationFragment: BottomSheetConfirmationFragment = this.confirmationFragment
         val title: String = resources.getString(R.string.ai_workout_confirmation_title)
         val text: String = resources.getString(R.string.ai_workout_confirmation_subtitle)
         val firstButtonText: String = resources.getString(R.string.discard)
         val secondButtonText: String = resources.getString(R.string.save)
         confirmationFragment.setUp(title, text, firstButtonText, secondButtonText, listener)
         // The bottom sheet is anchored to the window's content root.
         val rootView: View = window.decorView.findViewById<View>(android.R.id.content)!!
         UIExtensionsUtils.showBottomSheet(this.confirmationFragment, rootView)
      } else {
         finishWithAnimation()
      }
   }

   /**
    * Calls super.finish directly, bypassing the overridden finish and its AI confirmation, then
    * plays the slide-out transition.
    */
   fun finishWithAnimation() {
      super.finish()
      overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
   }

   override fun showScheduleButton() {
      buttonBinding.actionButton.setText(R.string.plan_this_workout)
   }

   override fun showWorkoutActions() {
      val actionButton: BrandAwareRaisedButton = buttonBinding.actionButton
      UIExtensionsUtils.visible(actionButton)
   }

   override fun onWorkoutScheduled(planInstanceId: Long) {
      // Built from the selected date and the default diary view type; super.finish below skips
      // both the AI prompt and the custom animation.
      val diaryActivitiesModified = DiaryModifiedActivitiesData(
         getSelectedDate(), DiaryViewType.DEFAULT, planInstanceLocalId = planInstanceId
      )
      // The caller receives the start date and the plan instance id via this result.
      intent.putExtra("extra_diary_modified_data", diaryActivitiesModified)
      setResult(RESULT_OK, intent)
      super.finish()
   }

   /**
    * Persists the values the getters read from the intent. When no date extra was supplied, the
    * current time at saving is stored, so after a restore the date is that saved instant rather
    * than a new "now".
    */
   override fun onSaveInstanceState(outState: Bundle) {
      outState.putLong("extra_selected_date", getSelectedDate().toMillis())
      outState.putLong("extra_plan_definition_local_id", getPlanDefinitionLocalId())
      super.onSaveInstanceState(outState)
   }

   override fun onRestoreInstanceState(savedInstanceState: Bundle) {
      val startDate: Long = savedInstanceState.getLong("extra_selected_date")
      val planDefinitionLocalId: Long = savedInstanceState.getLong("extra_plan_definition_local_id")
      // The values are put back into the intent because getSelectedDate and
      // getPlanDefinitionLocalId read only from the intent.
      intent.putExtra("extra_selected_date", startDate)
      intent.putExtra("extra_plan_definition_local_id", planDefinitionLocalId)
      super.onRestoreInstanceState(savedInstanceState)
   }

   override fun setTitle(title: String) {
      // The same title goes to the header image overlay and to the toolbar.
      binding.imageTitle.setText(title)
      binding.toolbarTitle.setText(title)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Injection must come first, since presenter is lateinit and is only set by this call.
      Injector.activityComponent(this).inject(this)
      presenter.view = this
   }

   override fun onCreateOptionsMenu(menu: Menu): Boolean {
      menuInflater.inflate(R.menu.menu_workout_details_custom, menu)
      return super.onCreateOptionsMenu(menu)
   }

   override fun onPrepareOptionsMenu(menu: Menu): Boolean {
      menu.findItem(R.id.menu_edit).setVisible(editMenuVisible)
      menu.findItem(R.id.menu_duplicate).setVisible(duplicateMenuVisible)
      menu.findItem(R.id.menu_delete).setVisible(deleteMenuVisible)
      return super.onPrepareOptionsMenu(menu)
   }

   /**
    * Edit: in non-coach mode a workout whose remoteId is neither null nor 0 shows a restriction
    * dialog, while coach mode skips the check. Example: remoteId 42 for a non-coach shows the
    * dialog; remoteId 0 or null opens the editor. localId must be non-null or the !! throws.
    */
   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         R.id.menu_edit -> {
            if (!presenter.userDetails.isCoachMode()) {
               val remoteId: Long? = presenter.result.planDefinition.remoteId
               // Club workouts (with a remote id) cannot be edited
               if (remoteId != 0L && presenter.result.planDefinition.remoteId != null) {
                  showErrorMessage()
                  return true
               }
            }

            val navigator: Navigator = presenter.navigator
            val localId: Long = presenter.result.planDefinition.localId!!
            navigator.openWorkoutEditor(localId, getSelectedDate())
            return true
         }
         // Delete only opens the confirmation dialog, then falls through to return true.
         R.id.menu_delete -> showRetry()
         R.id.menu_duplicate -> {
            presenter.onDuplicateButtonClicked()
            return true
         }
         else -> return super.onOptionsItemSelected(item)
      }

      return true
   }

   fun showErrorMessage() {
      dialogFactory.createMessageDialog(R.string.edit_club_workout_restriction, R.string.edit_not_available).show()
   }

   /**
    * Cancel reports a permanent denial. OK asks the system for permission: when it is granted, the
    * preference is stored and scheduling is retried; when it is refused, a permanent denial is
    * reported. Closing the dialog also notifies the presenter through the dismiss listener.
    */
   override fun requestNotificationPermission() {
      val dialog: PromptDialog = dialogFactory.createPromptDialog(
         R.string.notifications_fitness_allow_dialog_title,
         R.string.notifications_fitness_allow_dialog_text,
         R.string.allow,
         R.string.cancel
      )
      dialog.listener = object : OkCancelDialog.Listener {
         override fun onCancelClicked(dialog: Dialog?) {
            presenter.onNotificationPermissionPermanentlyDenied()
         }

         override fun onOkClicked(dialog: Dialog?) {
            dialog?.dismiss()
            val context: Context = applicationContext
            permissionRequester.requestNotificationPermission(
               context,
               {
                  VelratoAppBase.prefs.setString("notification_permission", "granted")
                  presenter.onScheduleButtonClicked()
               },
               { presenter.onNotificationPermissionPermanentlyDenied() }
            )
         }
      }
      dialog.setOnDismissListener { presenter.onNotificationPermissionDismissed() }
      dialog.show()
   }

   override fun onPause() {
      super.onPause()
      // Clears what onResume added, so sync subscriptions are not stacked across repeated resume
      // cycles.
      presenter.subscriptions.clear()
   }

   override fun onResume() {
      super.onResume()
      // Each resume subscribes once to sync-finished events and then reloads data, so the screen
      // refreshes every time it returns to the foreground.
      val subscription: Subscription = SyncBus.subscribeSyncFinished(WorkoutDetailSyncFinishedAction(presenter))
      presenter.subscriptions.add(subscription)
      presenter.loadData()
   }

   override fun showScheduledForUsersMessage(userCount: Int) {
      // userCount is used both to pick the plural form and as the format argument, for example 1
      // picks the singular text and 3 the plural.
      val quantityString: String = resources.getQuantityString(R.plurals.workout_assigned_successfully, userCount, userCount)
      Toast.makeText(this, quantityString, Toast.LENGTH_LONG).show()
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // The selected users are passed to whatever action the presenter left
      // pending; if none is pending, nothing happens.
      if (requestCode == Navigator.REQUEST_SELECT_USERS && resultCode == RESULT_OK && data != null && data.hasExtra("extra_selected_users")) {
         // Unchecked cast; the extra is expected to hold a serialized List of UserWeight.
         val users: List<UserWeight> = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
         presenter.pendingAction?.invoke(users)
      }

      // The three result checks are independent ifs, not an else chain; an editor result only
      // finishes this screen when the deleted flag is true.
      if (requestCode == Navigator.REQUEST_EDIT_WORKOUT && resultCode == RESULT_OK && data != null && data.hasExtra("extra_workout_deleted")) {
         if (data.getBooleanExtra("extra_workout_deleted", false)) {
            onWorkoutDeleted()
         }
      }

      // A successful result for request code 22 is forwarded unchanged as this screen's own
      // result. The AI planned event is logged first for AI workouts, and the screen closes
      // without a transition, bypassing the AI prompt.
      if (requestCode == 22 && resultCode == RESULT_OK && data != null) {
         if (isAiGeneratedWorkout()) {
            presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_AI_WORKOUT_PLANNED)
         }

         setResult(RESULT_OK, data)
         super.finish()
         overridePendingTransition(0, 0)
      }
   }

   override fun showCopySuccess() {
      Toast.makeText(this, R.string.workout_available_custom_plan, Toast.LENGTH_LONG).show()
   }

   override fun showCopyError() {
      dialogFactory.createErrorDialog(R.string.error).show()
   }

   /**
    * Marks the screen's own intent as deleted and returns it as the result; super.finish skips the
    * AI confirmation.
    */
   override fun onWorkoutDeleted() {
      intent.putExtra("extra_workout_deleted", true)
      setResult(RESULT_OK, intent)
      super.finish()
   }

   /**
    * Confirmation for the delete menu item: OK deletes through the presenter, and Cancel only
    * closes the dialog.
    */
   fun showRetry() {
      val dialog: PromptDialog = dialogFactory.createPromptDialog(
         R.string.dialog_workout_confirm_delete_title, R.string.dialog_workout_confirm_delete_message
      )
      dialog.listener = object : OkCancelDialog.Listener {
         override fun onCancelClicked(dialog: Dialog?) {
            dialog?.cancel()
         }

         override fun onOkClicked(dialog: Dialog?) {
            presenter.deleteWorkout()
            dialog?.dismiss()
         }
      }
      dialog.show()
   }

   override fun showLoader() {
      val message: String = resources.getString(R.string.assigning_workout)
      // Keeps a reference to the new dialog so hideLoader can dismiss it.
      loadingDialog = dialogFactory.createLoadingDialog(message)
      loadingDialog?.show()
   }

   override fun hideLoader() {
      loadingDialog?.dismiss()
   }

   override fun onItemClicked(item: WorkoutDetailActivityItem) {
      // Single-row taps are forwarded unchanged to the presenter.
      presenter.onActivityItemClicked(item)
   }

   /**
    * A linked group reports which exercise was tapped, and that activity is forwarded as if it
    * were a single row.
    */
   override fun onItemClicked(item: LinkedActivitiesListItem<WorkoutDetailActivityItem>, exerciseIndex: Int) {
      // exerciseIndex must be within linkedActivities.
      presenter.onActivityItemClicked(item.linkedActivities[exerciseIndex])
   }

   public companion object {
   }
}
