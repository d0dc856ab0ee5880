package velrato.android.virtuagym.data.injection

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The program injects its own screens: the components the application sets in the injector. */
@RunWith(RobolectricTestRunner::class)
class InjectorTest {

    @Test
    fun theGroupOverviewIsInjectedByTheProgramAndListsTheGroupsOfTheUsersClub() {
        val email = "member${System.nanoTime()}@example.com"
        AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Harbour Gym")
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners"))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Evening yoga"))
        AppStart.online()

        val activity = AppStart.launch(GroupOverviewActivity::class.java.name)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val end = System.currentTimeMillis() + 10_000
        while (names(list).size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(listOf("Evening yoga", "Morning runners"), names(list).sorted())
    }

    /** The coaching tables, which this build's app database leaves out (it has no coaching features). */
    private class CoachingDatabase : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(CoachClientTable(), MemberPermissionsTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    @Test
    fun theCoachsClientListIsInjectedByTheProgramAndListsTheClients() {
        val email = "coach${System.nanoTime()}@example.com"
        AppStart.application()
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.setInt(account.getInt("id"), "profile.userid")
        val database = CoachingDatabase()
        AsyncDatabaseOperation.databaseHelper = database
        try {
            CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }.save(CoachClient(
                null, null, null, 1L, 0.0f, 0.0f, null, "Anna", null, "anna@example.com", null,
                "Jansen", "01-02-1990", "en", null, null, null, null, "NL", Gender.FEMALE,
                null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
            ))

            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CoachHomeClientListFragment()).commitNow()
            val end = System.currentTimeMillis() + 10_000
            while (!AppStart.screenText(activity).contains("Anna Jansen") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(AppStart.screenText(activity).contains("Anna Jansen"))
        } finally {
            AsyncDatabaseOperation.databaseHelper = null
            database.close()
        }
    }

    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.group_title)!!.text.toString() }
}
