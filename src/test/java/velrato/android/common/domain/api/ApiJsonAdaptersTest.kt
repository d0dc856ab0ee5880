/*
 * Checks the JSON adapters of several API models directly, with no Android runtime. Adapters from
 * Moshi must round-trip models, map property names to the server's field names, fill defaults for
 * missing optional fields and skip unknown keys. They must also throw JsonDataException when a
 * required field is absent or a non-null value is null. One model goes through LoganSquare
 * instead, and must round-trip its set fields and leave the unset one null.
 */
package velrato.android.common.domain.api

import com.bluelinelabs.logansquare.LoganSquare
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountClubJsonModel
import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonModel
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import velrato.android.common.domain.api.comment.requestbody.CommentRequestBody
import velrato.android.common.domain.api.habit.response.HabitListGetResponse
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionJsonModel

class ApiJsonAdaptersTest {
    /**
     * Built once and shared by all tests; Moshi caches the adapters it creates.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun deleteAccountModelRoundTripsThroughItsAdapters() {
        val adapter = moshi.adapter(DeleteAccountJsonModel::class.java)
        val model = DeleteAccountJsonModel(listOf(DeleteAccountClubJsonModel(7, "Gym")), 1234)

        // Data-class equality makes the round trip compare every field, including the nested club
        // list.
        assertEquals(model, adapter.fromJson(adapter.toJson(model)))
    }

    @Test(expected = JsonDataException::class)
    fun deleteAccountModelWithoutVerificationCodeIsRejected() {
        // verification_code is required, so JSON with only clubs must throw.
        moshi.adapter(DeleteAccountJsonModel::class.java).fromJson("""{"clubs":[]}""")
    }

    @Test(expected = JsonDataException::class)
    fun nullClubNameInsideTheListIsRejected() {
        // The null sits inside a list element, so the non-null check must also apply to the nested
        // model.
        moshi.adapter(DeleteAccountJsonModel::class.java)
            .fromJson("""{"clubs":[{"club_id":1,"club_name":null}],"verification_code":1}""")
    }

    @Test
    fun clubMemberBodyUsesTheServerFieldNames() {
        val adapter = moshi.adapter(ClubMemberJsonRequestBody::class.java)
        // firstName is written as "firstname" and ownMemberId as "club_member_id", as the two
        // contains checks expect.
        val json = adapter.toJson(ClubMemberJsonRequestBody(firstName = "Ann", ownMemberId = "M-9"))

        assertEquals(true, json.contains("\"firstname\":\"Ann\""))
        assertEquals(true, json.contains("\"club_member_id\":\"M-9\""))
        // The unknown key is ignored rather than rejected, and fields missing from the JSON come
        // back null.
        val back = adapter.fromJson("""{"firstname":"Ann","club_member_id":"M-9","unknown":1}""")!!
        assertEquals("Ann", back.firstName)
        assertEquals("M-9", back.ownMemberId)
        assertNull(back.lastName)
    }

    @Test
    fun commentBodyWithoutCommentKeepsItsDefault() {
        val body = moshi.adapter(CommentRequestBody::class.java).fromJson("""{"images":["a1"]}""")!!

        // comment is missing from the JSON, so it takes its default of an empty string.
        assertEquals(CommentRequestBody("", listOf("a1")), body)
    }

    @Test
    fun trainingSessionLeavesOptionalFieldsAtTheirDefaultsAndNeedsItsGuid() {
        val adapter = moshi.adapter(TrainingSessionJsonModel::class.java)
        // Keys not given, such as pauses, stay at their defaults, while heart_rates and the start
        // times are explicitly null.
        val json = """{"guid":"g1","user_id":3,"perform_date":"2024-01-02","heart_rates":null,""" +
            """"timestamp_hr_started":null,"timestamp_updated":20,"timestamp_created":10,""" +
            """"timestamp_started":null,"activity_instances":[5,6]}"""

        val session = adapter.fromJson(json)!!
        assertEquals(listOf(5L, 6L), session.activity_instances)
        assertNull(session.pauses)
        assertEquals(session, adapter.fromJson(adapter.toJson(session)))
        try {
            // Only the guid key is removed, so the throw proves that this one field is required.
            // If parsing succeeds, the AssertionError is not caught by the JsonDataException
            // handler, and the test fails.
            adapter.fromJson(json.replace(""""guid":"g1",""", ""))
            throw AssertionError("a session without guid was accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun habitListWithoutDataIsEmptyButNeedsItsMeta() {
        val adapter = moshi.adapter(HabitListGetResponse::class.java)

        // A missing data key gives an empty list, while a missing meta key must throw.
        assertEquals(emptyList<Any>(), adapter.fromJson("""{"timestamp":5,"meta":{"page":2}}""")!!.data)
        try {
            adapter.fromJson("""{"data":[],"timestamp":5}""")
            throw AssertionError("a habit list without meta was accepted")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun bannerRoundTripsThroughItsLoganSquareMapper() {
        // valid_till is left unset, so the round trip can show that it stays null.
        val banner = BannerJsonModel().apply {
            id = 4
            club_id = 9
            title = "Summer"
            valid_from = 1700000000
        }

        val back = LoganSquare.parse(LoganSquare.serialize(banner), BannerJsonModel::class.java)

        assertEquals(4L, back.id)
        assertEquals(9L, back.club_id)
        assertEquals("Summer", back.title)
        assertEquals(1700000000L, back.valid_from)
        assertNull(back.valid_till)
    }
}
