package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter
import velrato.virtuagym.client.android.databinding.FragmentCalendarDayPageBinding
import javax.inject.Inject

/**
 * One page of the calendar's day pager: the activities of the day given as millis under
 * [Navigator.EXTRA_SELECTED_DATE] (today without it).
 */
class CalendarDayPageFragment : Fragment(), CalendarDayPagePagePresenter.View {

    @Inject
    lateinit var presenter: CalendarDayPagePagePresenter

    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCalendarDayPageBinding.inflate(layoutInflater) }

    val adapter = TrainingDetailsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        presenter.view = this
        presenter.loadDay()
    }

    override fun onDestroyView() {
        presenter.subscriptions.clear()
        super.onDestroyView()
    }

    override fun getDay(): Timestamp =
        Timestamp.fromMillis(arguments?.getLong(Navigator.EXTRA_SELECTED_DATE, System.currentTimeMillis()) ?: System.currentTimeMillis())

    override fun showItems(items: MutableList<ListItem>) {
        adapter.items = items
    }

    override fun showDeleteConfirmationDialog(confirmationResId: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(confirmationResId)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onDeleteConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
