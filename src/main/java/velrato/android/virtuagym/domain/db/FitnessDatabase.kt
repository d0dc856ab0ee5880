/*
 * Keeps the app's SQLite schema in step with the app. getTables lists every table a fresh database
 * needs. getTablesForVersion creates the tables that first appear at one schema version and
 * returns them. migrateDatabase moves an installed database forward one version at a time inside a
 * single transaction, and many of its steps reset sync trackers or rewrite stored preferences
 * rather than changing tables. onUpgrade picks that step-by-step path, or else drops five core
 * tables and rebuilds them through onCreate. A boolean resource read by hasCoachingFeatures
 * decides, per build, which tables and steps apply, and most SQL goes through executeSqlQuietly,
 * which logs failures and lets the remaining steps continue.
 */
package velrato.android.virtuagym.domain.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.activity_core.trainingsessions.db.TrainingSessionActivityTable
import velrato.android.activity_core.trainingsessions.db.TrainingSessionTable
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.common.domain.db.user.UserTable
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.habits.domain.db.habit.HabitTable
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.logging.Logger
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationTable
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.Random

import rx.functions.Actions

/**
 * Custom DatabaseHelper class to handle logic related to creating the SQLite database.
 */
class FitnessDatabase(val context: Context) : DatabaseHelper(context) {

    /**
     * Builds a new list on each call: thirty tables that every build gets, then four coaching
     * tables only when hasCoachingFeatures is true. A coaching build therefore yields 34 entries
     * and any other build 30.
     */
    override fun getTables(): ArrayList<DatabaseTable> {
        val tables = ArrayList<DatabaseTable>()

        tables.add(AchievementDefinitionTable())
        tables.add(AchievementInstanceTable())
        tables.add(ActivityInstructionTable())
        tables.add(ActivityDefinitionTable())
        tables.add(ActivityTable())
        tables.add(BannerTable())
        tables.add(BodyMetricDefinitionTable())
        tables.add(BodyMetricTable())
        tables.add(CheckInBarcodeTable())
        tables.add(ClubTable())
        tables.add(ClubFeatureTable())
        tables.add(ClubMemberTable())
        tables.add(CustomHomeScreenSettingsTable())
        tables.add(FoodPlanTable())
        tables.add(GroupTable())
        tables.add(NavigationItemTable())
        tables.add(NotificationTable())
        tables.add(PlanDefinitionTable())
        tables.add(PlanInstanceTable())
        tables.add(SocialUpdateTable())
        tables.add(UserTable())
        tables.add(ClubEventTable())
        tables.add(HabitTable())
        tables.add(ClubGoalTable())
        tables.add(ClubSubscribedContentTable())
        tables.add(RecentSearchTable())
        tables.add(VideoOnDemandVideoTable())
        tables.add(TrainingSessionTable())
        tables.add(TrainingSessionActivityTable())
        tables.add(HabitStreakUpdateTable())

        // ClubMemberTable is in the common list above, while the coaching-only tables that work
        // beside it are added here only when the resource flag is set.
        if (hasCoachingFeatures()) {
            tables.add(CoachClientTable())
            tables.add(MedicalInfoTable())
            tables.add(MemberNoteTable())
            tables.add(MemberPermissionsTable())
        }
        return tables
    }

    /**
     * Unlike getTables, this both creates and reports. For each listed version it runs onCreate on
     * the given database for the tables that version introduces, then returns those same tables.
     * For example, 126 creates and returns the two training-session tables, while 153 returns an
     * empty list and only clears preference keys.
     */
    override fun getTablesForVersion(database: SQLiteDatabase, version: Int): ArrayList<DatabaseTable> {
        val tables = ArrayList<DatabaseTable>()

        when (version) {
            78 -> {
                FoodPlanTable().onCreate(database)
                tables.add(FoodPlanTable())
            }
            // Versions 81 and 89 split ClubMemberTable by build. A coaching build creates it,
            // along with MemberPermissionsTable, at 81, and any other build creates it at 89. A
            // database that passes both versions therefore creates the table exactly once in
            // either build.
            81 -> {
                if (hasCoachingFeatures()) {
                    ClubMemberTable().onCreate(database)
                    tables.add(ClubMemberTable())
                    MemberPermissionsTable().onCreate(database)
                    tables.add(MemberPermissionsTable())
                }
            }
            89 -> {
                if (!hasCoachingFeatures()) {
                    ClubMemberTable().onCreate(database)
                    tables.add(ClubMemberTable())
                }
            }
            102 -> {
                ClubEventTable().onCreate(database)
                tables.add(ClubEventTable())
            }
            104 -> {
                HabitTable().onCreate(database)
                tables.add(HabitTable())
            }
            106 -> {
                ClubGoalTable().onCreate(database)
                tables.add(ClubGoalTable())
                // The token refresh only runs for this package name. Any error it reports is logged.
                if (context.packageName == "velrato.virtuagym.client.android") {
                    DeviceRegistrationDataMapper().refreshTokenAsync().subscribe(Actions.empty<Any, Any, Any, Any, Any, Any, Any, Any, Any>(), { Logger.logException(it) })
                }
            }
            113 -> {
                ClubSubscribedContentTable().onCreate(database)
                tables.add(ClubSubscribedContentTable())
            }
            120 -> {
                RecentSearchTable().onCreate(database)
                tables.add(RecentSearchTable())
            }
            123 -> {
                VideoOnDemandVideoTable().onCreate(database)
                tables.add(VideoOnDemandVideoTable())
            }
            126 -> {
                TrainingSessionTable().onCreate(database)
                tables.add(TrainingSessionTable())

                TrainingSessionActivityTable().onCreate(database)
                tables.add(TrainingSessionActivityTable())
            }
            // Version 152 creates the habit streak update table, and the preference cleanup for
            // habit streaks follows at 153.
            152 -> {
                HabitStreakUpdateTable().onCreate(database)
                tables.add(HabitStreakUpdateTable())
            }
            153 -> {
                // Habit streak data at this version lives in preferences, not tables, so no table
                // is added here. One key is removed for each listed habit type, built from the
                // type's technicalValue.
                for (habitType in listOf(HabitType.STEPS, HabitType.STRENGTH, HabitType.CARDIO)) {
                    VelratoAppBase.velratoPrefs().clearKey("habit_streak_data_${habitType.technicalValue}")
                }
            }
        }
        // Any version without a branch returns the list still empty.
        return tables
    }

    /**
     * Update the database version.
     */
    fun migrateDatabase(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The upgrade is logged once with both versions. A single transaction then spans every
        // step, so the work of all steps becomes one unit when it commits.
        Logger.logMessage("onUpgrade: Upgrade needed: old version=$oldVersion, new version=$newVersion")
        database.beginTransaction()

        // Each pass applies the step for the version being reached, not the one being left.
        // Upgrading from 150 to 153 runs steps 151, 152 and 153, and 151 and 153, which have no
        // branch, fall through to the logging default.
        for (i in oldVersion until newVersion) {
            val upgradingToVersion = i + 1
            Logger.logMessage("onUpgrade: upgrading database from version $oldVersion to version $upgradingToVersion")

            when (upgradingToVersion) {
                25 -> {
                    // The two plan-definition columns are added empty, then every existing row is
                    // marked as not a draft (0) and as published (1).
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column " + PlanDefinitionTable.isDraftColumn + " integer")
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column " + PlanDefinitionTable.isPublishedColumn + " integer")
                    executeSqlQuietly(database, "UPDATE " + PlanDefinitionTable.tableName + " set " + PlanDefinitionTable.isDraftColumn + "=0")
                    executeSqlQuietly(database, "UPDATE " + PlanDefinitionTable.tableName + " set " + PlanDefinitionTable.isPublishedColumn + "=1")
                }
                // This branch is listed for both 27 and 28, so an upgrade that crosses both
                // versions runs it twice. Statements that fail the second time, such as adding a
                // column that now exists, are caught and logged by executeSqlQuietly.
                27, 28 -> {
                    // Every index on the activity table is dropped before the three index
                    // statements run, so the rebuilt set comes only from ActivityTable's index
                    // SQL.
                    DatabaseUtils.dropTable(database, "planactinst")
                    DatabaseUtils.dropIndexes(database, ActivityTable.tableName)

                    executeSqlQuietly(database, ActivityTable.createActivityDefinitionIndexSql)
                    executeSqlQuietly(database, ActivityTable.createPlanDefinitionIndexSql)
                    executeSqlQuietly(database, ActivityTable.createTimestampIndexSql)

                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.planInstLocalIdColumn + " integer")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.dayNameColumn + " text")
                }
                29 -> {
                    // These columns are named by plain strings rather than constants. Step 32
                    // later fills 'modified' and indexes 'timestamp' on this table using the same
                    // literal names.
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column timestamp integer")
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column modified integer")
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column deleted integer")
                }
                30, 31 -> {
                    // The club sync timestamp is cleared after the color column is added. Like 27
                    // and 28, this branch runs twice when an upgrade crosses both 30 and 31.
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.colorColumn + " text")
                    VelratoAppBase.syncPrefs().clearSyncTimestamp(ClubTable.tableName)
                }
                32 -> {
                    // One fixed millisecond value is used in two ways. It becomes the
                    // activity-definition sync timestamp, and it is also the 'modified' value
                    // written to every row of both definition tables.
                    val firstSync = 1394806823000L
                    VelratoAppBase.syncPrefs().setSyncTimestamp(firstSync, ActivityDefinitionTable.tableName)

                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column modified integer")
                    val defAdditionalFields = ContentValues()
                    defAdditionalFields.put("modified", firstSync)
                    // A null where clause updates every row. The plan-definition update below
                    // reuses the same ContentValues and writes into the 'modified' column that
                    // step 29 added to that table.
                    database.update(ActivityDefinitionTable.tableName, defAdditionalFields, null, null)
                    DatabaseUtils.addIndex(database, ActivityDefinitionTable.tableName, "modified")

                    database.update(PlanDefinitionTable.tableName, defAdditionalFields, null, null)
                    DatabaseUtils.addIndex(database, PlanDefinitionTable.tableName, "modified")

                    DatabaseUtils.addIndex(database, PlanDefinitionTable.tableName, "timestamp")
                    DatabaseUtils.addIndex(database, PlanDefinitionTable.tableName, "lastused")
                    DatabaseUtils.addIndex(database, PlanDefinitionTable.tableName, PlanDefinitionTable.remoteIdColumn)
                }
                35 -> {
                    // BannerTable's onCreate, like the other onCreate and DatabaseUtils calls in
                    // these steps, is not wrapped by executeSqlQuietly, so any exception it throws
                    // is not caught inside migrateDatabase.
                    BannerTable().onCreate(database)

                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.categoryColumn + " text")
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.flagColumn + " integer")

                    DatabaseUtils.addIndex(database, ActivityDefinitionTable.tableName, ActivityDefinitionTable.remoteIdColumn)
                    DatabaseUtils.addIndex(database, ActivityDefinitionTable.tableName, ActivityDefinitionTable.userIdColumn)
                    DatabaseUtils.addIndex(database, ActivityDefinitionTable.tableName, ActivityDefinitionTable.flagColumn)
                }
                37 -> {
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.tagsColumn + " text")
                }
                39 -> {
                    // Two tables are dropped by literal name and nothing replaces them at this
                    // version. ClubEventTable is created later, through getTablesForVersion at
                    // 102.
                    DatabaseUtils.dropTable(database, "clubevent")
                    DatabaseUtils.dropTable(database, "clubeventschedule")
                }
                40 -> {
                    BodyMetricDefinitionTable().onCreate(database)
                }
                41 -> {
                    // The plan-definition sync timestamp is cleared in the same step that adds the
                    // lastUsed column and its index.
                    VelratoAppBase.syncPrefs().clearSyncTimestamp(PlanDefinitionTable.tableName)
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column " + PlanDefinitionTable.lastUsedColumn + " integer")
                    DatabaseUtils.addIndex(database, PlanDefinitionTable.tableName, PlanDefinitionTable.lastUsedColumn)
                }
                42, 43 -> {
                    // This branch is shared by 42 and 43 and adds five text columns for club
                    // contact details. Crossing both versions repeats these ALTERs, and the
                    // repeated ones fail, are logged and are skipped.
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.addressColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.phoneColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.facebookColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.emailColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.websiteColumn + " TEXT")
                }
                44 -> {
                    SocialUpdateTable().onCreate(database)
                    GroupTable().onCreate(database)
                    UserTable().onCreate(database)
                }
                45 -> {
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.nameColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.descriptionColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.clubIdColumn + " TEXT")
                }
                46 -> {
                    // For a database starting at 45, this is the only time this column is added.
                    // For one starting lower, step 45 has already added it, so this ALTER fails
                    // and is logged.
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.clubIdColumn + " TEXT")
                }
                47 -> {
                    NavigationItemTable().onCreate(database)
                }
                48 -> {
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.subscriptionColumn + " integer")
                    // The club timestamp is set to 0 rather than cleared. Steps 49 and 54 do the
                    // same after they add club columns.
                    VelratoAppBase.syncPrefs().setSyncTimestamp(0, ClubTable.tableName)
                }
                49 -> {
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.isVisibleColumn + " INTEGER")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.clientIdColumn + " TEXT")
                    VelratoAppBase.syncPrefs().setSyncTimestamp(0, ClubTable.tableName)
                    VelratoAppBase.syncPrefs().setSyncTimestamp(0, NavigationItemTable.tableName)
                }
                50 -> {
                    executeSqlQuietly(database, "alter table " + NavigationItemTable.tableName + " add column " + NavigationItemTable.userIdColumn + " INTEGER")
                    // WHERE 1 matches every row, so all existing navigation items receive the
                    // stored profile user id. If the 'profile.userid' preference is missing, 0 is
                    // written. The id is joined into the SQL string as an integer.
                    executeSqlQuietly(database, "UPDATE " + NavigationItemTable.tableName + " SET " + NavigationItemTable.userIdColumn + " = " + VelratoAppBase.velratoPrefs().sharedPreferences.getInt("profile.userid", 0) + " WHERE 1")
                }
                51 -> {
                    VelratoAppBase.syncPrefs().setSyncTimestamp(0, ActivityDefinitionTable.tableName)
                }
                52 -> {
                    VelratoAppBase.syncPrefs().setSyncTimestamp(0, BodyMetricTable.tableName)
                }
                53 -> {
                    // The selected period setting is reset to 0. Step 130 later shifts any stored
                    // value up by one, so a value written here becomes 1 after both steps have
                    // run.
                    VelratoAppBase.velratoPrefs().setInt(0, "usersettings.selected_period")
                }
                54 -> {
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.termsUrlColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.privacyUrlColumn + " TEXT")
                    VelratoAppBase.syncPrefs().setSyncTimestamp(0, ClubTable.tableName)
                }
                55 -> {
                    // NOT NULL with DEFAULT(1) lets SQLite add the column to a table that already
                    // holds rows, and each existing body metric receives 1.
                    executeSqlQuietly(database, "alter table " + BodyMetricTable.tableName + " add column " + BodyMetricTable.defaultColumn + " INTEGER NOT NULL DEFAULT(1)")
                }
                56 -> {
                    // From this step on, sync resets go through CommonSyncTimestampTracker options
                    // instead of clearing syncPrefs entries by table name.
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                }
                62 -> {
                    // All fitgroup rows are deleted before a NOT NULL column with default 0 is
                    // added. Step 79 later drops this table and rebuilds it through GroupTable.
                    executeSqlQuietly(database, "DELETE FROM fitgroup")
                    executeSqlQuietly(database, "alter table fitgroup add column pending_invitation INTEGER NOT NULL DEFAULT(0)")
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
                }
                64 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                }
                65 -> {
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.setTypeColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.externalOriginColumn + " TEXT")
                }
                66 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                67 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                }
                68 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.BANNER)

                    ClubFeatureTable().onCreate(database)
                    CustomHomeScreenSettingsTable().onCreate(database)
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.isPremiumColumn + " INTEGER")
                }
                69 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    AchievementDefinitionTable().onCreate(database)
                    AchievementInstanceTable().onCreate(database)
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.externalActivityIdColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ClubTable.tableName + " add column " + ClubTable.shortNameColumn + " TEXT")
                }
                70 -> {
                    // Version 70 discards every stored plan definition. The table is dropped and
                    // rebuilt from PlanDefinitionTable, activities gain local and remote
                    // plan-definition id columns, and all three plan-definition trackers are
                    // cleared.
                    val planDefinition = PlanDefinitionTable.tableName
                    DatabaseUtils.dropTable(database, planDefinition)
                    PlanDefinitionTable().onCreate(database)
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.planDefinitionLocalIdColumn + " INTEGER")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.planDefinitionIdColumn + " INTEGER")
                    executeSqlQuietly(database, ActivityDefinitionTable.createIndexSql)

                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                }
                71 -> {
                    // Afterwards for specific apps only
                    if (listOf("exampletrainer", "sportyx", "lijfstijl", "evitazorg").contains(BuildFlavourConfig.flavour)) {
                        val planDefinition = PlanDefinitionTable.tableName
                        DatabaseUtils.dropTable(database, planDefinition)
                        PlanDefinitionTable().onCreate(database)
                        executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.planDefinitionLocalIdColumn + " INTEGER")
                        executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.planDefinitionIdColumn + " INTEGER")
                        executeSqlQuietly(database, ActivityDefinitionTable.createIndexSql)

                        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    } else {
                        if (!hasCoachingFeatures()) {
                            NotificationTable().onCreate(database)
                            // Any error it reports is logged.
                            DeviceRegistrationDataMapper().refreshTokenAsync().subscribe(Actions.empty<Any, Any, Any, Any, Any, Any, Any, Any, Any>(), { Logger.logException(it) })
                        }
                    }
                }
                72 -> {
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.userIdColumn + " INTEGER")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.instRestPeriodColumn + " INTEGER")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.instRestAfterExerciseColumn + " INTEGER")

                    executeSqlQuietly(database, "alter table " + BodyMetricTable.tableName + " add column " + BodyMetricTable.userIdColumn + " INTEGER")

                    // Activity rows receive the stored user id only where their timestamp is not
                    // null, while every body metric row receives it. In both cases a missing
                    // 'profile.userid' preference writes 0.
                    executeSqlQuietly(database, "UPDATE ${ActivityTable.tableName} SET ${ActivityTable.userIdColumn} = ${VelratoAppBase.velratoPrefs().sharedPreferences.getInt("profile.userid", 0)} WHERE ${ActivityTable.timestampColumn} IS NOT NULL")
                    executeSqlQuietly(database, "UPDATE ${BodyMetricTable.tableName} SET ${BodyMetricTable.userIdColumn} = ${VelratoAppBase.velratoPrefs().sharedPreferences.getInt("profile.userid", 0)}")

                    if (!hasCoachingFeatures()) {
                        // These statements call database.execSQL directly rather than
                        // executeSqlQuietly, so a failing statement throws out of migrateDatabase
                        // instead of being logged.
                        arrayOf(ActivityTable.createUserIdIndexSql).forEach { database.execSQL(it) }
                        arrayOf(BodyMetricTable.createIndexSql).forEach { database.execSQL(it) }
                        PlanInstanceTable().onCreate(database)
                    }
                }
                73 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                74 -> {
                    CheckInBarcodeTable().onCreate(database)
                }
                75 -> {
                    // The table is dropped by literal name, rebuilt through PlanInstanceTable, and
                    // PLAN_INSTANCE is cleared, so all stored plan instances are discarded.
                    DatabaseUtils.dropTable(database, "plan_instance")
                    PlanInstanceTable().onCreate(database)

                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_INSTANCE)
                }
                76 -> {
                    // coachNote uses NOT NULL DEFAULT 0 so existing rows can take the column. The
                    // new restsAfterSets column is then filled with five comma-joined copies of
                    // each row's rest period, so a rest period of 60 becomes '60,60,60,60,60'.
                    // Rows whose rest period is NULL keep NULL.
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.coachNoteColumn + " INTEGER NOT NULL DEFAULT 0")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.secondsInSetsColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.restsAfterSetsColumn + " TEXT")

                    // fill restsAfterSets column with existing values from restPeriodColumn
                    executeSqlQuietly(database, " UPDATE ${ActivityTable.tableName} SET ${ActivityTable.restsAfterSetsColumn} = " +
                            "${ActivityTable.restPeriodColumn} || ',' || " +
                            "${ActivityTable.restPeriodColumn} || ',' || " +
                            "${ActivityTable.restPeriodColumn} || ',' || " +
                            "${ActivityTable.restPeriodColumn} || ',' || " +
                            "${ActivityTable.restPeriodColumn} WHERE " +
                            "${ActivityTable.restPeriodColumn} IS NOT NULL")

                    // isDeleted defaults to 0 for existing definitions. The UPDATE that follows
                    // fills imageUrl only, leaving the new iconUrl column NULL.
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.isDeletedColumn + " INTEGER NOT NULL DEFAULT 0")
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.iconUrlColumn + " TEXT")
                    executeSqlQuietly(database, "alter table " + ActivityDefinitionTable.tableName + " add column " + ActivityDefinitionTable.imageUrlColumn + " TEXT")
                    // fill imageUrl column with the old icon value
                    executeSqlQuietly(database, " UPDATE ${ActivityDefinitionTable.tableName} SET ${ActivityDefinitionTable.imageUrlColumn} = " +
                            "${ActivityDefinitionTable.iconColumn} WHERE " +
                            "${ActivityDefinitionTable.iconColumn} IS NOT NULL")
                }
                77 -> {
                    // Social updates are discarded by dropping the table and recreating it from
                    // SocialUpdateTable, before activities gain the linked-to-next flag.
                    DatabaseUtils.dropTable(database, SocialUpdateTable.tableName)
                    SocialUpdateTable().onCreate(database)

                    executeSqlQuietly(database, "alter table " + ActivityTable.tableName + " add column " + ActivityTable.linkedToNextInOrderColumn + " INTEGER NOT NULL DEFAULT 0")
                }
                79 -> {
                    // fitgroup is dropped by literal name and rebuilt through GroupTable, and the
                    // groups tracker is cleared. Step 62 earlier altered this same table.
                    DatabaseUtils.dropTable(database, "fitgroup")
                    GroupTable().onCreate(database)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.GROUPS)
                }
                80 -> {
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column " + PlanDefinitionTable.descriptionColumn + " TEXT")
                }
                86, 87 -> {
                    // This adds the privacy column that step 141's staff-plan delete later filters
                    // on. The branch is shared by 86 and 87, so an upgrade through both versions
                    // runs it twice.
                    executeSqlQuietly(database, "alter table " + PlanDefinitionTable.tableName + " add column " + PlanDefinitionTable.privacyColumn + " INTEGER")

                    // This runs only when the target version is 87 or lower. An upgrade from 85 to
                    // 87 writes 5 in both passes, while one from 85 to 90 never writes it.
                    if (newVersion <= 87) {
                        // reset database tables version to 5
                        VelratoAppBase.velratoPrefs().setInt(5, "database_tables_version")
                    }
                }
                92 -> {
                    // The stored workout filter level moves down by one, for example 3 becomes 2.
                    // It is read through ActivityDefinitionUtils.getIntSetting with default 0 and
                    // written back through velratoPrefs.
                    val workoutFilterLevel = ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "usersettings.workout_filter_level", 0)
                    VelratoAppBase.velratoPrefs().setInt(workoutFilterLevel - 1, "usersettings.workout_filter_level")
                }
                95 -> {
                    val workoutReminderTime = ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "usersettings.reminder.workout.hourofday", 0)
                    val workoutReminderMinute = VelratoAppBase.velratoPrefs().getInt("usersettings.reminder.workout.minute", 0)

                    // Only users whose reminder is still at 9:00 are moved. nextInt(13) gives 0 to
                    // 12, and times 5 that is a minute offset of 0 to 60 in steps of 5, so the new
                    // time lies between 16:00 and 17:00. A draw of 7 yields 16:35, and a draw of
                    // 12 yields 60, which the check below turns into 17:00.
                    if (workoutReminderTime == 9 && workoutReminderMinute == 0) {
                        val rnd = Random()
                        val randomMinuteOffset = rnd.nextInt(13) * 5
                        var hourOfTheDay = 16
                        var minute = randomMinuteOffset + 0

                        // check for 60 minutes (-> time should be 17pm instead of 16pm and 60 minutes)
                        if (randomMinuteOffset == 60) {
                            hourOfTheDay = 17
                            minute = 0
                        }

                        VelratoAppBase.velratoPrefs().setInt(hourOfTheDay, "usersettings.reminder.workout.hourofday")
                        VelratoAppBase.velratoPrefs().setInt(minute, "usersettings.reminder.workout.minute")
                    }
                }
                96 -> {
                    // Both plan-definition trackers are set to one fixed moment rather than
                    // cleared. The value is multiplied by 1000 before it is passed to
                    // Timestamp.fromMillis, and step 98 repeats the same two assignments.
                    val billGatesInMillis = 1543665600L * 1000L
                    val nov2018Timestamp = Timestamp.fromMillis(billGatesInMillis)
                    CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE, nov2018Timestamp)
                    CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB, nov2018Timestamp)
                }
                97 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                98 -> {
                    val billGatesInMillis = 1543665600L * 1000L
                    val nov2018Timestamp = Timestamp.fromMillis(billGatesInMillis)
                    CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE, nov2018Timestamp)
                    CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB, nov2018Timestamp)
                }
                105 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_USED)
                }
                109 -> {
                    val tableName = PlanDefinitionTable.tableName
                    // Every club plan is also marked as mine, and then the 'mine' tracker is
                    // cleared.
                    executeSqlQuietly(database, "UPDATE $tableName SET ${PlanDefinitionTable.isMineColumn} = 1 WHERE ${PlanDefinitionTable.isClubColumn} = 1")
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                }
                112 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                113 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                116 -> {
                    // The display density preference is removed entirely rather than reset to a
                    // value.
                    VelratoAppBase.velratoPrefs().removeKey("usersettings.activity_list_item_display_density_option")
                }
                117 -> {
                    val prefs = VelratoAppBase.velratoPrefs()
                    // The flag is true only for a logged-in user with 'profile.prouser' set and a
                    // recent enough 'profile.lastupdate'. A missing last update reads as 0, so the
                    // elapsed time equals the current epoch millis and the result is false.
                    val userPrefs = VelratoAppBase.velratoPrefs()
                    // pro membership counts only when the profile was updated within the last 30 days
                    prefs.setBoolean(
                        "member.pro",
                        userPrefs.isLoggedIn() && userPrefs.getBoolean("profile.prouser") &&
                            System.currentTimeMillis() - userPrefs.getLong("profile.lastupdate", 0L) < 2592000000L
                    )
                }
                118 -> {
                    // Unlike the clears around it, this step sets the activity tracker to the
                    // value returned by Timestamp.offsetInDays(-90).
                    CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY, Timestamp.offsetInDays(-90))
                }
                119 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                123 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
                }
                124 -> {
                    if (hasCoachingFeatures()) {
                        // Coaching builds delete the stored device token at this step, and other
                        // builds leave it in place.
                        DeviceRegistrationDataMapper.deleteToken()
                    }
                }
                125 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                130 -> {
                    // A stored selected period is shifted up by one, for example 0 becomes 1. A
                    // missing setting and a stored -1 both read as -1 and are left unchanged.
                    val selectedPeriod = ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "usersettings.selected_period", -1)
                    if (selectedPeriod != -1) {
                        VelratoAppBase.velratoPrefs().setInt(selectedPeriod + 1, "usersettings.selected_period")
                    }
                }
                138 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                140 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND)
                }
                141 -> {
                    // Only non-coaching builds delete plan definitions whose privacy equals
                    // Privacy.STAFF's technical value. PLAN_DEFINITION_USED is cleared only if
                    // executeSqlAndCountChanges reports at least one deleted row, and a failed
                    // delete reports 0 and clears nothing.
                    if (!hasCoachingFeatures()) {
                        val tableName = PlanDefinitionTable.tableName
                        val privacyColumn = PlanDefinitionTable.privacyColumn
                        val staffPrivacyValue = Privacy.STAFF.technicalValue
                        val planDeleteQuery = "DELETE FROM $tableName WHERE $privacyColumn = $staffPrivacyValue"
                        if (executeSqlAndCountChanges(database, planDeleteQuery) > 0) {
                            CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_USED)
                        }
                    }
                }
                145 -> {
                    // Delete local-only activities that are duplicated on definition, user and timestamp
                    val table = ActivityTable.tableName
                    // Rows are grouped by local definition id, remote definition id, user id and
                    // timestamp, and SQLite treats NULLs in GROUP BY as equal. In each group the
                    // lowest rowid survives, and other rows are removed only when their remote id
                    // is NULL. For example, rowids 5 (remote id set), 7 and 9 (both NULL) keep 5
                    // and delete 7 and 9, while rowids 3 (NULL) and 6 (remote id set) keep both.
                    val rId = ActivityTable.remoteIdColumn
                    val def = ActivityTable.activityDefinitionLocalIdColumn
                    val defId = ActivityTable.activityDefinitionIdColumn
                    val uId = ActivityTable.userIdColumn
                    val ts = ActivityTable.timestampColumn
                    executeSqlQuietly(
                        database,
                        "DELETE FROM $table\n" +
                            "    WHERE $rId IS NULL \n" +
                            "    AND rowid NOT IN (\n" +
                            "        SELECT MIN(rowid)\n" +
                            "        FROM $table\n" +
                            "        GROUP BY $def, $defId, $uId, $ts\n" +
                            "    )"
                    )
                }
                146 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                }
                147 -> {
                    CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                }
                152 -> {
                    // Non-coaching builds clear the club and mine plan trackers. Coaching builds
                    // do nothing in this branch, though getTablesForVersion still creates
                    // HabitStreakUpdateTable for version 152 in every build.
                    if (!hasCoachingFeatures()) {
                        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                    }
                }
                else -> {
                    // Versions with no branch, including those handled only in getTablesForVersion
                    // such as 126 and 153, just log this message.
                    Logger.logMessage("onUpgrade: hit default branch!", "VelratoDB")
                }
            }
        }

        // The commit is marked only after every step in the range has run, and endTransaction then
        // applies all of the migration's changes together.
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    /**
     * The value comes from a boolean resource, so for an installed build every branch that checks
     * it picks the same side on each call.
     */
    fun hasCoachingFeatures(): Boolean {
        return context.resources.getBoolean(R.bool.has_coaching_features)
    }

    /**
     * The schema version is logged each time the database opens, after the base class has handled
     * the open.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.logMessage("onOpen: version=" + db.version)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The base class runs first. After that, an upgrade goes through migrateDatabase. The else
        // branch, taken whenever newVersion is not above oldVersion, drops the plan-definition,
        // activity-definition, activity-instruction, activity and body-metric tables and calls
        // onCreate on the same database, and tables outside those five are not dropped.
        super.onUpgrade(db, oldVersion, newVersion)
        if (newVersion > oldVersion) {
            migrateDatabase(db, oldVersion, newVersion)
        } else { // downgrade
            Logger.logMessage("Drop database")
            db.apply {
                execSQL("drop table if exists ${PlanDefinitionTable.tableName}")
                execSQL("drop table if exists ${ActivityDefinitionTable.tableName}")
                execSQL("drop table if exists ${ActivityInstructionTable.tableName}")
                execSQL("drop table if exists ${ActivityTable.tableName}")
                execSQL("drop table if exists ${BodyMetricTable.tableName}")
                onCreate(this)
            }
        }
    }

    companion object {
        /**
         * Runs one statement and logs any exception instead of throwing, so migration steps
         * continue past statements that fail, such as adding a column that already exists. The
         * caller is not told whether the statement ran.
         */
        @JvmStatic
        fun executeSqlQuietly(database: SQLiteDatabase, sql: String) {
            try {
                database.execSQL(sql)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        /**
         * Returns how many rows the statement changed, read with SQLite's changes() on the same
         * database right after execSQL. A DELETE that removes three rows returns 3. An exception
         * from either statement is logged and yields 0, and use closes the compiled count
         * statement even if the query throws.
         */
        @JvmStatic
        fun executeSqlAndCountChanges(database: SQLiteDatabase, sql: String): Int {
            var numberOfChanges = 0
            try {
                database.execSQL(sql)
                val sqlCountChanges = "SELECT changes()"
                val query = database.compileStatement(sqlCountChanges)
                numberOfChanges = query.use { it.simpleQueryForLong().toInt() }
            } catch (e: Exception) {
                Logger.logException(e)
            }
            return numberOfChanges
        }
    }
}
