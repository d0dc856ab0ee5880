/*
 * Shows a club's address and a map with a marker inside a card, and hands the map drawing to an
 * injected presenter. setupViews must inject dependencies before inflateLayout runs. inflateLayout
 * builds the view, ties the map to the activity lifecycle and registers the card as the
 * presenter's view, and only then can setData run. setData shows the address, then either requests
 * the map asynchronously or, if the presenter already holds one, redraws at once.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapsInitializer
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderClubLocationItemBinding
import javax.inject.Inject

class ClubLocationCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ClubLocationItemPresenter.View {

    @Inject
    lateinit var presenter: ClubLocationItemPresenter

    @Inject
    lateinit var activity: Activity

    private lateinit var binding: ViewHolderClubLocationItemBinding

    override fun shouldDisplay() = true

    override fun setupViews() {
        // Fills presenter and activity, which inflateLayout uses, so this must run before
        // inflateLayout.
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() = Unit

    fun inflateLayout() {
        binding = ViewHolderClubLocationItemBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        MapsInitializer.initialize(context)
        // Passing null means no saved map state is restored.
        binding.map.onCreate(null)
        // The map view needs the hosting activity's lifecycle events forwarded to it.
        (activity as AppCompatActivity).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> binding.map.onStart()
                    Lifecycle.Event.ON_RESUME -> binding.map.onResume()
                    Lifecycle.Event.ON_PAUSE -> binding.map.onPause()
                    Lifecycle.Event.ON_STOP -> binding.map.onStop()
                    Lifecycle.Event.ON_DESTROY -> binding.map.onDestroy()
                    else -> Unit
                }
            }
        })
        setTitle(resources.getString(R.string.location))
        // setData reaches showAddress and loadMap through presenter.view, so this must be set
        // before setData is called.
        presenter.view = this
    }

    fun setData(item: ClubLocationItem) {
        presenter.item = item
        presenter.view.showAddress(item.clubAddress)
        // The first call finds no map and starts async loading, and ClubLocationMapCallback then
        // stores the map and draws it, so later calls redraw directly.
        if (presenter.map == null) {
            presenter.view.loadMap()
        } else {
            presenter.showClubLocation(item)
        }
    }

    override fun loadMap() {
        binding.map.getMapAsync(ClubLocationMapCallback(this))
    }

    override fun showAddress(clubAddress: String) {
        binding.clubLocation.text = clubAddress
    }
}
