/*
 * Checks FitnessDatabase's schema on a fresh install and on upgrades. tableNames reads the real
 * tables from sqlite_master, so the checks see what SQLite holds rather than what getTables
 * declares. One upgrade test builds an old database file by hand and reopens it through the
 * helper. Another calls migrateDatabase directly on an in-memory database for a single version
 * step.
 */
package velrato.android.virtuagym.domain.db

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateTable
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class FitnessDatabaseTest {

    /**
     * generateSequence stops at the first null, which it gets once moveToNext returns false; the
     * result is a set, so order is lost.
     */
    private fun tableNames(db: SQLiteDatabase): Set<String> =
        db.rawQuery("select name from sqlite_master where type = 'table'", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet()
        }

    @Test
    fun freshInstallCreatesEveryTableWithTheCoachingOnes() {
        val database = FitnessDatabase(AppStart.application())

        val names = tableNames(database.writableDatabase)

        // The 34 counts the tables the helper declares; the names set is only checked to contain
        // the listed ones, so extra tables there do not fail the test.
        assertEquals(34, database.getTables().size)
        assertTrue(names.containsAll(listOf("socialupdate", "club", "navigation_item", "fitgroup", "notification", "habit_streak_update",
            "coach_client", "medical_info", "member_note", "member_permissions")))
    }

    @Test
    fun upgradeFromAnOlderVersionAddsTheNewTableAndClearsTheOldStreaks() {
        val app = AppStart.application()
        // The parent directory is created so the file can be opened at this path before the helper
        // opens the same database.
        val file = app.getDatabasePath("virtuagym.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            FitnessDatabase(app).getTables().filter { it !is HabitStreakUpdateTable }.forEach { it.onCreate(old) }
            old.version = 151
        }
        // Two streak keys are seeded so the checks can show that the upgrade removes the steps one
        // while the water one stays.
        VelratoAppBase.prefs.setString("habit_streak_data_steps", "{}")
        VelratoAppBase.prefs.setString("habit_streak_data_water", "{}")

        val names = tableNames(FitnessDatabase(app).writableDatabase)

        assertTrue(names.contains(HabitStreakUpdateTable.TABLE_NAME))
        assertFalse(VelratoAppBase.prefs.containsKey("habit_streak_data_steps"))
        assertTrue(VelratoAppBase.prefs.containsKey("habit_streak_data_water"))
    }

    @Test
    fun upgradeThroughVersion76KeepsTheRestPeriodAsOneRestPerSet() {
        // create(null) gives an in-memory database, so this test never touches the app's database
        // file.
        val old = SQLiteDatabase.create(null)
        ActivityTable().onCreate(old)
        // The rest_period column is added by hand so the 75-to-76 step has a value to convert.
        old.execSQL("alter table actinst add column rest_period integer")
        old.execSQL("insert into actinst (actdefid, modified, set_type, linked_to_next_in_order, rest_period) values (1, 0, 0, 0, 60)")

        // Runs only the step from 75 to 76 on this database: the single rest of 60 becomes five
        // comma-separated 60s in rests_after_sets.
        FitnessDatabase(AppStart.application()).migrateDatabase(old, 75, 76)

        old.rawQuery("select rests_after_sets from actinst", null).use { cursor ->
            cursor.moveToFirst()
            assertEquals("60,60,60,60,60", cursor.getString(0))
        }
    }
}
