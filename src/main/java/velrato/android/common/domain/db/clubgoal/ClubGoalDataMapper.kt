package velrato.android.common.domain.db.clubgoal

import javax.inject.Inject

/** The mapper of the stored club goals (table club_goal); their sync task takes one for its storage. */
class ClubGoalDataMapper @Inject constructor()
