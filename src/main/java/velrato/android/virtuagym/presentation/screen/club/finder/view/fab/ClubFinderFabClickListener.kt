/*
 * Opens a dialog with a text field. On Search the text is geocoded on a new thread, and a found
 * place's coordinates are posted to the club finder's search stream on the main thread. Cancel, or
 * a query with no result, posts nothing.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.fab

import android.app.AlertDialog
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.gms.maps.model.LatLng
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import velrato.android.virtuagym.pro.gymnasium.R
import java.io.IOException

/**
 * Asks for a place to search clubs at; a place the geocoder finds is posted as a search on the
 * finder's bus. [serviceFilters] are the services the search keeps to.
 */
class ClubFinderFabClickListener(val serviceFilters: ArrayList<String>) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setTitle(R.string.clubinfo_finder)
            .setView(input)
            .setPositiveButton(R.string.search) { _, _ ->
                val query = input.text.toString()
                // The geocoder lookup can block, so it runs off the main thread.
                Thread {
                    val place = try {
                        Geocoder(context).getFromLocationName(query, 1)?.firstOrNull()
                    } catch (e: IOException) {
                        // An I/O failure of the lookup is treated as no place found.
                        null
                    }
                    place?.let {
                        Handler(Looper.getMainLooper()).post {
                            // Subscribers run on the main thread, since the post goes through the
                            // main looper.
                            ClubFinderBus.sOnSearchClicked.onNext(LatLng(it.latitude, it.longitude))
                        }
                    }
                }.start()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
