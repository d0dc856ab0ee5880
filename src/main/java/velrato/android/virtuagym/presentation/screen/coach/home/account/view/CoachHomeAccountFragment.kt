/*
 * Shows the coach account tab and serves as the presenter's view. Once the view is created, the
 * fragment injects itself, becomes the presenter's view and sends picture and settings taps to it.
 * Activity results go to the presenter, which shows the chosen image back through setImage. The
 * toolbar and screen tracking are set up in onTabReselected, which the bottom navigation calls.
 * The presenter's subscriptions are cleared when the view is destroyed.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.OptionClickListener
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachHomeAccountBinding
import javax.inject.Inject

/**
 * The coach home's account tab: the coach's profile picture (tap to take or pick a new one) and
 * the way to the settings.
 */
class CoachHomeAccountFragment : Fragment(), BottomNavigationItem.BottomNavItemView, CoachHomeAccountPresenter.View {

    @Inject lateinit var presenter: CoachHomeAccountPresenter

    @Inject lateinit var dialogFactory: DialogFactory

    lateinit var binding: FragmentCoachHomeAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCoachHomeAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens only once the view exists, so presenter is uninitialized before this
        // point; onTabReselected checks for that.
        Injector.get(this).inject(this)
        presenter.view = this
        binding.accountPicture.setOnClickListener { presenter.onPictureClicked() }
        binding.accountSettings.setOnClickListener { presenter.onSettingsClicked() }
    }

    override fun onDestroyView() {
        // Unsubscribes a running upload when the view goes; clear, unlike unsubscribe, leaves the
        // set usable for uploads after the view is created again.
        presenter.subscriptions.clear()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, since the image picker's activities are started through this
        // fragment.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun showImagePicker() {
        val options = resources.getStringArray(R.array.image_pick_options).toList()
        // Target id 2 makes the listener take position 0 as the camera and any other as the gallery.
        dialogFactory.createOptionsDialog(options, OptionClickListener(this, 2), null).show()
    }

    override fun setImage(bitmap: Bitmap) = binding.accountPicture.setImageBitmap(bitmap)

    /**
     * requireContext throws if the fragment is not attached when the presenter calls this.
     */
    override fun showNoNetwork() = Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show()

    /**
     * Selection needs nothing here; the toolbar and tracking wait for the reselect call.
     */
    override fun onTabSelected() {}

    override fun onTabUnselected() {}

    /** The tab sets up its toolbar once shown; the coach home tells it so after the tab is resumed. */
    override fun onTabReselected() {
        // A reselect can arrive before onViewCreated has run; in that case nothing is set up,
        // since binding may not exist yet either.
        if (!::presenter.isInitialized) return
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setTitle(R.string.account)
        }
        presenter.onTabShown()
    }

    override fun onItemClicked() {}

    override fun onItemLongClicked() {}

    override fun setBadgeText(text: String) {}
}
