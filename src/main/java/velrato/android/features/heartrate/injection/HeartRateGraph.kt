/*
 * Fills the injectable fields of the heart-rate widgets and the Fitzone promotion sheet by hand,
 * for one screen given by its activity and lifecycle. of takes the activity and lifecycle from a
 * fragment, view or activity. The two components then set fields directly when inject is called.
 * Each inject call builds new helper objects, so nothing is shared between injected targets, and
 * of builds a new graph on every call.
 */
package velrato.android.features.heartrate.injection

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionBottomSheetFragment
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionView

/**
 * The objects of the heart-rate widgets, joined the way the heart-rate components inject them, for
 * the screen ([activity], [lifecycle]) a widget or sheet belongs to.
 */
class HeartRateGraph(private val activity: Activity, private val lifecycle: Lifecycle) {

    /**
     * Objects created here get the application context, so they do not hold on to the activity.
     */
    private val context: Context = activity.applicationContext

    val viewComponent: HeartRateViewComponent = object : HeartRateViewComponent {
        override fun inject(view: ClubSharingButton) {
            // The button receives the lifecycle resolved in of, which is that of the owning
            // fragment, activity or view's screen.
            view.lifecycle = lifecycle
        }

        override fun inject(view: FitzonePromotionView) {
            view.userDetails = UserDetails().also {
                it.context = context
                it.resourceRetriever = ResourceRetriever(context)
            }
            // platformUrl is read from a new CommonInjector on the application context before the
            // loader is handed to the view.
            view.imageLoader = ImageLoader(context).also { it.platformUrl = CommonInjector(context).platformUrl }
        }
    }

    val fragmentComponent: HeartRateFragmentComponent = object : HeartRateFragmentComponent {
        override fun inject(fragment: FitzonePromotionBottomSheetFragment) {
            // A new PromotionInteractor is created for each injected fragment.
            fragment.homePromotionInteractor = PromotionInteractor()
        }
    }

    /**
     * requireActivity throws IllegalStateException for a fragment that is not attached. An
     * Activity that is not a LifecycleOwner fails the cast. Any other owner type throws
     * IllegalArgumentException.
     */
    companion object {
        /** The graph of the screen the fragment or view [owner] belongs to. */
        fun of(owner: Any): HeartRateGraph = when (owner) {
            is Fragment -> HeartRateGraph(owner.requireActivity(), owner.lifecycle)
            is View -> ViewModule(owner).let { HeartRateGraph(it.providesActivity(), it.providesLifecycle()) }
            is Activity -> HeartRateGraph(owner, (owner as LifecycleOwner).lifecycle)
            else -> throw IllegalArgumentException("No heart-rate graph for $owner")
        }
    }
}
