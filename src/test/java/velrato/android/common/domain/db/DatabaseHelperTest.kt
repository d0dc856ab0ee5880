/*
 * Tests that DatabaseHelper creates its tables and records a tables version in the prefs. It also
 * tests that onUpgrade runs one upgrade step per version above the stored version. Helper supplies
 * two lists: all tables, and the tables that getTablesForVersion reports as added. VersionTable
 * logs which versions it was upgraded to. The upgrade tests first open the database, then set the
 * stored version to 152, and then call onUpgrade directly.
 */
package velrato.android.common.domain.db

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {

    /** Records the tables versions it is upgraded to. */
    class VersionTable(private val name: String) : DatabaseTable {
        /**
         * Versions are appended in call order, so the assertions also check the order of the
         * upgrade steps.
         */
        val upgrades = mutableListOf<Int>()
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("create table $name (_id integer)")
        override fun onUpgrade(db: SQLiteDatabase, version: Int) {
            upgrades.add(version)
        }
    }

    /**
     * all is returned by getTables. added is returned by getTablesForVersion for every version.
     */
    private class Helper(private val all: ArrayList<DatabaseTable>, private val added: ArrayList<DatabaseTable>) :
            DatabaseHelper(AppStart.application()) {
        override fun getTables() = all
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = added
    }

    @Test
    fun theDatabaseOpensWithItsTablesAndTheTablesVersion() {
        // Opening the writable database triggers creation of both tables.
        val db = Helper(arrayListOf(ClubGoalTable(), VersionTable("version_probe")), arrayListOf()).writableDatabase

        val cursor = db.rawQuery("select name from sqlite_master where type = 'table' and name in (?, ?)",
                arrayOf(ClubGoalTable.TABLE_NAME, "version_probe"))
        assertEquals(2, cursor.count)
        cursor.close()
        // the indexed club id column got its index
        assertEquals(1, DatabaseUtils.getIndexNames(db, ClubGoalTable.TABLE_NAME).size)
        // After a fresh open, the stored tables version is 154, the same number that the upgrade
        // tests treat as the newest.
        assertEquals(154, VelratoAppBase.getPrefs().getInt("database_tables_version"))
    }

    @Test
    fun anUpgradeRunsEachMissingTablesVersionOnTheOldTablesOnly() {
        val oldTable = VersionTable("old_probe")
        val newTable = VersionTable("new_probe")
        val helper = Helper(arrayListOf(oldTable, newTable), arrayListOf(newTable))
        val db = helper.writableDatabase
        // The version is set after opening, so onUpgrade starts from 152 and not from whatever the
        // open wrote.
        VelratoAppBase.prefs.setInt(152, "database_tables_version")

        helper.onUpgrade(db, 153, 154)

        // Starting from 152, versions 153 and 154 each run once and in that order.
        assertEquals(listOf(153, 154), oldTable.upgrades)
        // getTablesForVersion lists newTable as added, so newTable gets no upgrade steps.
        assertTrue(newTable.upgrades.isEmpty())
        assertEquals(154, VelratoAppBase.prefs.getInt("database_tables_version"))
    }

    @Test
    fun anUpgradeThatFailsKeepsTheOldTablesVersionSoTheNextLaunchRunsItAgain() {
        val failingTable = object : DatabaseTable {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL("create table failing_probe (_id integer)")
            override fun onUpgrade(db: SQLiteDatabase, version: Int) {
                if (version == 154) throw IllegalStateException("upgrade to $version failed")
            }
        }
        val helper = Helper(arrayListOf(VersionTable("before_probe"), failingTable), arrayListOf())
        val db = helper.writableDatabase
        VelratoAppBase.prefs.setInt(152, "database_tables_version")

        assertThrows(IllegalStateException::class.java) { helper.onUpgrade(db, 153, 154) }

        // Step 153 succeeds and step 154 throws, yet the stored version stays 152 and not 153. So
        // the version may be written only once every step has succeeded.
        assertEquals(152, VelratoAppBase.prefs.getInt("database_tables_version"))
    }
}
