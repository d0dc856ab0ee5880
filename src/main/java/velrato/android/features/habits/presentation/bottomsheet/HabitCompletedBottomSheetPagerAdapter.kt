/*
 * Supplies the pages of the habit-completed bottom sheet. Each position gets a new
 * HabitCompletedBottomSheetPageFragment whose arguments hold the model at that index as a
 * Serializable. Every item reports POSITION_NONE, so a data change rebuilds all pages from models.
 */
package velrato.android.features.habits.presentation.bottomsheet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class HabitCompletedBottomSheetPagerAdapter(
    fragmentManager: FragmentManager?,
    models: ArrayList<HabitCompletedBottomSheetModel>
) : FragmentStatePagerAdapter(fragmentManager!!) {

    val models: List<HabitCompletedBottomSheetModel> = models

    override fun getCount() = models.size

    override fun getItem(position: Int): Fragment {
        // position must be below getCount(), that is within models, or this lookup throws.
        val dialogPageModel = models[position]

        val fragment = HabitCompletedBottomSheetPageFragment()
        val bundle = Bundle()
        bundle.putSerializable(HabitCompletedBottomSheetPageFragment.HABIT_COMPLETED_DIALOG_MODEL, dialogPageModel)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Making sure the fragment will always be re-instantiated any time notifyDataSetChanged() is called.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
