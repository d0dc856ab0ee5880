package velrato.android.virtuagym.presentation.screen.coach.client.add.view

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.AbstractFragmentStepAdapter
import com.stepstone.stepper.Step
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment

/**
 * The add-client steps: the basic info first (index 0), then the advanced info with its address,
 * bank and member id forms (index 1); AddClientActivity reads the forms at these indexes.
 */
class AddClientStepperAdapter(context: Context, fragmentManager: FragmentManager) :
    AbstractFragmentStepAdapter(fragmentManager, context) {

    override val count: Int = 2

    override fun createStep(position: Int): Step =
        if (position == 0) ClientBasicInfoFragment() else AddClientAdvancedInfoFragment()
}
