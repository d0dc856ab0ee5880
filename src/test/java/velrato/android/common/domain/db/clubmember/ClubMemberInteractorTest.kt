/*
 * Tests ClubMemberInteractor.updatePrefs and ClubMemberRepository against a database that holds
 * only ClubMemberTable. setUp inserts two members and sets the primary club to 5, so gymMember
 * belongs to the current club and chainMember does not. Part of updatePrefs writes the prefs at
 * once, and part arrives later from a database lookup, which the first test waits for. The
 * repository test reads chainMember back by its club id.
 */
package velrato.android.common.domain.db.clubmember

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ClubMemberInteractorTest {

    /**
     * In the assertions below, 77 becomes member.member_id, 5 matches the primary club, 9 becomes
     * profile.primary_super_club and true becomes member.pro.
     */
    private val gymMember = ClubMember(1, 77, 5, 9, null, null, true)
    /**
     * chainMember belongs to club 6 and has the same 9 as gymMember. Its two strings are the ids
     * that the lookup later writes into the prefs.
     */
    private val chainMember = ClubMember(1, 78, 6, 9, "EXT-6", "CM-6", false)

    @Before
    fun setUp() {
        // AsyncDatabaseOperation keeps this helper in a shared static, so every operation in the
        // tests uses this database.
        AsyncDatabaseOperation.databaseHelper = object : DatabaseHelper(AppStart.application()) {
            override fun getTables() = arrayListOf<DatabaseTable>(ClubMemberTable())
            override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
        }
        // execute returns the number of rows inserted, which is 2 for the two members.
        assertEquals(2, InsertClubMembers(listOf(gymMember, chainMember)).execute())
        VelratoAppBase.prefs.setLong(5, "primary_club.id")
    }

    @Test
    fun theCurrentClubsMemberRecordReachesThePrefs() {
        ClubMemberInteractor().updatePrefs(gymMember)

        assertEquals(77L, VelratoAppBase.prefs.getLong("member.member_id"))
        assertTrue(VelratoAppBase.prefs.getBoolean("member.pro"))
        assertEquals(9L, VelratoAppBase.prefs.getLong("profile.primary_super_club"))

        // the chain's external ids are looked up in the database off the main thread
        val deadline = System.currentTimeMillis() + 5000
        // The loop polls for up to 5 seconds. On each pass it idles the main looper, so that
        // results posted back to it get delivered.
        while (VelratoAppBase.prefs.getNullableString("member.club_member_id") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // These values come from chainMember's row and not from gymMember's own nulls, so the
        // lookup reaches the other stored record.
        assertEquals("EXT-6", VelratoAppBase.prefs.getNullableString("member.external_member_id"))
        assertEquals("CM-6", VelratoAppBase.prefs.getNullableString("member.club_member_id"))
    }

    @Test
    fun aMemberOfAnotherClubLeavesThePrefsAlone() {
        ClubMemberInteractor().updatePrefs(chainMember)
        // 0 is the default for a key that was never written, and member.pro is absent altogether.
        assertEquals(0L, VelratoAppBase.prefs.getLong("member.member_id"))
        assertEquals(false, VelratoAppBase.prefs.containsKey("member.pro"))
    }

    @Test
    fun theRepositoryFindsTheMemberByItsClub() {
        val repository = ClubMemberRepository().apply { mapper = ClubMemberMapper() }
        // findByClubId is deprecated, so the warning is suppressed for this call only.
        @Suppress("DEPRECATION")
        assertEquals(chainMember, repository.findByClubId(6).toBlocking().value())
    }
}
