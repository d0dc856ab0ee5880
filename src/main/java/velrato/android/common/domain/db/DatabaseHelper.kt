package velrato.android.common.domain.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import velrato.android.activity_core.domain.db.activitydefinition.getIntSetting
import velrato.android.common.VelratoAppBase
import velrato.android.logging.Logger

abstract class DatabaseHelper(context: Context) : SQLiteOpenHelper(
        context,
        "virtuagym.db",
        null,
        CURRENT_TABLES_VERSION
) {

    abstract fun getTables(): ArrayList<DatabaseTable>

    abstract fun getTablesForVersion(db: SQLiteDatabase, version: Int): ArrayList<DatabaseTable>

    /**
     * All tables are created inside one transaction, so a failing create leaves no partial schema,
     * because endTransaction without success rolls it back.
     */
    final override fun onCreate(db: SQLiteDatabase) {
        db.beginTransaction()
        for (table in getTables()) {
            Logger.log("creating table ${table.javaClass.simpleName}")
            table.onCreate(db)
        }
        db.setTransactionSuccessful()
        db.endTransaction()

        // make sure the database tables version is up to date as well
        VelratoAppBase.prefs.setInt(CURRENT_TABLES_VERSION, "database_tables_version")
    }

    override fun onUpgrade(db: SQLiteDatabase, currentVersion: Int, newVersion: Int) {
        Logger.log("onUpgrade: currentVersion : $currentVersion | newVersion : $newVersion")
        Logger.log("onUpgrade: currentTablesVersion : ${VelratoAppBase.getIntSetting("database_tables_version", 0)} | newTablesVersion : $CURRENT_TABLES_VERSION")

        if (newVersion > currentVersion) {

            // collect the tables added in each new version
            val newTables = ArrayList<DatabaseTable>()
            // Tables introduced in each skipped schema version are collected first, so they can be
            // left out of the per-table upgrades below.
            for (i in currentVersion + 1..newVersion) {
                Logger.log("onUpgrade: creating tables for version $i")
                newTables.addAll(getTablesForVersion(db, i))
            }

            // The tables version is kept in preferences apart from the SQLite version, so table
            // content can be upgraded even when only one of the two changed.
            val currentTablesVersion = VelratoAppBase.getIntSetting("database_tables_version", 0)
            if (CURRENT_TABLES_VERSION > currentTablesVersion) {
                Logger.log("onUpgrade: start upgrading to tablesVersion : $CURRENT_TABLES_VERSION")

                // loop through all the tables versions that have to be upgraded
                for (i in currentTablesVersion + 1..CURRENT_TABLES_VERSION) {
                    Logger.log("onUpgrade: upgrade to tableVersion : $i")

                    // loop through all the tables of the database
                    for (table in getTables()) {

                        // make sure to skip the newly added tables
                        if (newTables.contains(table)) {
                            continue
                        }

                        Logger.log("onUpgrade: upgrading table ${table.javaClass.simpleName} to version $i")
                        table.onUpgrade(db, i)
                    }
                }

                // keep track of the new version once all versions went through
                VelratoAppBase.prefs.setInt(CURRENT_TABLES_VERSION, "database_tables_version")

                Logger.log("onUpgrade: finished upgrading tablesVersion to : ${VelratoAppBase.getIntSetting("database_tables_version", 0)}")
            }
        }
    }

    companion object {

        /**
         * Increment this version every time you need to update any table / content in the database.
         **/
        private const val CURRENT_TABLES_VERSION = 154
    }
}
