/*
 * Screen for editing a workout plan: its name, description, images, level, goal, days per week,
 * privacy, starting weights and each day's activities. It is the view half of
 * WorkoutEditorPresenter. Clicks, drags, checkbox changes and bottom-sheet choices go to the
 * presenter, which calls the overridden view methods back to fill lists, labels and dialogs.
 * onCreate injects dependencies and wires every adapter and listener before it calls
 * presenter.createWorkoutEditor(this). Bus subscriptions for day clicks are added in onResume and
 * cleared in onPause, so day clicks are only handled while the screen is in the foreground.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.data.RxBus
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback
import velrato.android.common.presentation.widget.recyclerview.moveable.OnStartDragAndDropListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityWorkoutEditorBinding

import java.util.Collections

import javax.inject.Inject

/**
 * Implements the row click, checkbox and drag listener interfaces itself, so the row builder, the
 * activity adapter and the list's touch helper call straight back into this class.
 */
class WorkoutEditorActivity : BaseActivity(), WorkoutEditorView, ActivityListItemViewHolderBuilder.OnItemClickedListener<WorkoutEditorActivityItem>,
    OnStartDragAndDropListener,
    ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<WorkoutEditorActivityItem>, MovableItemTouchHelperCallback.Listener,
    LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
    CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> {
    @Inject
    lateinit var presenter: WorkoutEditorPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    lateinit var loadingDialog: LoadingDialog
    lateinit var imageAdapter: WorkoutEditorImagesAdapter
    /**
     * Read from the intent once, on first access, through openingMessage; 0 when the extra is
     * absent.
     */
    private val openingMessageResId by lazy { intent.getIntExtra(EXTRA_OPENING_MESSAGE, 0) }
    /**
     * Read once, on first access, through isOpenedAsNew; false when the extra is absent.
     */
    private val isNewWorkout by lazy { intent.getBooleanExtra(EXTRA_IS_NEW_WORKOUT, false) }
    /**
     * Built on first use, which is setContentView in onCreate, and only touched from the main
     * thread, so no lazy locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWorkoutEditorBinding.inflate(layoutInflater) }

    /**
     * Selecting an image updates the presenter's images interactor and then pushes the whole image
     * list back through presenter.view, which is this activity, into setImages. The add tile opens
     * the pick-options dialog.
     */
    private fun getImageAdapterClickListener(): WorkoutEditorImagesAdapter.ClickListener {
        return object : WorkoutEditorImagesAdapter.ClickListener {
            override fun onImageSelected(item: WorkoutEditorImageItem) {
                presenter.imagesInteractor.selectImage(item)
                presenter.view.setImages(presenter.imagesInteractor.images)
            }

            override fun onAddImageClicked() {
                presenter.view.openImagePicker()
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row straight after the list is handed over, so a changed
     * selection flag on existing items is redrawn as well.
     */
    override fun setImages(workoutImages: ArrayList<WorkoutEditorImageItem>) {
        imageAdapter.submitList(workoutImages)
        imageAdapter.notifyDataSetChanged()
    }

    lateinit var dayAdapter: WorkoutEditorDayItemAdapter
    lateinit var activityAdapter: WorkoutEditorActivityAdapter

    @Inject
    lateinit var accentColor: AccentColor
    /**
     * One fragment is shared by every picker; each showOptionsBottomsheet call re-initializes it
     * with that picker's options, title and listener.
     */
    private val optionsFragment = BottomSheetFilterOptionFragment()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on unfiltered; the presenter tells results apart by requestCode.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Fills presenter, dialogFactory and accentColor. The click lambdas below only read
        // presenter when they run, so injecting after setContentView is enough, but it must happen
        // before createWorkoutEditor at the end of onCreate.
        Injector.get(this).inject(this)
        setupToolbar()
        setupImagesRecyclerView()

        // Each dropdown only tells the presenter it was clicked; the presenter answers by calling
        // one of the show*Picker methods with the current value. Debouncing keeps a quick double
        // tap from opening the sheet twice.
        UIExtensionsUtils.setOnDebounceClickListener(binding.levelDropdownBackground) {
            presenter.clickedOnDifficultyDropDown()
        }

        UIExtensionsUtils.setOnDebounceClickListener(binding.goalDropdownBackground) {
            presenter.clickedOnActivitiesDropDown()
        }

        UIExtensionsUtils.setOnDebounceClickListener(binding.daysDropdownBackground) {
            presenter.clickedOnDurationDropDown()
        }

        UIExtensionsUtils.setOnDebounceClickListener(binding.privacyDropdownBackground) {
            presenter.clickedOnPrivacyDropDown()
        }

        // Message shown by showEmptyState when the selected day has no activities.
        binding.noContent.setContent(null, R.string.workout_editor_no_activities_on_day)
        dayAdapter = WorkoutEditorDayItemAdapter()
        // Horizontal strip of day tabs; taps on them arrive through the presenter's bus,
        // subscribed in onResume.
        binding.workoutEditorListDays.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.workoutEditorListDays.adapter = dayAdapter
        // Activity rows get a checkbox, and both row taps and checkbox changes come back to
        // onItemClicked and onItemCheckedChanged on this class.
        val builder = ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>()
        builder.onItemClickedListener = this
        builder.showCheckBox = true
        builder.onCheckBoxChangedListener = this

        // This activity is passed twice as well, as the listener for the adapter's remaining row
        // callbacks, such as those of linked-activity groups.
        activityAdapter = WorkoutEditorActivityAdapter(builder, this, this)

        // Dragging a row calls startDrag, each step calls onActivityMoved, and dropping calls
        // onMoveFinished.
        binding.workoutEditorListActivities.setDragAndDropListener(this)

        binding.workoutEditorListActivities.adapter = activityAdapter
        // overflow button
        binding.overflowMenu.setOnClickListener {
            presenter.clickedOnOverflowMenuButton()
        }

        // bottom button
        binding.buttonAdd.setOnClickListener {
            presenter.clickedOnAddDayButton()
        }

        // Set character counter
        binding.workoutEditorDescription.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Shows only the current length against the limit, for example 42 characters gives "42
            // / 500". A null Editable leaves the counter unchanged.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val counter = "${it.length} / ${MAX_DESC_CHARS}"
                    binding.workoutEditorDescriptionCharacterCounter.text =
                        counter
                }
            }
        })

        // Must stay last. The presenter starts calling view methods that use imageAdapter,
        // dayAdapter, activityAdapter and the bindings set up above.
        presenter.createWorkoutEditor(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The title is cleared here and stays blank until the presenter calls setTitle.
        supportActionBar?.setTitle(null)
        displayBackArrow(binding.toolbar)
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(this, R.color.fg_text_primary)
        )
        UIExtensionsUtils.addStatusBarPadding(binding.toolbar)
        UIExtensionsUtils.elevateToolbarOnScroll(binding.scrollView, binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
    }

    private fun setupImagesRecyclerView() {
        binding.workoutImagesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imageAdapter = WorkoutEditorImagesAdapter(getImageAdapterClickListener())
        binding.workoutImagesList.adapter = imageAdapter
    }

    override fun onResume() {
        super.onResume()

        // Only reloads when the presenter has flagged it, so returning to the screen does not
        // always discard what is shown.
        if (presenter.shouldRefreshOnResume) {
            presenter.refresh()
        }
        // The subscriptions are added on every resume and cleared in onPause, so each bus event
        // has exactly one handler while the screen is resumed.
        val subscriptions = presenter.subscriptions
        subscriptions.add(RxBus.subscribe(presenter.workoutEditorBus.dayItemClickedObservable) { dayItem ->
            presenter.onDayItemClicked(dayItem)
        })
        subscriptions.add(RxBus.subscribe(presenter.workoutEditorBus.addDayItemClickedObservable) {
            presenter.onAddDayItemClicked()
        })
        // The screen view is tracked on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_EDITOR)
    }

    /**
     * Read from the intent on every access. The extra must be present: a missing value fails the
     * non-null cast.
     */
    override val constructionParameters: WorkoutEditorConstructionParameters
        get() = intent.getSerializableExtra(EXTRA_CONSTRUCTION_PARAMETERS) as WorkoutEditorConstructionParameters

    /**
     * The construction parameters and the plan and day ids from the intent are written here, so
     * onRestoreInstanceState puts the same ids back on the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putSerializable(EXTRA_CONSTRUCTION_PARAMETERS, constructionParameters)
            putLong("extra_plan_definition_local_id", planDefinitionLocalId)
            // 0 when the intent never carried a selected day.
            putLong("extra_selected_plan_day", intent.getLongExtra("extra_selected_plan_day", 0))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Keys missing from the bundle read as 0.
        val planDefinitionLocal = savedInstanceState.getLong("extra_plan_definition_local_id")
        val selectedDay = savedInstanceState.getLong("extra_selected_plan_day")
        // Writing the values back onto the intent lets later reads of planDefinitionLocalId and of
        // the selected-day extra see the saved values.
        intent.putExtra("extra_plan_definition_local_id", planDefinitionLocal)
        intent.putExtra("extra_selected_plan_day", selectedDay)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen ends any running multi-select, so selection state does not outlive
        // the pause.
        presenter.selectionModeInteractor.stopSelectionMode()

        // Clears the bus subscriptions added in onResume, which stops day-click events from
        // reaching the presenter while paused.
        presenter.subscriptions.clear()
    }

    /**
     * Closing goes through the presenter first, which can ask to save or discard. The activity
     * itself only ends via super.finish() in finishWithResult or finishAsDeleted().
     */
    override fun finish() {
        presenter.onCloseRequested()
    }

    override fun openImagePicker() {
        // The presenter gets the tapped position, which indexes into this string array.
        val options = resources.getStringArray(R.array.image_pick_options).toList()

        dialogFactory.createListDialog(
            options,
            { position -> presenter.imagePickOptionClicked(position) },
            null
        ).show()
    }

    override fun showSavingDialog() {
        // A new dialog is created on each call, and the field is replaced with it.
        loadingDialog = LoadingDialog(this, R.string.save_loading)
        loadingDialog.progressColor = accentColor.getColor()
        // Not cancelable, so the user cannot dismiss it while saving; only hideSavingDialog() removes it.
        loadingDialog.setCancelable(false)
        loadingDialog.show()
    }

    override fun hideSavingDialog() {
        // The loading dialog is created only in showSavingDialog, so hideSavingDialog may run before it
        // exists.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    override fun finishWithResult() {
        // Hands the launching intent itself back as result data, so any extras written onto it go
        // back to the caller.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun showCopyActivitiesOptionsDialog(maxDay: Int) {
        showDayOptionsDialog(maxDay) { value -> presenter.copyActivitiesClicked(value) }
    }

    override fun showMoveActivitiesOptionsDialog(maxDay: Int) {
        showDayOptionsDialog(maxDay) { value -> presenter.moveActivitiesClicked(value) }
    }

    /**
     * Labels are built from workoutdetails_day with 1-based numbers, while the callback gets the
     * 0-based index. For example, maxDay 3 gives labels for days 1, 2 and 3, and picking the
     * second label passes 1. maxDay 0 shows an empty list.
     */
    private fun showDayOptionsDialog(maxDay: Int, onDaySelected: (Int) -> Unit) {
        val days = ArrayList<String>()
        for (i in 0 until maxDay) {
            val day = getString(R.string.workoutdetails_day, i + 1)
            days.add(day)
        }
        dialogFactory.createListDialog(
            days,
            { value -> onDaySelected.invoke(value) },
            null
        ).show()
    }

    // The adapter holds the presenter's list itself, so rows moved in that list move on screen.
    @Suppress("UNCHECKED_CAST")
    override fun showItems(list: List<ListItem>) {
        activityAdapter.items = list as MutableList<ListItem>
    }

    override fun showDays(items: ArrayList<ListItem>) {
        dayAdapter.items = items
    }

    override fun scrollToDay(position: Int) {
        binding.workoutEditorListDays.smoothScrollToPosition(position)
    }

    override fun showDayOptions(list: ArrayList<WorkoutEditorDayMenuOption>) {
        val stringList = ArrayList<String>()
        // Labels keep the order of list, so the tapped index maps straight back to list[value].
        for (element in list) {
            stringList.add(getString(element.nameResId))
        }
        dialogFactory.createListDialog(
            stringList,
            { value -> presenter.onDayOptionClicked(list[value]) },
            null
        ).show()
    }

    override fun refreshActivities() {
        activityAdapter.notifyDataSetChanged()
    }

    override fun scrollToLastDay() {
        // Index of the last day tab; for example 5 days scrolls to position 4.
        val index = dayAdapter.itemCount - 1
        scrollToDay(index)
    }

    override fun hidePrivacy() {
        UIExtensionsUtils.makeGone(binding.privacyHolder)
    }

    override fun showPrivacy() {
        UIExtensionsUtils.makeVisible(binding.privacyHolder)
    }

    override fun showStartingWeights() {
        UIExtensionsUtils.makeVisible(binding.startingWeightsContainers)
        // Shows the toggle unchecked, and also attaches its change listener for the first time.
        setStartingWeightsChecked(false)
    }

    override fun showActivityList() {
        UIExtensionsUtils.makeVisible(binding.workoutEditorListActivities)
    }

    override fun showEmptyState() {
        binding.noContent.visibility = android.view.View.VISIBLE
    }

    override fun hideEmptyState() {
        UIExtensionsUtils.makeGone(binding.noContent)
    }

    override fun hideActivityList() {
        // Invisible rather than gone, so the list keeps its space in the layout, while the empty
        // state uses gone.
        UIExtensionsUtils.makeInvisible(binding.workoutEditorListActivities)
    }

    override fun hideLoader() {
        UIExtensionsUtils.makeGone(binding.loader)
    }

    override fun showMessage(messageResId: Int) {
        Snackbar
            .make(binding.screenContainer, messageResId, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showStartingWeightsInfoDialog() {
        val firstSection = getString(R.string.enable_starting_weights_info_section_1)
        val secondSection = getString(R.string.enable_starting_weights_info_section_2)
        // The two sections are joined with two line-break tags to form the prompt text.
        val promptDialog = dialogFactory.createPromptDialog(
            "$firstSection<br><br>$secondSection",
            R.string.enable,
            null
        )
        promptDialog.listener = object : OkCancelDialog.Listener {
            // Cancel turns the feature off and unchecks the toggle through
            // setStartingWeightsChecked, so the presenter's toggle handler is not called again.
            override fun onCancelClicked(dialog: Dialog?) {
                presenter.shouldEnableStartingWeights = false
                presenter.view.setStartingWeightsChecked(false)
                dialog?.cancel()
            }

            // Only OK enables the flag. The toggle was already checked by the user's tap, so it is
            // left as it is.
            override fun onOkClicked(dialog: Dialog?) {
                presenter.shouldEnableStartingWeights = true
                dialog?.dismiss()
            }
        }
        // Dismissing the prompt by back or outside tap only unchecks the toggle and leaves
        // shouldEnableStartingWeights unchanged. Dialog.cancel() in onCancelClicked runs this
        // listener as well.
        promptDialog.setOnCancelListener { setStartingWeightsChecked(false) }
        promptDialog.show()
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Does nothing if the list has no touch helper yet; a null view holder throws.
        binding.workoutEditorListActivities.itemTouchHelper?.startDrag(viewHolder!!)
    }

    override fun onMoveFinished() {
        presenter.onActivitiesReordered()
    }

    /**
     * Runs for each step of a drag. Swapping in currentDayItems also moves the row on screen,
     * because showItems gave the adapter that same list. Collections.swap exchanges exactly the
     * two entries, which matches a one-step move.
     */
    override fun onActivityMoved(from: Int, to: Int) {
        val daysInteractor = presenter.daysInteractor
        Collections.swap(daysInteractor.currentDayItems, from, to)

        // Give the day's activities an order that follows the list, linked activities included
        val orderedLocalIds = ArrayList<Long>()
        // Flattens the rows into activity ids in display order. A linked group adds each of its
        // members in their own order.
        for (item in daysInteractor.currentDayItems) {
            if (item is WorkoutEditorActivityItem) {
                orderedLocalIds.add(item.activityLocalId)
            } else if (item is LinkedActivitiesWorkoutEditorListItem) {
                for (linkedItem in item.activities) {
                    orderedLocalIds.add(linkedItem.activityLocalId)
                }
            }
        }
        // Maps each id to its position. For example, rows A, linked(B, C), D with D dragged above
        // the group give ids A, D, B, C, so the positions are A 0, D 1, B 2, C 3.
        val positions = orderedLocalIds.withIndex().associate { it.value to it.index }
        // The selected day's activity models, or nothing to renumber when that day has no entry.
        val dayActivities = daysInteractor.activitiesPerDay[daysInteractor.selectedDayIndex] ?: emptyList()
        // Writes 1-based orders in list position, so the example gives A 1, D 2, B 3, C 4. An
        // activity whose id is not in the list has a null position, which sortedBy places first.
        dayActivities.sortedBy { positions[it.localId] }.forEachIndexed { index, activity ->
            activity.order = index + 1
        }

        // Goes through presenter.view, which is this activity, to animate the move in the adapter.
        presenter.view.notifyItemMoved(from, to)
    }

    override fun notifyItemMoved(from: Int, to: Int) {
        activityAdapter.notifyItemMoved(from, to)
    }

    override fun finishAsDeleted() {
        val resultIntent = intent
        // The deleted flag is written onto the launching intent, which is then returned as the
        // result.
        resultIntent.putExtra(EXTRA_WORKOUT_DELETED, true)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    fun showOptionsBottomsheet(
        options: ArrayList<BottomSheetFilterOptionItem>, @StringRes titleResId: Int, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit,
    ) {
        // With no option chosen on confirm, the callback is not called.
        val listener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onConfirmClicked(
                adapterTitle: String?,
                clickedOption: BottomSheetFilterOptionItem?,
                selectionType: BottomSheetFilterOptionAdapter.SelectionType?,
                clickedExtraOptionId: Long?
            ) {
                clickedOption?.let {
                    onOptionSelected.invoke(clickedOption)
                }
            }
        }
        optionsFragment.initialize(
            this.resources.getString(titleResId),
            BottomSheetFilterOptionAdapter.SelectionType.SINGLE,
            options,
            listener,
            this.resources.getString(R.string.confirm)
        )
        UIExtensionsUtils.showBottomSheet(optionsFragment, binding.screenContainer)
    }

    override fun showPrivacyPicker(selectedPrivacy: Privacy, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit) {
        val privacies = ArrayList<BottomSheetFilterOptionItem>()
        // Option ids are the enum ordinals, and the entry equal to selectedPrivacy starts
        // preselected.
        for (privacyOption in Privacy.WORKOUT) {
            privacies.add(
                BottomSheetFilterOptionItem(
                    8,
                    privacyOption.ordinal.toLong(),
                    this.resources.getString(privacyOption.nameResId),
                    privacyOption == selectedPrivacy
                )
            )
        }
        this.showOptionsBottomsheet(privacies, R.string.workout_visibility, onOptionSelected)
    }

    override fun showDifficultyPicker(selectedLevel: Difficulty, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit) {
        // Offers every Difficulty constant, with the level's own id as the option id.
        val options = Difficulty.values()
        val difficultyOptions = ArrayList<BottomSheetFilterOptionItem>()

        for (level in options) {
            val difficultyOption = BottomSheetFilterOptionItem(
                8,
                level.id.toLong(),
                this.resources.getString(level.titleResId),
                level == selectedLevel
            )
            difficultyOptions.add(difficultyOption)
        }
        this.showOptionsBottomsheet(difficultyOptions, R.string.level, onOptionSelected)
    }

    override fun showDurationPicker(selectedDuration: Int, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit) {
        val durationOptions = ArrayList<BottomSheetFilterOptionItem>()
        // Offers 1 to 7 days per week, each with the count as its id. For example,
        // selectedDuration 3 preselects the third entry; a value outside 1..7 preselects none.
        for (daysPerWeek in 1..7) {
            val durations = BottomSheetFilterOptionItem(
                8,
                daysPerWeek.toLong(),
                this.resources.getQuantityString(R.plurals.day_per_week_plural, daysPerWeek, daysPerWeek),
                daysPerWeek == selectedDuration
            )
            durationOptions.add(durations)
        }
        this.showOptionsBottomsheet(durationOptions, R.string.days_per_week, onOptionSelected)
    }

    override fun showActivityPicker(list: ArrayList<Goal>, selectedGoal: Goal, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit) {
        val options = ArrayList<BottomSheetFilterOptionItem>()
        for (goal in list) {
            // Goal ids are used as option ids, and the entry equal to selectedGoal is preselected.
            options.add(BottomSheetFilterOptionItem(8, goal.id, goal.name, goal == selectedGoal))
        }
        this.showOptionsBottomsheet(options, R.string.goal, onOptionSelected)
    }

    override fun setDaysLabel(label: String) {
        binding.workoutsDaysLabel.text = label
    }

    override fun setDifficulty(difficulty: Difficulty) {
        binding.levelDropdownValue.text = resources.getString(difficulty.titleResId)
    }

    override fun setPrivacy(privacy: Privacy) {
        binding.privacyDropdownValue.text = resources.getString(privacy.nameResId)
    }

    override fun setGoal(goal: Goal) {
        binding.goalDropdownValue.text = goal.name
    }

    override fun showDurationLabel(duration: Int) {
        binding.daysDropdownValue.text = resources.getQuantityString(R.plurals.day_per_week_plural, duration, duration)
    }

    override fun setStartingWeightsChecked(isEnabled: Boolean) {
        // Detach the listener so that setting the state does not trigger it
        binding.startingWeightsToggle.setOnCheckedChangeListener(null)
        binding.startingWeightsToggle.isChecked = isEnabled
        // This is the only place the toggle's listener is attached, so the toggle reports nothing
        // to the presenter until this method has run once.
        binding.startingWeightsToggle.setOnCheckedChangeListener { _, checked -> presenter.onStartingWeightsToggled(checked) }
    }

    override fun isOpenedAsNew(): Boolean {
        return isNewWorkout
    }

    override fun setDescription(description: String) {
        binding.workoutEditorDescription.setText(description)
    }

    override fun getName(): String {
        // An empty string stands in for null text, so callers always get a String.
        return binding.workoutEditorName.text?.toString() ?: ""
    }

    override fun getDescription(): String {
        return binding.workoutEditorDescription.text?.toString() ?: ""
    }

    override fun setName(name: String) {
        binding.workoutEditorName.setText(name)
    }

    override fun setTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    override val openingMessage: Int
        get() = openingMessageResId

    override val planDefinitionLocalId: Long
        get() = intent.getLongExtra("extra_plan_definition_local_id", 0)

    override fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * position indexes into the group's own activities, not into the day list. In selection mode
     * the whole group is selected or unselected as one item.
     */
    override fun onItemClicked(item: LinkedActivitiesWorkoutEditorListItem, position: Int) {
        val linkedActivity = item as LinkedActivitiesWorkoutEditorListItem
        if (presenter.selectionModeInteractor.selectionMode.actionMode != null) { // In selection mode a click toggles the selection
            if (!linkedActivity.isSelected) {
                presenter.markAsSelected(linkedActivity)
            } else {
                presenter.markAsUnselected(linkedActivity)
            }
        } else {
            val selectedItem = linkedActivity.activities[position]
            // Opens the tapped group member in club context. Starting weights are switched off
            // only when the presenter's flag is false; otherwise the builder's default is kept.
            presenter.navigator.navigateToActivityDetail(selectedItem.activityLocalId, selectedItem.activityDefinitionRemoteId, ActivityFlowConfig.Builder().apply {
                isInClubContext = true
                if (!presenter.shouldEnableStartingWeights) {
                    isStartingWeightsEnabled = false
                }
            }.build())
        }
    }

    override fun onItemClicked(item: WorkoutEditorActivityItem) {
        val workoutEditorListActivityItem = item as WorkoutEditorActivityItem
        // Unlike the linked-group path, this path redraws the list itself after toggling, so the
        // row's selected look updates at once.
        if (presenter.selectionModeInteractor.selectionMode.actionMode != null) { // In selection mode a click toggles the selection
            if (workoutEditorListActivityItem.isSelected) {
                presenter.markAsUnselected(workoutEditorListActivityItem)
            } else {
                presenter.markAsSelected(workoutEditorListActivityItem)
            }
            presenter.view.refreshActivities()
        } else {
            // Same navigation as for a linked group member, here using the row's own ids.
            presenter.navigator.navigateToActivityDetail(workoutEditorListActivityItem.activityLocalId, workoutEditorListActivityItem.activityDefinitionRemoteId, ActivityFlowConfig.Builder().apply {
                isInClubContext = true
                if (!presenter.shouldEnableStartingWeights) {
                    isStartingWeightsEnabled = false
                }
            }.build())
        }
    }

    /**
     * A linked group's checkbox selects or unselects the whole group through the presenter.
     */
    override fun onCheckedChanged(listItem: LinkedActivitiesWorkoutEditorListItem, isChecked: Boolean) {
        val linkedActivity = listItem as LinkedActivitiesWorkoutEditorListItem
        if (isChecked) {
            presenter.markAsSelected(linkedActivity)
        } else {
            presenter.markAsUnselected(linkedActivity)
        }
    }

    /**
     * A single row's checkbox goes through the same presenter selection calls as a tap made in
     * selection mode.
     */
    override fun onItemCheckedChanged(listItem: WorkoutEditorActivityItem, isChecked: Boolean) {
        val activityItem = listItem as WorkoutEditorActivityItem
        if (isChecked) {
            presenter.markAsSelected(activityItem)
        } else {
            presenter.markAsUnselected(activityItem)
        }
    }

    companion object {
        const val EXTRA_OPENING_MESSAGE = "extra_opening_message"
        const val EXTRA_IS_NEW_WORKOUT = "extra_is_new_workout"
        const val EXTRA_CONSTRUCTION_PARAMETERS = "extra_construction_parameters"
        const val EXTRA_WORKOUT_DELETED = "extra_workout_deleted"
        /**
         * Used only to build the character counter text.
         */
        const val MAX_DESC_CHARS = 500
    }
}
