/*
 * Lists a club's services as child views of a grid. The layout is inflated lazily and attached to
 * this card on first binding access. Each setData call posts a delayed task that clears the grid
 * and adds one view per service name.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import velrato.android.virtuagym.domain.extensions.addServiceView
import velrato.virtuagym.client.android.databinding.ViewHolderClubDetailServicesItemBinding

class ClubServicesCard(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * NONE skips synchronisation, so the first access must happen on the UI thread; that first
     * access inflates the layout into this card.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewHolderClubDetailServicesItemBinding.inflate(
            /* inflater = */ LayoutInflater.from(this.context),
            /* parent = */ this,
            /* attachToParent = */ true
        )
    }

    private val binding get() = bindingLazy.value

    fun setData(item: ClubServicesItem) {
        // Population waits 400 ms in the grid's message queue; each call posts its own task, so
        // rapid calls repopulate several times.
        binding.clubServicesGrid.postDelayed( {
            populateServices(this, item)
        }, DELAY_BEFORE_POPULATING_SERVICE_AMENITIES)
    }

    companion object {

        private const val DELAY_BEFORE_POPULATING_SERVICE_AMENITIES = 400L // Milliseconds

        fun populateServices(container: ClubServicesCard, servicesItem: ClubServicesItem) {
            // Clearing first keeps repeated calls from stacking duplicate rows; only serviceName
            // is used, and iconUrl is never read here.
            container.binding.clubServicesGrid.removeAllViews()
            servicesItem.clubServices.forEach {
                container.binding.clubServicesGrid.addServiceView(it.serviceName)
            }
        }
    }
}
