package velrato.android.virtuagym.presentation.screen.club.finder.view

/**
 * Work of the club finder run after a delay, picked by action: 0 connects to the location
 * services once the map is ready, 2 reloads the clubs after the camera came to rest, 3 turns
 * clustering back on after the screen moved the camera.
 */
class ActivityDelayedRunnable(private val activity: ClubFinderActivity, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> activity.googleApiClient?.connect()
            2 -> {
                val stateHandler = ClubFinderStateHandler.getInstance()
                // With the list or the empty footer up, the reloaded clubs decide which one shows.
                if (stateHandler.state == 2 || stateHandler.state == 3) {
                    stateHandler.state = 7
                }
                activity.refreshClubsInRegion()
            }
            3 -> activity.clusterManager?.clusteringEnabled = true
        }
    }
}
