/*
 * Serializable value holding a club's name, address and map coordinates.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import java.io.Serializable

class ClubLocationItem(val clubName: String, val clubAddress: String, val coordinates: Pair<Double, Double>) : Serializable
