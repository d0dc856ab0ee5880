package velrato.android.common.domain.db.clubmember

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.db.clubmember.operation.DeleteClubMembersByUserId
import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.user.User
import velrato.android.common.extensions.RxJavaExtensionsUtils

import javax.inject.Inject

import rx.Single
import rx.subscriptions.CompositeSubscription

class ClubMemberInteractor @Inject constructor() {

    @Inject lateinit var clubMemberRepository: ClubMemberRepository
    @Inject lateinit var clubMemberDataMapper: ClubMemberDataMapper

    val subscriptions = CompositeSubscription()

    /**
     * Deletes all club members in the db for the specified user. Then replaces them with the club members in the
     * specified user object. If the user has no club members, nothing is deleted and 0 is emitted.
     * @param user the user object to use as the source for the replacement
     * @return a single representing the operation. Its value is the result of the insert.
     */
    fun replaceClubMembersForUser(user: User): Single<Int> {
        val clubMembers = user.clubMembers
        // A null member list leaves the table untouched and emits 0. flatMap makes the insert
        // start only after the delete has finished.
        return clubMembers?.let {
            DeleteClubMembersByUserId(user).executeAsync().flatMap { InsertClubMembers(user.clubMembers!!).executeAsync() }
        } ?: Single.just(0)
    }

    /**
     * When the member belongs to the current club, updates the following keys in the prefs:
     * profile.primary_super_club
     * member.member_id
     * member.pro
     *
     * Then looks up the external member id and the club member id for the primary super club and stores them as
     * member.external_member_id and member.club_member_id.
     */
    fun updatePrefs(clubMember: ClubMember?) {

        // Stays null unless the member belongs to the current club and has a primary super club.
        // The two lookups below run only in that case.
        var ctId: Long? = null
        if (clubMember != null && clubMember.clubId == VelratoAppBase.user.getClubId()) {
            ctId = clubMember.primarySuperClubId
            ctId?.let {
                VelratoAppBase.getPrefs().setLong(it, "profile.primary_super_club")
            }

            VelratoAppBase.getPrefs().setLong(clubMember.memberId, "member.member_id")
            VelratoAppBase.getPrefs().setBoolean("member.pro", clubMember.isPro ?: false)
        }

        ctId?.let { clubId: Long ->

            val externalIdQueryBuilder: SqlQueryBuilder = SqlQueryBuilder()
                    .select(ClubMemberTable.columnExternalId)
                    .from(ClubMemberTable.tableName)
                    .where(ClubMemberTable.columnClubId)
                    .isEqualTo(clubId)
                    .and(ClubMemberTable.columnExternalId)
                    .isNotNull().limit(1)

            // limit(1) keeps at most one row, so only the first non-null external id for the club
            // is read.
            val externalIdSingle: Single<String?> = SelectDatabaseOperation(externalIdQueryBuilder.build()).executeAsync()
                    .map { cursor ->
                        if (cursor.count > 0) {
                            cursor.moveToNext()
                            val id: String? = CursorHelper.getString(cursor, ClubMemberTable.columnExternalId)
                            cursor.close()
                            id
                        } else {
                            cursor.close()
                            null
                        }
                    }

            val clubMemberQueryBuilder: SqlQueryBuilder = SqlQueryBuilder()
                    .select(ClubMemberTable.columnClubMemberId)
                    .from(ClubMemberTable.tableName)
                    .where(ClubMemberTable.columnClubId)
                    .isEqualTo(clubId)
                    .and(ClubMemberTable.columnClubMemberId)
                    .isNotNull().limit(1)

            val clubMemberIdSingle: Single<String?> = SelectDatabaseOperation(clubMemberQueryBuilder.build()).executeAsync()
                    .map { cursor ->
                        if (cursor.count > 0) {
                            cursor.moveToNext()
                            val id: String? = CursorHelper.getString(cursor, ClubMemberTable.columnClubMemberId)
                            cursor.close()
                            id
                        } else {
                            cursor.close()
                            null
                        }
                    }

            // zip waits for both lookups to finish before writing. Either pref can be set to null
            // when no matching row exists.
            val subcription = RxJavaExtensionsUtils.subscribeOnSuccess(
                    RxJavaExtensionsUtils.applySchedulers(Single.zip(
                            externalIdSingle,
                            clubMemberIdSingle,
                            { extId, clubMemberId -> Pair(extId, clubMemberId) }
                    ))) { dbUpdateResults ->
                VelratoAppBase.getPrefs().setString("member.external_member_id", dbUpdateResults.first)
                VelratoAppBase.getPrefs().setString("member.club_member_id", dbUpdateResults.second)
            }

            // Kept so the pending lookups can be unsubscribed together.
            subscriptions.add(subcription)
        }
    }
}
