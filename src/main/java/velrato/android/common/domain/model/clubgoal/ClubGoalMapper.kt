/*
 * Turns the server's goal models into ClubGoal entities, and those entities into rows of the club
 * goal table.
 */
package velrato.android.common.domain.model.clubgoal

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import javax.inject.Inject

/**
 * Maps the goals of the user's club: the server lists them for the primary club without naming it,
 * so each goal gets that club's id.
 */
class ClubGoalMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubGoalJsonModel, ClubGoal> {

    /**
     * Injected after construction, so it must be set before fromJsonModel runs, or that call
     * throws.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The club id is read from the user details on each call, so goals map to whichever club is
     * stored at that moment.
     */
    override fun fromJsonModel(jsonModel: ClubGoalJsonModel): ClubGoal =
            ClubGoal(jsonModel.id, userDetails.getClubId(), jsonModel.enabled, jsonModel.name, jsonModel.technical_name, jsonModel.order)

    fun createContentValuesFromEntity(clubGoal: ClubGoal): ContentValues =
            ContentValues().apply {
                put(ClubGoalTable.COLUMN_GOAL_ID, clubGoal.id)
                put(ClubGoalTable.COLUMN_CLUB_ID, clubGoal.clubId)
                // The table keeps the flag as an integer: 1 for enabled, 0 for not.
                put(ClubGoalTable.COLUMN_ENABLED, if (clubGoal.enabled) 1 else 0)
                put(ClubGoalTable.COLUMN_NAME, clubGoal.name)
                put(ClubGoalTable.COLUMN_TECHNICAL_VALUE, clubGoal.technicalValue)
                put(ClubGoalTable.COLUMN_ORDER, clubGoal.order)
            }
}
