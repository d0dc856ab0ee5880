/*
 * Shows one day's activities in a list and passes the user's gestures to the presenter. onCreate
 * injects, onViewCreated wires the list and becomes the presenter's view, onResume loads the day,
 * and onDestroyView clears the presenter's subscriptions. A tap on a row or a linked group opens
 * that day's training details. A long press shows the delete options, and the confirmation dialog
 * hands a confirmed delete to the presenter, which then reloads. Thumbnail clicks, check changes
 * and partial swipes do nothing.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.dialog.feedback.OptionClickListener
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter
import velrato.virtuagym.client.android.databinding.FragmentCalendarDayPageBinding
import javax.inject.Inject

/**
 * One page of the calendar's day pager: the activities of the day given as millis under
 * [Navigator.EXTRA_SELECTED_DATE] (today without it); a tap opens the day's training details. A long press on an activity or a superset
 * offers the delete options.
 */
class CalendarDayPageFragment : Fragment(), CalendarDayPagePagePresenter.View,
    ActivityDiaryDayLinkedActivitiesListeners.Listener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> {

    @Inject
    lateinit var presenter: CalendarDayPagePagePresenter

    /**
     * The binding is inflated on first access and kept for the fragment's lifetime, so each
     * onCreateView returns the root of this one binding. LazyThreadSafetyMode.NONE skips locking
     * and assumes main-thread access.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCalendarDayPageBinding.inflate(layoutInflater) }

    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // For single activity rows, a tap opens the whole day's details whichever row was tapped.
        // A long press offers the day's delete options whatever the item.
        val rowBuilder = TrainingDetailsActivityItemViewHolderBuilder().apply {
            onItemClickListener = { _, _ -> openTrainingDetails() }
            onLongClickedListener = object : TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener {
                override fun onLongClicked(item: ActivityDiaryDayItem, view: View?) = showDeleteTrainingOptions()
            }
        }
        // Linked-group events come back to this fragment through the Listener overrides below.
        TrainingDetailsAdapter(rowBuilder, ActivityDiaryDayLinkedActivitiesListeners(this), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the presenter exists before onViewCreated assigns its view and
        // onResume loads.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Set before onResume's loadDay, which reads view.getDay() through this field.
        presenter.view = this
    }

    /** The day loads whenever the page shows again, as activities may have been added or changed meanwhile. */
    override fun onResume() {
        super.onResume()
        // Each resume adds another load to the presenter's CompositeSubscription, where it stays
        // until onDestroyView clears it.
        presenter.loadDay()
    }

    override fun onDestroyView() {
        // clear() unsubscribes pending loads and deletes but leaves the CompositeSubscription
        // usable for the next view. unsubscribe() would make every later add unsubscribe at once.
        presenter.subscriptions.clear()
        super.onDestroyView()
    }

    /**
     * Missing arguments and a missing key both fall back to the current time, so a page built
     * without arguments shows today.
     */
    override fun getDay(): Timestamp =
        Timestamp.fromMillis(arguments?.getLong(Navigator.EXTRA_SELECTED_DATE, System.currentTimeMillis()) ?: System.currentTimeMillis())

    override fun showItems(items: MutableList<ListItem>) {
        // Replaces the adapter's list with the same list object the presenter stores in items.
        adapter.items = items
    }

    /** The delete options of the day; the picked one is confirmed next (see [OptionClickListener]). */
    fun showDeleteTrainingOptions() {
        // Labels appear in the order of presenter.deleteTrainingOptions. The picked index goes to
        // OptionClickListener, built with this fragment and 10.
        AlertDialog.Builder(requireContext())
            .setItems(presenter.deleteTrainingOptions.map { getString(it.nameResId) }.toTypedArray(), OptionClickListener(this, 10))
            .show()
    }

    /** The training details of the page's day. */
    fun openTrainingDetails() = startActivity(trainingDetails(requireContext(), getDay()))

    /**
     * A linked group opens the same day details as a single row.
     */
    override fun onItemClicked(item: LinkedActivitiesDiaryDayListItem, position: Int) = openTrainingDetails()

    override fun onThumbnailClicked(item: LinkedActivitiesDiaryDayListItem, activity: ActivityDiaryDayItem) = Unit

    /**
     * A long press on a linked group offers the same day-wide options as a single row.
     */
    override fun onLongClicked(item: LinkedActivitiesDiaryDayListItem) = showDeleteTrainingOptions()

    override fun onCheckedChanged(item: LinkedActivitiesDiaryDayListItem, checkValue: Boolean) = Unit

    override fun onItemPartialSwipe(viewHolder: CanMoveActivityItemViewHolder, isPartialSwipe: Boolean) = Unit

    /**
     * Called through the presenter's View. OK calls onDeleteConfirmed; Cancel only closes the
     * dialog.
     */
    override fun showDeleteConfirmationDialog(confirmationResId: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(confirmationResId)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onDeleteConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The intent carries the day as millis under the same key getDay reads, so pages and the
     * details screen share one date form.
     */
    companion object {
        /** Opens the training details of [day]. */
        fun trainingDetails(context: Context, day: Timestamp): Intent =
            Intent(context, TrainingDetailsActivity::class.java).putExtra(Navigator.EXTRA_SELECTED_DATE, day.toMillis())
    }
}
