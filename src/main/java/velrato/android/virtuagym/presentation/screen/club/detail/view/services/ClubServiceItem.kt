/*
 * Holds one club service's icon URL and display name; Serializable for Java serialization.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import java.io.Serializable

class ClubServiceItem(
    val iconUrl: String,
    val serviceName: String
) : Serializable
