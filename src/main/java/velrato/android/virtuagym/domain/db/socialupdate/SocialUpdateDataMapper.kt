package velrato.android.virtuagym.domain.db.socialupdate

import javax.inject.Inject

/**
 * The mapper of the stored posts (table "socialupdate"); the clean task takes one to make sure the
 * post storage is set up before it empties it.
 */
class SocialUpdateDataMapper @Inject constructor()
