package velrato.android.common.injection.component

import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub

/** Fills the mappers of the common database operations that inject themselves on creation. */
interface DatabaseComponent {

    fun inject(operation: ReplaceClubGoalsForClub)

    fun inject(operation: ReplaceClubFeaturesForClubs)
}
