package velrato.android.virtuagym.start

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.json.JSONObject
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.domain.sync.task.club.DownloadClubs
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.api.portal.request.CoachPortalApiRequestPost
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.server.ApiServerStandIn
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The set-up the tests share. */

/** The app database with only these tables, which the async database operations use while a test runs. */
class TablesDatabase(private vararg val only: DatabaseTable) : DatabaseHelper(AppStart.application()), TestRule {
    override fun getTables() = arrayListOf(*only)
    override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            AsyncDatabaseOperation.databaseHelper = this@TablesDatabase
            try {
                base.evaluate()
            } finally {
                AsyncDatabaseOperation.databaseHelper = null
                close()
            }
        }
    }
}

/** Runs the main looper (and lets background work go on) until the condition holds, for at most that long. */
fun settle(millis: Long = 10_000, until: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!until() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** A coach client "<firstName> Jansen" born 01-02-1990, living in the Netherlands. */
fun coachClient(
    firstName: String = "Anna", gender: Gender = Gender.FEMALE, clubId: Long = 5, remoteMemberId: Long? = null,
    remoteUserId: Long? = null, email: String? = "${firstName.lowercase()}@example.com", mobile: String? = null,
    streetName: String? = null, zipcode: String? = null, city: String? = null, isProActive: Boolean = false,
    proEndDate: Timestamp? = null, needsSync: Boolean = false, activatedAt: Timestamp? = null, ownId: String? = null
) = CoachClient(
    null, remoteMemberId, remoteUserId, clubId, 0.0f, 0.0f, null, firstName, mobile, email, null,
    "Jansen", "01-02-1990", "en", streetName, null, zipcode, city, "NL", gender,
    null, null, null, null, isProActive, null, proEndDate, null, true, needsSync, Timestamp.now(), activatedAt, ownId
)

/** Stores the client as the coach's selected one; gives the data mapper that stored it. */
fun selectCoachClient(client: CoachClient, mapper: CoachClientMapper = CoachClientMapper()) =
    CoachClientDataMapper().apply { coachClientMapper = mapper; save(client); onClientSaved(client) }

/** Stores an activity row (of definition 1, not modified, a plain set not linked to the next) with these values over it; gives its id. */
fun SQLiteDatabase.insertActivity(values: ContentValues.() -> Unit): Long =
    insert(ActivityTable.tableName, null, ContentValues().apply {
        put(ActivityTable.activityDefinitionLocalIdColumn, 1)
        put(ActivityTable.modifiedColumn, 0)
        put(ActivityTable.setTypeColumn, 0)
        put(ActivityTable.linkedToNextInOrderColumn, 0)
        values()
    })

/** Runs the main looper's due tasks until the condition holds, for at most that long. */
fun awaitUntil(millis: Long = 10_000, until: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!until() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Logs a strength exercise of that name (its definition stored under the time in seconds) for the user at that time, not done unless [done]. */
fun logStrengthActivity(userId: Int, name: String, timestamp: Long, reps: String, done: Boolean = false) {
    val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
    val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = timestamp / 1000; this.name = name }
    db.insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(definition))
    db.insertActivity {
        put(ActivityTable.activityDefinitionLocalIdColumn, definition.id)
        put(ActivityTable.userIdColumn, userId)
        put(ActivityTable.dirtyColumn, 0)
        put(ActivityTable.deletedColumn, 0)
        put(ActivityTable.doneColumn, if (done) 1 else 0)
        put(ActivityTable.timestampColumn, timestamp)
        put(ActivityTable.repsColumn, reps)
    }
}

/**
 * A new user as the program makes one: an account signed up on the server stand-in, a member of a
 * new club of that name there (none when null; with those features; its coach when [coach]; its
 * coach's portal, made by the coach sign-up's request, when [portal]).
 * [logIn] then logs in through the access form, whose login sync stores the profile, the
 * memberships, the primary club and its features, as on a device.
 */
class NewUser(clubName: String? = "Canal Gym", features: Map<String, Boolean> = ApiServerStandIn.DEFAULT_CLUB_FEATURES, coach: Boolean = false, portal: Boolean = false) {
    val email = "user${System.nanoTime()}@example.com"
    val account: JSONObject = AppStart.signUp(email)
    val id: Int = account.getInt("id")
    val clubId: Long? = clubName?.let { name ->
        AppStart.logIn(email)
        if (portal) return@let JSONObject(AppStart.apiRequester().executeApiRequest(CoachPortalApiRequestPost(name, "", "0-3", emptyList(), false))
            .toBlocking().value().responseBody).getJSONObject("result").getLong("id")
        AppStart.server.addClub(name, features = features).also { club ->
            AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, club)).toBlocking().value()
            if (coach) AppStart.server.addClubCoach(club, email)
        }
    }

    /** The user's member id in the club, as the server knows it. */
    val memberId: Long get() = AppStart.server.clubMembers(clubId!!).single { it.optInt("user_id") == id }.getLong("member_id")

    /** The screen that the access form opened on logging in. */
    var opened: Intent? = null

    /** Logs in through the access form and waits until the login sync it starts has ended; gives the sync's outcome. */
    fun logIn(): WorkInfo {
        val form = AppStart.launch()
        AppStart.online()
        form.findViewById<View>(R.id.login_button)!!.performClick()
        form.findViewById<RoundedCornersInputEditText>(R.id.email)!!.editText.setText(email)
        form.findViewById<RoundedCornersInputEditText>(R.id.password)!!.editText.setText("secret123")
        form.findViewById<View>(R.id.login_button)!!.performClick()
        return loginSyncEnd().also { opened = shadowOf(form).nextStartedActivity }
    }
}

/** The outcome of the login sync that the program started, once it has ended (or after 20 s). */
fun loginSyncEnd(): WorkInfo {
    val name = FitnessSyncWorkerType.LOGIN_SYNC.type.syncType.type
    fun info() = WorkManager.getInstance(AppStart.application()).getWorkInfosForUniqueWork(name).get().singleOrNull()
    settle(20_000) { info()?.state?.isFinished == true }
    return info() ?: error("the login started no login sync")
}

/** The logged-in user joins a new club of that name on the server stand-in; the login sync the program then runs makes it the primary club; gives its id. */
@JvmOverloads
fun joinNewClub(name: String, features: Map<String, Boolean> = ApiServerStandIn.DEFAULT_CLUB_FEATURES): Long {
    val clubId = AppStart.server.addClub(name, features = features)
    AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
    AppStart.application().syncWorkerManager.startSync(FitnessSyncWorkerType.LOGIN_SYNC.type)
    loginSyncEnd().let { check(it.state == WorkInfo.State.SUCCEEDED) { "the login sync failed: ${it.state} ${it.outputData}" } }
    return clubId
}

/** Logs a done walk of that many steps at noon of the day for the user, now, as on the device (the walking definition, 1, is stored once). */
fun logSteps(userId: Int, day: Timestamp, steps: Int) {
    val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
    db.insertWithOnConflict(ActivityDefinitionTable.tableName, null, ContentValues().apply {
        put(ActivityDefinitionTable.ID, 1)
        put(ActivityDefinitionTable.NAME, "Walking")
        put(ActivityDefinitionTable.TYPE, Type.CARDIO.ordinal)
        put(ActivityDefinitionTable.INTENSITY, 3.0)
    }, SQLiteDatabase.CONFLICT_IGNORE)
    db.insertActivity {
        put(ActivityTable.userIdColumn, userId)
        put(ActivityTable.timestampColumn, day.withTime(12, 0, 0).getMillis())
        put(ActivityTable.modifiedColumn, System.currentTimeMillis())
        put(ActivityTable.doneColumn, 1)
        put(ActivityTable.stepsColumn, steps)
    }
}

/**
 * A coach of a new club "Canal Coaching" (the coach's freemium portal when [freemium]) whose club
 * gave it these clients, with free library workouts of these names on the server, logged in through
 * the access form (see [NewUser]): the login sync brings the clients and the workouts in. [addClient] adds one on the server as the add-client screen does on another device.
 */
class ClubCoach(vararg clients: String, freemium: Boolean = false, libraryPlans: List<String> = emptyList()) {
    private val user = NewUser("Canal Coaching", coach = true, portal = freemium)
    val email = user.email
    val clubId: Long = user.clubId!!
    val memberId: Long = user.memberId
    private val coachApi = CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }

    init {
        clients.forEach { addClient(it) }
        libraryPlans.forEach { AppStart.server.addLibraryPlan(email, JSONObject().put("name", it).put("pro", 0)) }
        user.logIn().let { check(it.state == WorkInfo.State.SUCCEEDED) { "the coach's login sync failed: ${it.state} ${it.outputData}" } }
    }

    fun addClient(firstName: String) = runBlocking {
        val member = coachApi.clubMemberApi.createMember(clubId, CoachClientMapper().toJsonRequestBody(coachClient(firstName, clubId = clubId)), 1L)
        coachApi.clubMemberCoachesApi.assignCoach(clubId, member.body()!!.result!!.memberId!!, memberId)
    }
}

/** The app's club requester (v0 clubs). */
fun clubRequester() = ClubRequester().apply {
    apiClient = AppStart.apiClient()
    apiResponseParser = ClubV0ApiResponseParser()
    apiResponseParserSingle = ClubV0SingleApiResponseParser()
    clubMapper = ClubMapper().apply { clubFeatureMapper = ClubFeatureMapper() }
    userDetails = UserDetails()
}

/** Stores the user's clubs from the server as the club sync does (the primary one reaches the prefs). */
fun downloadClubs(requester: ClubRequester = clubRequester()) {
    Single.create(DownloadClubs().apply {
        clubRequester = requester
        clubDataMapper = ClubDataMapper().apply { clubPrefsDataMapper = ClubPrefsDataMapper() }
        clubFeatureDataMapper = ClubFeatureDataMapper()
        clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
        userDetails = UserDetails()
    }).timeout(10, TimeUnit.SECONDS).toBlocking().value()
}

/** The first Compose semantics node under [view] that passes [test], in the merged tree when [merged]. */
fun semanticsNode(view: View, merged: Boolean = false, test: (SemanticsNode) -> Boolean): SemanticsNode? {
    fun find(node: SemanticsNode): SemanticsNode? = if (test(node)) node else node.children.firstNotNullOfOrNull { find(it) }
    if (view is ViewRootForTest) {
        find(if (merged) view.semanticsOwner.rootSemanticsNode else view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) semanticsNode(view.getChildAt(i), merged, test)?.let { return it }
    return null
}

/** The screens a test opens through [open], destroyed after it: a live recomposer would keep later Compose screens from being laid out. */
class OpenedScreens : org.junit.rules.ExternalResource() {
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<out android.app.Activity>>()

    fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent): T =
        org.robolectric.Robolectric.buildActivity(type, android.content.Intent(intent).setClass(AppStart.application(), type)).setup().also { opened.add(it) }.get()

    override fun after() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
