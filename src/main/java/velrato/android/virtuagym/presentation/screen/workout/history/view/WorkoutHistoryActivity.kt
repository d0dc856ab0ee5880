/*
 * Shows the workout history list with an empty state, and lets the user delete a workout or open
 * the workout editor. The presenter does the loading and deleting and calls back through the
 * WorkoutHistoryView methods here. Tapping delete on a row stores that row in the presenter and
 * shows an options dialog. Choosing "all days" opens a confirmation prompt, while the other choice
 * deletes at once. onCreate must assign presenter.view before onResume asks the presenter to load.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.addStatusBarPadding
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.linkToolbarElevation
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityWorkoutHistoryBinding
import javax.inject.Inject

class WorkoutHistoryActivity : BaseActivity(), WorkoutHistoryPresenter.WorkoutHistoryView {

    @Inject
    lateinit var adapter: WorkoutHistoryAdapter

    @Inject
    lateinit var presenter: WorkoutHistoryPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Built on first access, which is setContentView in onCreate. The views are only touched from
     * the main thread, so no locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWorkoutHistoryBinding.inflate(layoutInflater) }

    /**
     * Resolves the string ids in order, so the dialog's "which" index matches the position in
     * presenter.deleteOptions.
     */
    override fun showDeleteOptions(options: ArrayList<Int>) {
        val stringOptions: ArrayList<String> = ArrayList()
        options.forEach { id ->
            stringOptions.add(resources.getString(id))
        }
        val clickListener = DialogInterface.OnClickListener { _, which ->
            presenter.onDeleteOptionClicked(which)
        }

        dialogFactory.createOptionsDialog(stringOptions, clickListener, null).show()
    }

    override fun showDeleteConfirmationDialog() {
        // OK starts the delete-all in the presenter, then closes the prompt. Cancel only closes
        // it.
        dialogFactory.createPromptDialog(R.string.dialog_workout_confirm_delete_message, R.string.yes).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                }

                override fun onOkClicked(dialog: Dialog?) {
                    presenter.onConfirmationDialogOkClicked()
                    dialog?.dismiss()
                }
            }
        }.show()
    }

    /**
     * Swaps in the whole list and rebinds every row, with no per-item change animations.
     */
    override fun showWorkouts(workouts: MutableList<WorkoutHistoryItem>) {
        adapter.items = workouts
        adapter.notifyDataSetChanged()
    }

    override fun hideNoContent() {
        binding.noContent.gone()
    }

    override fun hideList() {
        binding.list.gone()
    }

    /**
     * Plays the slide-out animation on every way of leaving this screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showList() {
        binding.list.visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection happens after setContentView, so the binding is usable here, but no injected
        // field may be used above this line.
        Injector.activityComponent(this).inject(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.activity_workout_history_title)
        displayBackArrow(binding.toolbar)

        binding.toolbar.addStatusBarPadding()
        binding.list.linkToolbarElevation(binding.toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.noContent.setIconAndText(R.drawable.ic_kettlebell_toned, R.string.no_workouts_in_history)
        binding.noContent.hideButton()
        binding.noContent.applyStyle()

        // Builds label ids from presenter.deleteOptions in the same order. It records the tapped
        // row as itemToDelete before showing the dialog, so the later delete targets that row.
        adapter.deleteListener = object : WorkoutHistoryItemViewHolder.OnItemDeleteClickListener {
            override fun onDeleteClick(item: WorkoutHistoryItem) {
                val stringOptions = ArrayList<Int>()
                presenter.deleteOptions.forEach { option ->
                    stringOptions.add(option.nameResId)
                }
                presenter.itemToDelete = item
                // presenter.view is this activity, assigned at the end of onCreate.
                presenter.view.showDeleteOptions(stringOptions)
            }
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        val space = resources.getDimension(R.dimen.keyline1).toInt()
        binding.list.addItemDecoration(VerticalSpaceItemDecoration(space, true))
        binding.list.adapter = adapter

        binding.addWorkoutButton.setOnClickListener { presenter.navigator.openWorkoutEditor() }
        // Users who may not create workouts get no add button. The click listener stays attached
        // but cannot be reached.
        if (!userDetails.canCreateWorkouts()) {
            binding.addWorkoutButton.hide()
        }

        // Must run before onResume, because onViewResumed loads data into the view.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's Rx subscriptions while the screen is not in the foreground.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in the workout editor appear on return.
        presenter.onViewResumed()
    }

    override fun showNoContent() {
        binding.noContent.visibility = View.VISIBLE
    }

    companion object
}
