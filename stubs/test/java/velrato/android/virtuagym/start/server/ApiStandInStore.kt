// Stand-in for the app's REST server (its accounts and data): the in-memory store behind
// ApiServerStandIn. Written from the app's requesters, request bodies and json models.
package velrato.android.virtuagym.start.server

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/** One account: the user record the app reads from user/current plus what the server keeps. */
class StandInAccount(val id: Long, var password: String, val user: JSONObject) {
    var failedLogins = 0
    var lockedUntilMillis = 0L
    var pro = false

    /** install_guid -> device_name of the installs this account is logged in on. */
    val installs = LinkedHashMap<String, String>()

    /** How many verification e-mails were asked for. */
    var verificationEmails = 0

    /** The code the account deletion screen must send back; made on request. */
    var deletionCode: Int? = null

    val email: String get() = user.optString("email")
}

/** The in-memory data of the stand-in. Every access goes through ApiServerStandIn's lock. */
class ApiStandInStore {
    private val ids = AtomicLong(1000)

    val accounts = LinkedHashMap<Long, StandInAccount>()
    val tokens = HashMap<String, Long>()
    val clubs = LinkedHashMap<Long, JSONObject>()
    val clubAppSettings = HashMap<Long, JSONObject>()
    val clubGoals = HashMap<Long, MutableList<JSONObject>>()

    /** club id -> member id -> member record (user_id, active, invite code). */
    val clubMembers = HashMap<Long, LinkedHashMap<Long, JSONObject>>()

    /** Install limit per club for branded-app logins; clubs without one have no limit. */
    val deviceLimits = HashMap<Long, Int>()

    /** Per-user collections (activities, plans, food, body metrics, habits, ...): name -> id -> item. */
    val userItems = HashMap<Long, HashMap<String, LinkedHashMap<Long, JSONObject>>>()

    /** Items everyone reads (social updates, messages, groups, challenges): name -> id -> item. */
    val sharedItems = HashMap<String, LinkedHashMap<Long, JSONObject>>()

    /** Habits per user, by guid. */
    val habits = HashMap<Long, LinkedHashMap<String, JSONObject>>()

    /** Flexible schedule events by id, with their bookings and waiting list. */
    val events = LinkedHashMap<String, JSONObject>()

    /** Settings (key -> 0/1) per user id. */
    val settings = HashMap<Long, JSONObject>()

    /** Users each user follows, and users each user liked: user id -> user ids. */
    val follows = HashMap<Long, MutableSet<Long>>()
    val likes = HashMap<Long, MutableSet<Long>>()

    /** Privacy settings per user id. */
    val privacy = HashMap<Long, JSONObject>()

    /** Uploaded image files by their stored name. */
    val images = HashMap<String, ByteArray>()

    /** Purchases as sent; none is ever verified. */
    val purchases = ArrayList<JSONObject>()

    fun nextId(): Long = ids.incrementAndGet()

    fun nowSeconds(): Long = System.currentTimeMillis() / 1000

    fun accountByEmail(email: String?): StandInAccount? =
        accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun createAccount(email: String, password: String, body: JSONObject): StandInAccount {
        val id = nextId()
        val user = JSONObject()
            .put("id", id)
            .put("email", email)
            .put("username", email.substringBefore('@'))
            .put("username_url", email.substringBefore('@'))
            .put("user_avatar", "")
            .put("cover_photo", "")
            .put("language", body.optString("lang", "en"))
            .put("timezone", body.optString("timezone", "UTC"))
            .put("activated", 0)
            .put("pro", 0)
            .put("club_ids", JSONArray())
            .put("timestamp_edit", nowSeconds())
        val account = StandInAccount(id, password, user)
        accounts[id] = account
        return account
    }

    fun deleteAccount(account: StandInAccount) {
        accounts.remove(account.id)
        tokens.values.removeAll { it == account.id }
        userItems.remove(account.id)
        privacy.remove(account.id)
        settings.remove(account.id)
        clubMembers.values.forEach { members -> members.values.removeAll { it.optLong("user_id") == account.id } }
    }

    /**
     * The user record as the app reads it, with the active club memberships: pro only when a test
     * marked the account, and never pro through a club.
     */
    fun userJson(account: StandInAccount): JSONObject {
        val memberships = JSONArray()
        clubMembers.values.flatMap { it.values }.filter { it.optLong("user_id") == account.id && it.optInt("active") == 1 }
            .forEach {
                memberships.put(JSONObject().put("member_id", it.getLong("member_id")).put("club_id", it.getLong("club_id"))
                    .put("super_club_id", 0).put("external_member_id", "").put("own_member_id", "").put("member_pro", 0))
            }
        return JSONObject(account.user.toString()).put("pro", if (account.pro) 1 else 0).put("member_ids", memberships)
    }

    fun userClubIds(account: StandInAccount): List<Long> {
        val ids = account.user.optJSONArray("club_ids") ?: return emptyList()
        return (0 until ids.length()).map { ids.getLong(it) }
    }

    fun addUserToClub(account: StandInAccount, clubId: Long) {
        if (clubId !in userClubIds(account)) {
            account.user.getJSONArray("club_ids").put(clubId)
            account.user.put("timestamp_edit", nowSeconds())
        }
        val members = clubMembers.getOrPut(clubId) { LinkedHashMap() }
        if (members.values.none { it.optLong("user_id") == account.id }) {
            val memberId = nextId()
            members[memberId] = JSONObject()
                .put("member_id", memberId)
                .put("club_id", clubId)
                .put("user_id", account.id)
                .put("active", 1)
        }
    }

    fun userCollection(account: StandInAccount, name: String): LinkedHashMap<Long, JSONObject> =
        userItems.getOrPut(account.id) { HashMap() }.getOrPut(name) { LinkedHashMap() }

    fun sharedCollection(name: String): LinkedHashMap<Long, JSONObject> =
        sharedItems.getOrPut(name) { LinkedHashMap() }

    /**
     * Keeps what was sent: a new item gets an id, an existing one takes the sent fields over its
     * stored ones. The sent edit time is kept; without one the server's time is stamped.
     */
    fun putItem(items: LinkedHashMap<Long, JSONObject>, id: Long?, body: JSONObject, ownerId: Long, idKey: String = "id"): JSONObject {
        val itemId = id?.takeIf { it > 0 } ?: body.optLong(idKey).takeIf { it > 0 && it in items } ?: nextId()
        val item = items[itemId] ?: JSONObject().put("user_id", ownerId)
        body.keys().forEach { key -> item.put(key, body.get(key)) }
        item.put(idKey, itemId)
        if (!body.has("timestamp_edit")) item.put("timestamp_edit", nowSeconds())
        items[itemId] = item
        return item
    }

    fun newGuid(): String = UUID.randomUUID().toString()
}
