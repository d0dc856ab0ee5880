package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import java.io.Serializable

/**
 * The club's name and the ways to reach it; phone and websiteUrl are null when the club gives none.
 */
class ClubContactItem(
    val clubName: String,
    val phone: String?,
    val websiteUrl: String?
) : Serializable
