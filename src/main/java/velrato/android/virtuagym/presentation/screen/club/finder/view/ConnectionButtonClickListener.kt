package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.animation.AnimatorSet
import android.os.Handler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import rx.functions.Action1
import velrato.android.common.extensions.ActionRunnable
import velrato.android.common.extensions.slideDownAnimator
import velrato.android.common.extensions.toOriginal
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListItem
import velrato.android.virtuagym.presentation.screen.club.finder.view.map.ClubMarker

/**
 * The club finder's reactions to its bus events, picked by action: 0 back press not handled by
 * the fragments, 1 list footer tapped, 2 club in the list picked, 3 list footer dragged up,
 * 4 search for a place, 5 state changed.
 */
class ConnectionButtonClickListener<T>(private val activity: ClubFinderActivity, private val action: Int) : Action1<T> {

    override fun call(event: T) {
        when (action) {
            0 -> if (event == false) activity.finish()
            // Opening the list is what the reload after a search does as well.
            1, 3 -> ActionRunnable(10, activity, ClubFinderAnimatorHandler.getInstance()).run()
            2 -> {
                val item = event as ClubFinderListItem
                activity.clusterManager?.clusteringEnabled = false
                val position = CameraPosition.Builder().target(ClubMarker(item.club).position)
                    .zoom(ClubFinderActivity.defaultZoom.toFloat()).build()
                activity.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
                val runAfterMapMoved = Handler()
                runAfterMapMoved.postDelayed(MoveCameraToClubLocationRunnable(activity, runAfterMapMoved), 500)
            }
            4 -> {
                // The footers go down and the FAB back before the camera moves to the place.
                val animatorHandler = ClubFinderAnimatorHandler.getInstance()
                val set = AnimatorSet()
                set.duration = 400L
                set.playTogether(animatorHandler.fabContainer!!.toOriginal, animatorHandler.footerContainer!!.slideDownAnimator)
                set.addListener(SearchClickedAnimatorListener(activity, event as LatLng))
                ClubFinderStateHandler.getInstance().state = 7
                set.start()
            }
            5 -> if (event == 2) activity.deselectMarker()
        }
    }
}
