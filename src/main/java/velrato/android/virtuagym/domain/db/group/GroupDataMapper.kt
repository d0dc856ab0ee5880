package velrato.android.virtuagym.domain.db.group

import javax.inject.Inject

/**
 * The mapper of the stored groups (table "fitgroup"); the group clean task and sync take one to
 * make sure the group storage is set up before they touch it.
 */
class GroupDataMapper @Inject constructor()
