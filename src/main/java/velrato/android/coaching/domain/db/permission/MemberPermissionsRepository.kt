package velrato.android.coaching.domain.db.permission

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import javax.inject.Inject

/** Reads the permissions the club granted the member the app user is (the "member.member_id" setting). */
class MemberPermissionsRepository @Inject constructor() {

    /** True only when a stored row grants this permission; no row means not granted. */
    fun hasPermission(option: MemberPermissionsOption): Boolean =
        SqlQueryBuilder()
            .from(MemberPermissionsTable.TABLE_NAME)
            .where(MemberPermissionsTable.COLUMN_MEMBER_ID)
            .isEqualTo(VelratoAppBase.prefs.getLong("member.member_id", 0L))
            .and(MemberPermissionsTable.COLUMN_PERMISSION)
            .isEqualTo(option.technicalValue)
            .and(MemberPermissionsTable.COLUMN_GRANTED)
            .isEqualTo(1)
            .build()
            .let { SelectDatabaseOperation(it).execute() }
            .use { it.count > 0 }
}
