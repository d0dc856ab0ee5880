package velrato.android.virtuagym.presentation.screen.home.myplan.view

import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter
import velrato.virtuagym.client.android.databinding.FragmentHomeMyPlanBinding
import javax.inject.Inject

/**
 * The my plan tab of home: the habits of the user's plan; pulling down syncs the plan.
 */
class HomeMyPlanFragment : Fragment(), HomeMyPlanPresenter.View {

    @Inject
    lateinit var workoutPresenter: HomeMyPlanPresenter

    lateinit var binding: FragmentHomeMyPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.getFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeMyPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        workoutPresenter.view = this
        binding.swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 15))
    }

    override fun reloadPlan() {
        binding.habitPlan.presenter.loadHabits()
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }
}
