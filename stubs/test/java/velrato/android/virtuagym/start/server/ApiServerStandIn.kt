// Stand-in for the app's REST server, which can't be had here. Runs on the JDK's HTTP server on a
// free loopback port over an in-memory store (ApiStandInStore). Answers in the envelopes the app's
// parsers read: v0 {statuscode, statusmessage, result_count, timestamp (s), result}, v1 {status
// {results_remaining, next_page}, timestamp (ms), result}; errors carry statuscode, statusmessage and
// message. Every account is without pro until a test calls markPro; purchases are never verified.
// Paths under /api/v0/ or /api/v1/ (Retrofit: /api/ + its own v0/v1): PUT user (sign-up); user/current
// GET (login: basic auth or bearer token; branded installs, 428) and PUT; PUT user/current/email and
// user/current/clubs; GET/PUT user/current/delete; POST user/{id}/send_verification_email;
// PUT google_iab_payment; POST iban/validate; POST club (a new coach's portal, a freemium coaching club with the coach its coach and admin; path chosen here); POST image (multipart upload); GET club, club/app_settings, club/{id}, club/{id}/goals, content_banners;
// club/{id}/member/{member}[/invite/code | /invite/email (POST)]; POST club/{id}/member/activate_user (no login); club/{id}/schedule/...; GET user/current/club_events (the booked events); GET achievement/definition and achievement/instance; PUT user/current/device (push token); update (?challenge_id) and message [/{id}[/like | /likers |
// /comment[/{cid}/like] | /full]] (a new message's group_id / target_user_id in the query); PUT comment/{id}/like; group and challenge [/joined | /{id}[/join | /members | /ranking]]; habit[/{guid}];
// per-user items: activity/instance, activity/definition, plan/instance, food, food/plan,
// food/definition, bodymetric [/{id}]; GET/PUT user/current/privacy and user/current/settings;
// GET user/{id}/profile, PUT user/{id}/follow and user/{id}/like, GET user/{id}/likers; GET user/{id}/food/history?days (daily food totals); POST food/barcode (the foods with that barcode); GET user/search?q (by display name);
// GET v1/club/search (clubs inside lat_ne/lat_sw/lng_ne/lng_sw offering every service id sent as services);
// GET club/{id}/member/{member}/visits (newest first, date_before in ms, max_per_page);
// GET club/{id}/member/{member}/credit/{id} (the balance and the validity of what is left);
// GET club/{id}/member/{member}/credit/{id}/history (its changes, newest first, each past one with the balance after it; path chosen here);
// GET club/{id}/fitzone/zones (the club's Fitzone zones; path chosen here);
// GET club/{id}/member_device/antplus (the club's ANT+ devices and who wears them, paged by max_per_page);
// GET v1/user/current/connections (the account's connections to outside apps), DELETE v1/user/current/connections/{app};
// GET system/settings, bodymetric/definition, club/{id}/video_on_demand, club/{id}/member/{member}/permissions and
// club/{id}/coach/{member}/clients (the login sync's paths, chosen here: no file names them); GET and PUT club/{id}/member/{member}/{kind}
// (a client's activities, bodymetrics, club_events, food_plans, medical_info, notes, plan_instances, for its coaches; chosen here);
// GET v1/club/{id}/coaches (the club's coach profiles, is_connected for the account's own membership) and GET/PUT
// v1/club/{id}/coach/{member}/profile (a coach's profile; saved only by the coach; paths chosen here: no file names them);
// POST /api/v3/access_token (basic auth: a bearer token for the v3 services).
package velrato.android.virtuagym.start.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ApiServerStandIn {

    class ApiError(val code: Int, message: String, val result: Any? = null, val errors: JSONArray? = null) : Exception(message)

    class Call(
        val method: String,
        val version: Int,
        val path: List<String>,
        val query: Map<String, String>,
        val body: JSONObject,
        val authorization: String?,
        val raw: ByteArray = ByteArray(0),
        val contentType: String = "",
        /** Every value of each query parameter, for parameters sent more than once (a list). */
        val queryAll: Map<String, List<String>> = emptyMap(),
    ) {
        fun at(vararg pattern: String): Boolean =
            path.size == pattern.size && pattern.indices.all { pattern[it] == "*" || pattern[it] == path[it] }

        fun id(index: Int): Long = path[index].toLongOrNull() ?: throw ApiError(404, "Not found")
    }

    private val store = ApiStandInStore()

    /** Who follows whom: a follower's id to the ids of the users it follows (the store's, which a follow request changes). */
    private val follows get() = store.follows
    private val visits = ArrayList<JSONObject>()
    private val credits = ArrayList<JSONObject>()
    private val creditChanges = ArrayList<JSONObject>()
    private val fitzoneZones = ArrayList<JSONObject>()
    private val memberDevices = ArrayList<JSONObject>()

    /** The connections of each account to outside apps, by account id and app name. */
    private val userConnections = HashMap<Long, LinkedHashMap<String, JSONObject>>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Base URL in the form of R.string.default_domain_api: scheme and host, no trailing slash. */
    lateinit var url: String
        private set

    fun start(): ApiServerStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        executor = Executors.newFixedThreadPool(2).also { http.executor = it }
        http.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        url = "http://127.0.0.1:${http.address.port}"
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    // ---- Test-only setters (plain calls, no endpoint) ----

    /** Marks an account pro; nothing else ever does. */
    fun markPro(email: String) = synchronized(store) {
        (store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")).pro = true
    }

    /** Makes the account of [followerEmail] follow the account of [followedEmail]. */
    fun follow(followerEmail: String, followedEmail: String) = synchronized(store) {
        val follower = store.accountByEmail(followerEmail) ?: error("no account $followerEmail")
        val followed = store.accountByEmail(followedEmail) ?: error("no account $followedEmail")
        follows.getOrPut(follower.id) { LinkedHashSet() }.add(followed.id)
    }

    /** The user of the account of [email] as the server keeps it. */
    fun user(email: String): JSONObject = synchronized(store) {
        JSONObject((store.accountByEmail(email) ?: error("no account $email")).user.toString())
    }

    /** Sets one privacy setting ([key], e.g. "can_send_messages_and_buddy_invites") of the account of [email]. */
    fun setPrivacy(email: String, key: String, value: String) = synchronized(store) {
        val account = store.accountByEmail(email) ?: error("no account $email")
        store.privacy.getOrPut(account.id) { defaultPrivacy() }.put(key, value)
    }

    /** Whether the account of [followerEmail] follows the account of [followedEmail]. */
    fun isFollowing(followerEmail: String, followedEmail: String): Boolean = synchronized(store) {
        val follower = store.accountByEmail(followerEmail) ?: error("no account $followerEmail")
        userId(followedEmail) in follows[follower.id].orEmpty()
    }

    /** Posts a message on the timeline of the account of [email] as its own app would; returns its id. */
    fun postOnTimeline(email: String, text: String): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        val saved = store.putItem(store.sharedCollection("message"), null,
            JSONObject().put("message", text).put("target_user_id", account.id).put("timestamp", store.nowSeconds()), account.id, idKey("message"))
        saved.getLong("message_id")
    }

    /** The id of the account of [email]. */
    fun userId(email: String): Long = synchronized(store) { store.accountByEmail(email)?.id ?: error("no account $email") }

    /** Verifies an account's e-mail address, as following the link in the verification e-mail would. */
    fun verifyEmail(email: String) = synchronized(store) {
        (store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")).user.put("activated", 1)
    }

    /** How many verification e-mails an account asked for. */
    fun verificationEmailsSent(email: String): Int = synchronized(store) { store.accountByEmail(email)?.verificationEmails ?: 0 }

    /** Whether [token] is an access token this server issued. */
    fun isAccessToken(token: String): Boolean = synchronized(store) { store.tokens.containsKey(token) }

    /** Issues an OAuth access token for an account, as the separate OAuth server would. */
    fun issueAccessToken(email: String): String = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.newGuid().also { store.tokens[it] = account.id }
    }

    /**
     * Adds a club (clubs are made on the web, not in the app) with the club's own [details] (address,
     * opening_periods, services ...) as the club endpoints send them; returns its id.
     */
    fun addClub(name: String, domain: String? = null, appSettings: JSONObject? = null, details: JSONObject? = null, clubId: Long? = null,
                features: Map<String, Boolean> = DEFAULT_CLUB_FEATURES): Long = synchronized(store) {
        val id = clubId ?: store.nextId()
        val club = details?.let { JSONObject(it.toString()) } ?: JSONObject()
        store.clubs[id] = club.put("id", id).put("name", name).put("domain", domain ?: JSONObject.NULL)
            .put("timestamp_edit", store.nowSeconds()).put("features", JSONObject(features))
        appSettings?.let { store.clubAppSettings[id] = JSONObject(it.toString()).put("club_id", id) }
        id
    }

    fun addClubGoal(clubId: Long, goal: JSONObject): Long = synchronized(store) {
        val id = store.nextId()
        store.clubGoals.getOrPut(clubId) { ArrayList() }
            .add(JSONObject(goal.toString()).put("id", id).put("club_id", clubId).put("timestamp_edit", store.nowSeconds()))
        id
    }

    /** Adds a product the club sells (set up by the club on the web); returns its id. */
    fun addClubProduct(clubId: Long, name: String, price: Double, currency: String): Long = synchronized(store) {
        val id = store.nextId()
        store.sharedCollection("products")[id] = JSONObject().put("id", id).put("club_id", clubId).put("name", name)
            .put("price", price).put("currency", currency)
        id
    }

    /** Posts a message in a group as the account of [email] would from its own app; returns its id. */
    fun postGroupMessage(email: String, groupId: Long, text: String): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        val saved = store.putItem(store.sharedCollection("message"), null,
            JSONObject().put("message", text).put("group_id", groupId).put("timestamp", store.nowSeconds()), account.id, idKey("message"))
        saved.getLong("message_id")
    }

    /** Adds the update the server writes when the account of [email] makes progress in a challenge; returns its id. */
    fun addChallengeUpdate(email: String, challengeId: Long, text: String): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        val saved = store.putItem(store.sharedCollection("update"), null,
            JSONObject().put("message", text).put("challenge_id", challengeId).put("timestamp", store.nowSeconds()), account.id, idKey("update"))
        saved.getLong("update_id")
    }

    /** The social updates or messages ([kind] "update" or "message") the server keeps, oldest first. */
    fun socialItems(kind: String): List<JSONObject> = synchronized(store) {
        store.sharedCollection(kind).values.map { JSONObject(it.toString()) }
    }

    /** The bytes of an uploaded image, by the file name the upload was answered with. */
    fun uploadedImage(filename: String): ByteArray? = synchronized(store) { store.images[filename] }

    /** The purchases sent so far, as kept (none is verified). */
    fun purchases(): List<JSONObject> = synchronized(store) { store.purchases.map { JSONObject(it.toString()) } }

    /** Limits how many installs one account may be logged in on for a branded club app. */
    fun setDeviceLimit(clubId: Long, limit: Int) = synchronized(store) { store.deviceLimits[clubId] = limit }

    /**
     * Adds a bookable event of a club's flexible schedule: [event] holds what the club set up
     * (activity, staff, datetime_start/_end in milliseconds, max_participants); returns its 24-character id.
     */
    fun addScheduleEvent(clubId: Long, event: JSONObject): String = synchronized(store) {
        val guid = store.newGuid().replace("-", "").take(24)
        store.events[guid] = JSONObject(event.toString()).put("event_id", guid).put("club_id", clubId)
            .put("bookings", JSONArray()).put("waiting", JSONArray())
        guid
    }

    /** Adds a group, challenge or content banner of a club (made by the club, not the app); returns its id. */
    fun addClubItem(kind: String, clubId: Long, item: JSONObject): Long = synchronized(store) {
        require(kind == "group" || kind == "challenge" || kind == "content_banners")
        val id = store.nextId()
        store.sharedCollection(kind)[id] = JSONObject(item.toString()).put(idKey(kind), id).put("club_id", clubId)
            .put("members", JSONArray()).put("timestamp_edit", store.nowSeconds())
        id
    }

    /** The user ids of the members of a club's group or challenge. */
    fun clubItemMembers(kind: String, id: Long): List<Long> = synchronized(store) {
        val members = (store.sharedCollection(kind)[id] ?: throw IllegalArgumentException("no $kind $id")).getJSONArray("members")
        (0 until members.length()).map { members.getLong(it) }
    }

    /** Marks a club's group, challenge or content banner deleted (as the club would on the web); lists still send it, flagged. */
    fun deleteClubItem(kind: String, id: Long) = synchronized(store) {
        (store.sharedCollection(kind)[id] ?: throw IllegalArgumentException("no $kind $id"))
            .put("deleted", 1).put("timestamp_edit", store.nowSeconds())
    }

    /** Connects the account of [email] to an outside app (done on that app's side), active or not yet. */
    fun addUserConnection(email: String, app: String, active: Boolean = true) = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        userConnections.getOrPut(account.id) { LinkedHashMap() }[app] = JSONObject().put("app", app)
            .put("is_active", active).put("activation_redirect_uri", "https://$app.example.com/authorize?user=${account.id}")
    }

    /** Registers an ANT+ device at a club (done at the club), worn by the account of [email] when given; returns its device id. */
    fun addClubMemberDevice(clubId: Long, email: String? = null): Long = synchronized(store) {
        val id = store.nextId()
        memberDevices.add(JSONObject().put("device_id", id).put("club_id", clubId)
            .put("member_id", email?.let { memberIdOf(it, clubId) } ?: JSONObject.NULL))
        id
    }

    /** Adds an exercise definition: a platform one, or a club's when a club is given; returns its id. */
    fun addActivityDefinition(definition: JSONObject, clubId: Long? = null): Long = synchronized(store) {
        val id = store.nextId()
        val item = JSONObject(definition.toString()).put("id", id).put("timestamp_edit", store.nowSeconds())
        if (clubId != null) item.put("club_id", clubId)
        store.sharedCollection("activity/definition")[id] = item
        id
    }

    /** Adds an achievement there is to reach (name, thumb, points, ...); returns its id. */
    fun addAchievement(definition: JSONObject): Long = synchronized(store) {
        val id = store.nextId()
        store.sharedCollection("achievement/definition")[id] = JSONObject(definition.toString()).put("id", id.toString())
        id
    }

    /** Records the progress (0 to 100) of the account of [email] in an achievement, reached at [achievedAt] (seconds) when done. */
    fun setAchievementProgress(email: String, achievementId: Long, progress: Int, achievedAt: Long = 0) = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.userCollection(account, "achievement/instance")[achievementId] = JSONObject().put("ach_id", achievementId)
            .put("progress", progress).put("timestamp_achieved", achievedAt).put("deleted", 0)
    }

    /** Tells the account of [email] that [fromEmail] did something ([type], e.g. "like"); returns the notification's id. */
    fun addNotification(email: String, fromEmail: String, type: String, message: String, link: String? = null): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        val from = store.accountByEmail(fromEmail) ?: throw IllegalArgumentException("no account $fromEmail")
        val body = JSONObject().put("type", type).put("message", message).put("link", link ?: "")
            .put("user_id", from.id).put("user_avatar", from.user.optString("user_avatar"))
            .put("timestamp", store.nowSeconds()).put("is_read", 0)
        store.putItem(store.userCollection(account, "notification"), null, body, account.id, "notification_id")
            .getLong("notification_id")
    }

    /** What the server keeps of an account's collection (e.g. "activity/instance"). */
    fun userItems(email: String, collection: String): List<JSONObject> = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.userCollection(account, collection).values.map { JSONObject(it.toString()) }
    }

    /** Logs an activity instance for the account (as the web app would), or changes instance [instanceId]; returns its instance id. */
    fun logActivity(email: String, activity: JSONObject, instanceId: Long? = null): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.putItem(store.userCollection(account, "activity/instance"), instanceId, activity, account.id, "act_inst_id").getLong("act_inst_id")
    }

    /**
     * Adds a plan of the platform's library (made by no user) to the account's plan download, with its
     * [exercises] (act_id, plan_day_index, sets ...; no timestamp) as its template activities (plan_id)
     * in the account's activity download; returns its id.
     */
    fun addLibraryPlan(email: String, plan: JSONObject, exercises: List<JSONObject> = emptyList()): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        val id = store.putItem(store.userCollection(account, "plan/definition"), null, plan, account.id).apply { remove("user_id") }.getLong("id")
        exercises.forEach { store.putItem(store.userCollection(account, "activity/instance"), null, JSONObject(it.toString()).put("plan_id", id), account.id, "act_inst_id") }
        id
    }

    /** Logs food the account ate (as another app would): [date] in seconds, with its kcal, carbs, fats and protein. */
    fun addFood(email: String, date: Long, kcal: Int, carbs: Int, fats: Int, protein: Int): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.putItem(store.userCollection(account, "food"), null, JSONObject().put("date", date).put("kcal", kcal)
            .put("carbs", carbs).put("fats", fats).put("protein", protein), account.id).getLong("id")
    }

    /** Adds a food to the server's food database (products with their barcodes); returns its id. */
    fun addFoodProduct(product: JSONObject): Long = synchronized(store) {
        store.putItem(store.sharedCollection("food/definition"), null, product, 0).getLong("id")
    }

    /** The foods of the food database and of the account's own foods whose barcodes hold [barcode]. */
    private fun foodsWithBarcode(account: StandInAccount, barcode: String): List<JSONObject> {
        if (barcode.isEmpty()) throw ApiError(400, "No barcode sent")
        return (store.sharedCollection("food/definition").values + store.userCollection(account, "food/definition").values)
            .filter { food -> food.optJSONArray("barcodes")?.let { codes -> (0 until codes.length()).any { codes.optString(it) == barcode } } == true }
    }

    /** Records a check-in of the account's membership at a club (made at the club, not by the app); returns its id. */
    fun addVisit(email: String, clubId: Long, checkIn: Long, checkOut: Long, statusMessage: String? = null): Long = synchronized(store) {
        val memberId = memberIdOf(email, clubId)
        val id = store.nextId()
        visits.add(JSONObject().put("id", id).put("club_id", clubId).put("member_id", memberId)
            .put("check_in_timestamp", checkIn).put("check_out_timestamp", checkOut).put("status", "checked_out")
            .put("status_message", statusMessage ?: JSONObject.NULL))
        id
    }

    /**
     * Gives the account's membership at a club a credit (sold at the club, not in the app): the
     * validity lists the amounts that stay valid until a time in ms (null: no known end). Returns its id.
     */
    fun addCredit(email: String, clubId: Long, name: String, validity: List<Pair<Long?, Int>>): Long = synchronized(store) {
        val id = store.nextId()
        val parts = JSONArray()
        validity.forEach { (until, amount) -> parts.put(JSONObject().put("valid_until", until ?: JSONObject.NULL).put("amount", amount)) }
        credits.add(JSONObject().put("id", id).put("member_id", memberIdOf(email, clubId)).put("name", name)
            .put("amount", validity.sumOf { it.second }).put("validity", parts))
        id
    }

    /**
     * Records a change of a credit's balance made at the club: [credits] added (positive) or used
     * (negative) at [actionDate] in ms (a later time: a scheduled change), by [sourceName].
     */
    fun addCreditChange(creditId: Long, credits: Int, actionDate: Long, description: String, sourceName: String = "") = synchronized(store) {
        creditChanges.add(JSONObject().put("credit_id", creditId).put("credits", credits).put("action_date", actionDate)
            .put("description", description).put("source_name", sourceName))
        Unit
    }

    /** Sets up a Fitzone zone at a club (the club does this, not the app); returns its id. */
    fun addFitzoneZone(clubId: Long, name: String): Long = synchronized(store) {
        val id = store.nextId()
        fitzoneZones.add(JSONObject().put("id", id.toString()).put("club_id", clubId).put("name", name))
        id
    }

    private fun memberIdOf(email: String, clubId: Long): Long {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        return store.clubMembers[clubId]?.values?.firstOrNull { it.optLong("user_id") == account.id }
            ?.getLong("member_id") ?: throw IllegalArgumentException("$email is no member of club $clubId")
    }

    /** Adds a member to a club (members are made by the club) known by the [identifiers] (type to value); returns its member id. */
    fun addClubMember(clubId: Long, identifiers: Map<String, String>): Long = synchronized(store) {
        val memberId = store.nextId()
        store.clubMembers.getOrPut(clubId) { LinkedHashMap() }[memberId] = JSONObject().put("identifiers", JSONObject(identifiers)).put("member_id", memberId)
            .put("club_id", clubId).put("user_id", JSONObject.NULL).put("active", 1).put("coaches", JSONArray())
        memberId
    }

    /** Adds an item of a club member's data of one [kind] (e.g. "activities", "notes"), as the member's own app or the club would; returns its id. */
    fun addClientData(clubId: Long, memberId: Long, kind: String, item: JSONObject): Long = synchronized(store) {
        require(kind in COACH_CLIENT_KINDS) { "no client data kind $kind" }
        store.putItem(store.sharedCollection("client/$clubId/$memberId/$kind"), null, item, 0).getLong("id")
    }

    /** The members the server keeps for a club. */
    fun clubMembers(clubId: Long): List<JSONObject> = synchronized(store) {
        store.clubMembers[clubId].orEmpty().values.map { JSONObject(it.toString()) }
    }

    // ---- HTTP ----

    private fun answer(exchange: HttpExchange) {
        var version = 0
        val (status, json) = try {
            val call = parse(exchange)
            version = call.version
            synchronized(store) { 200 to route(call) }
        } catch (e: ApiError) {
            e.code to errorEnvelope(e.code, e.message ?: "", e.result).also { if (e.errors != null) it.put("errors", e.errors) }
        } catch (e: JSONException) {
            400 to errorEnvelope(400, "Invalid JSON: ${e.message}", null)
        } catch (e: RuntimeException) {
            500 to errorEnvelope(500, "Internal server error: $e", null)
        }
        if (json.has("result") && !json.has("statuscode")) stampEnvelope(json, version)
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parse(exchange: HttpExchange): Call {
        val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        if (segments.firstOrNull() != "api") throw ApiError(404, "Not found")
        var rest = segments.drop(1)
        var version = 0
        val v = rest.firstOrNull()?.let { Regex("v(\\d)").matchEntire(it) }
        if (v != null) {
            version = v.groupValues[1].toInt()
            rest = rest.drop(1)
        }
        val query = LinkedHashMap<String, String>()
        val queryAll = LinkedHashMap<String, MutableList<String>>()
        exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            if (key !in query) query[key] = value
            queryAll.getOrPut(key) { ArrayList() }.add(value)
        }
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (text.isBlank() || !contentType.startsWith("application/json")) JSONObject() else JSONObject(text)
        return Call(exchange.requestMethod, version, rest, query, body, exchange.requestHeaders.getFirst("Authorization"), raw, contentType, queryAll)
    }

    private fun errorEnvelope(code: Int, message: String, result: Any?): JSONObject =
        JSONObject().put("statuscode", code).put("statusmessage", message).put("message", message)
            .put("timestamp", store.nowSeconds()).also { if (result != null) it.put("result", result) }

    private fun stampEnvelope(json: JSONObject, version: Int) {
        if (version == 0) {
            json.put("statuscode", 200).put("statusmessage", "Everything OK").put("timestamp", store.nowSeconds())
            val result = json.get("result")
            json.put("result_count", if (result is JSONArray) result.length() else 1)
        } else {
            json.put("timestamp", System.currentTimeMillis())
            if (!json.has("status")) json.put("status", JSONObject().put("results_remaining", 0).put("next_page", JSONObject.NULL))
        }
    }

    /** A result object or list, paged by page (from 1) and max_results / max_per_page when asked. */
    private fun result(call: Call, items: Collection<JSONObject>): JSONObject {
        var list = items.toList()
        // v1 clients keep their sync times in milliseconds, v0 clients in seconds.
        call.query["sync_from"]?.toLongOrNull()?.let { raw ->
            val from = if (call.version == 0) raw else raw / 1000
            list = list.filter { it.optLong("timestamp_edit") >= from }
        }
        val max = (call.query["max_results"] ?: call.query["max_per_page"])?.toIntOrNull()
        val json = JSONObject()
        if (max != null && max > 0) {
            val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val from = ((page - 1) * max).coerceAtMost(list.size)
            val remaining = list.size - (from + max).coerceAtMost(list.size)
            list = list.subList(from, (from + max).coerceAtMost(list.size))
            json.put("status", JSONObject().put("results_remaining", remaining)
                .put("next_page", if (remaining > 0) "page=${page + 1}" else JSONObject.NULL))
        }
        return json.put("result", JSONArray(list))
    }

    private fun single(item: JSONObject): JSONObject = JSONObject().put("result", item)

    /**
     * The clubs whose gps_location lies inside the box of lat_ne/lat_sw/lng_ne/lng_sw and that offer
     * every service id sent as services, in the v1 club form.
     */
    private fun searchClubs(call: Call): List<JSONObject> {
        fun bound(name: String) = call.query[name]?.toDoubleOrNull() ?: throw ApiError(400, "Missing $name")
        val latitudes = bound("lat_sw")..bound("lat_ne")
        val longitudes = bound("lng_sw")..bound("lng_ne")
        val services = call.queryAll["services"].orEmpty().filter { it.isNotEmpty() }
        return store.clubs.values.mapNotNull { club ->
            // Clubs keep their place as the v0 text "lat,lng"; the v1 form sends both apart.
            val (lat, lng) = club.optString("gps_location").split(',').mapNotNull { it.trim().toDoubleOrNull() }
                .takeIf { it.size == 2 } ?: return@mapNotNull null
            val offered = club.optJSONArray("services")
                ?.let { list -> (0 until list.length()).map { list.getJSONObject(it).optLong("id").toString() } }.orEmpty()
            if (lat !in latitudes || lng !in longitudes || !offered.containsAll(services)) return@mapNotNull null
            JSONObject().put("club_id", club.getLong("id")).put("name", club.getString("name"))
                .put("address", club.opt("address") ?: JSONObject.NULL).put("city", club.opt("city") ?: JSONObject.NULL)
                .put("gps_location", JSONObject().put("lat", lat.toString()).put("lng", lng.toString()))
        }
    }

    private fun route(call: Call): JSONObject {
        val m = call.method
        // Sign-up is the one call made without an account.
        if (m == "PUT" && call.at("user")) return signUp(call)
        // The club app connects an account to its club member before any login: the credentials travel in the encrypted data.
        if (m == "POST" && call.at("club", "*", "member", "activate_user")) return activateUser(call)
        val account = authenticate(call)
        val p = call.path
        return when {
            call.version == 3 && call.at("access_token") && m == "POST" ->
                single(JSONObject().put("access_token", store.newGuid().also { store.tokens[it] = account.id }))
            call.at("user", "current") && m == "GET" -> single(login(call, account))
            call.at("user", "current") && m == "PUT" -> single(updateUser(account, call.body))
            call.at("user", "current", "email") && m == "PUT" -> single(changeEmail(account, call.body))
            call.at("user", "current", "clubs") && m == "PUT" -> single(joinClub(account, call.body))
            call.at("user", "current", "delete") && m == "GET" -> single(deletionParameters(account))
            call.at("user", "current", "delete") && m == "PUT" -> single(deleteAccount(account, call.body))
            call.at("user", "*", "send_verification_email") && m == "POST" -> sendVerificationEmail(call, account)
            call.at("google_iab_payment") && m == "PUT" -> purchase(account, call.body)
            call.at("user", "current", "privacy") && m == "GET" ->
                single(JSONObject().put("user_privacy_settings", store.privacy.getOrPut(account.id) { defaultPrivacy() }))
            call.at("user", "current", "privacy") && m == "PUT" -> single(JSONObject().put("user_privacy_settings",
                updatePrivacy(account, call.body.optJSONObject("user_privacy_settings") ?: throw ApiError(400, "No privacy settings sent"))))
            call.at("user", "current", "support_access") && m == "GET" -> single(supportAccess(account))
            call.at("user", "current", "support_access") && m == "PUT" -> single(grantSupportAccess(account, call.body))
            call.at("user", "current", "settings") && m == "GET" -> single(store.settings.getOrPut(account.id) { JSONObject() })
            call.at("user", "current", "settings") && m == "PUT" -> single(updateSettings(account, call.body))
            call.at("user", "current", "connections") && m == "GET" -> result(call, userConnections[account.id].orEmpty().values)
            call.at("user", "current", "connections", "*") && m == "DELETE" -> single(
                userConnections[account.id]?.get(p[3])?.put("is_active", false) ?: throw ApiError(404, "Connection not found"))
            call.at("user", "*", "profile") && m == "GET" -> single(profile(account, call.id(1)))
            call.at("user", "*", "food", "history") && m == "GET" -> result(call, foodHistory(call.id(1), call.query["days"]?.toIntOrNull() ?: 7))
            call.at("food", "barcode") && m == "POST" -> result(call, foodsWithBarcode(account, call.body.optString("barcode")))
            call.at("user", "*", "follow") && m == "PUT" -> single(mark(store.follows, account, call.id(1), call.body.optInt("follow")))
            call.at("user", "*", "like") && m == "PUT" -> single(mark(store.likes, account, call.id(1), call.body.optInt("like")))
            call.at("image") && m == "POST" -> single(JSONObject().put("filename", uploadImage(call, account)))
            // All the user's clubs, whatever sync_from says: the app replaces its stored clubs with them, so a club the user left goes.
            call.at("club") && m == "GET" -> JSONObject().put("result", JSONArray(store.userClubIds(account).mapNotNull { store.clubs[it] }))
            call.at("club") && m == "POST" -> single(createCoachPortal(account, call.body))
            call.at("club", "app_settings") && m == "GET" ->
                result(call, store.userClubIds(account).mapNotNull { store.clubAppSettings[it] })
            call.at("club", "search") && m == "GET" -> result(call, searchClubs(call))
            call.at("club", "*") && m == "GET" -> single(club(call.id(1)))
            call.at("club", "*", "goals") && m == "GET" -> result(call, store.clubGoals[club(call.id(1)).getLong("id")].orEmpty())
            call.at("club", "*", "products") && m == "GET" ->
                result(call, store.sharedCollection("products").values.filter { it.getLong("club_id") == club(call.id(1)).getLong("id") })
            call.at("content_banners") && m == "GET" -> result(call,
                store.sharedCollection("content_banners").values.filter { it.getLong("club_id") in store.userClubIds(account) })
            call.at("club", "*", "coaches") && m == "GET" -> result(call, clubCoaches(call.id(1), account))
            call.at("club", "*", "coach", "*", "profile") -> single(coachProfile(call, account))
            call.at("club", "*", "member", "*", "permissions") && m == "GET" -> result(call, memberPermissions(call, account))
            call.at("club", "*", "member", "*", "*") && m == "GET" && p[4] in COACH_CLIENT_KINDS -> result(call, coachClientData(call, account))
            call.at("club", "*", "member", "*", "*") && m == "PUT" && p[4] in COACH_CLIENT_KINDS -> single(putCoachClientData(call, account))
            call.at("club", "*", "member", "*", "visits") && m == "GET" -> visits(call, account)
            call.at("club", "*", "member", "*", "credit", "*") && m == "GET" -> single(credit(call, account))
            call.at("club", "*", "member", "*", "credit", "*", "history") && m == "GET" -> creditHistory(call, account)
            call.at("club", "*", "fitzone", "zones") && m == "GET" -> {
                if (call.id(1) !in store.userClubIds(account)) throw ApiError(403, "Not a member of this club")
                result(call, fitzoneZones.filter { it.getLong("club_id") == call.id(1) }.map { JSONObject(it.toString()).apply { remove("club_id") } })
            }
            call.at("club", "*", "member_device", "antplus") && m == "GET" -> {
                if (call.id(1) !in store.userClubIds(account)) throw ApiError(403, "Not a member of this club")
                result(call, memberDevices.filter { it.getLong("club_id") == call.id(1) })
            }
            p.size >= 3 && p[0] == "club" && p[2] == "member" -> member(call, account)
            p.size >= 4 && p[0] == "club" && p[2] == "schedule" -> schedule(call, account)
            call.at("user", "current", "club_events") && m == "GET" -> result(call, joinedClubEvents(account))
            call.at("user", "current", "device") && m == "PUT" -> single(registerDevice(account, call.body))
            call.at("achievement", "definition") && m == "GET" -> result(call, store.sharedCollection("achievement/definition").values)
            call.at("achievement", "instance") && m == "GET" -> result(call, store.userCollection(account, "achievement/instance").values)
            call.at("activity", "definition") && m == "GET" ->
                result(call, store.sharedCollection("activity/definition").values.filter { !it.has("club_id") })
            call.at("activity", "definition", "mine") && m == "GET" -> result(call, store.userCollection(account, "activity/definition").values)
            call.at("activity", "definition", "club") && m == "GET" -> result(call,
                store.sharedCollection("activity/definition").values.filter { it.has("club_id") && it.getLong("club_id") in store.userClubIds(account) })
            call.at("activity", "instance", "batch") && m == "PUT" -> single(activityBatch(account, call.body))
            call.at("activity", "instance") && m == "GET" ->
                result(call, store.userCollection(account, "activity/instance").values).let { it.put("result_count", it.getJSONArray("result").length()) }
            p.isNotEmpty() && p[0] == "habit" && p.size <= 2 -> habits(call, account)
            call.at("comment", "*", "like") && m == "PUT" -> likeComment(call, account)
            p.isNotEmpty() && (p[0] == "update" || p[0] == "message") -> social(call, account)
            p.isNotEmpty() && (p[0] == "group" || p[0] == "challenge") -> clubItems(call, account)
            call.at("user", "*", "followers") && m == "GET" ->
                result(call, follows.filterValues { call.id(1) in it }.keys.mapNotNull { store.accounts[it] }.map { compactUser(it) })
            call.at("user", "*", "followings") && m == "GET" ->
                result(call, follows[call.id(1)].orEmpty().mapNotNull { store.accounts[it] }.map { compactUser(it) })
            call.at("user", "*", "likers") && m == "GET" ->
                result(call, store.likes.filterValues { call.id(1) in it }.keys.mapNotNull { store.accounts[it] }.map { compactUser(it) })
            call.at("user", "search") && m == "GET" -> result(call, store.accounts.values
                .filter { it.id != account.id && displayName(it).contains(call.query["q"].orEmpty(), ignoreCase = true) }.map { compactUser(it) })
            call.at("iban", "validate") && m == "POST" -> single(validateIban(call.body))
            call.at("system", "settings") && m == "GET" -> single(JSONObject(systemSettings.toString()))
            call.at("bodymetric", "definition") && m == "GET" -> result(call, store.sharedCollection("bodymetric/definition").values)
            call.at("club", "*", "video_on_demand") && m == "GET" -> result(call, store.sharedCollection("video_on_demand")
                .values.filter { it.getLong("club_id") == club(call.id(1)).getLong("id") })
            call.at("club", "*", "coach", "*", "clients") && m == "GET" -> result(call, coachClients(call, account))
            else -> userItems(call, account)
        }
    }

    // ---- System settings, body metric definitions, videos, coaching (login sync) ----

    /** The settings the server gives for the whole system. */
    private val systemSettings = JSONObject()

    /** Adds a kind of body metric (made by the platform or a club, not the app); returns its id. */
    fun addBodyMetricDefinition(definition: JSONObject): Long = synchronized(store) {
        val id = store.nextId()
        store.sharedCollection("bodymetric/definition")[id] = JSONObject(definition.toString()).put("id", id)
        id
    }

    /** Adds a habit of an account, as one made on another device; returns its guid. */
    fun addHabit(email: String, habit: JSONObject): String = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        val guid = store.newGuid()
        store.habits.getOrPut(account.id) { LinkedHashMap() }[guid] = JSONObject(habit.toString()).put("guid", guid)
            .put("user_id", account.id).put("timestamp_edit", store.nowSeconds())
        guid
    }

    /** Logs a body metric value of an account (as a scale or the web app would); returns its id. */
    fun logBodyMetric(email: String, metric: JSONObject): Long = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.putItem(store.userCollection(account, "bodymetric"), null, metric, account.id).getLong("id")
    }

    /** Adds an on-demand workout video of a club (made by the club, not the app), which turns on its video service; returns its id. */
    fun addVideoOnDemand(clubId: Long, video: JSONObject): Long = synchronized(store) {
        val id = store.nextId()
        club(clubId).getJSONObject("features").put("enable_video_service", true)
        store.sharedCollection("video_on_demand")[id] = JSONObject(video.toString()).put("id", id).put("club_id", clubId)
        id
    }

    /** Grants a member of a club a permission (the club sets it, not the app). */
    fun grantMemberPermission(clubId: Long, memberId: Long, permission: String) = synchronized(store) {
        store.sharedCollection("member_permission/$clubId/$memberId")[store.nextId()] =
            JSONObject().put("permission", permission).put("granted", true)
    }

    /** club/{id}/member/{member}/permissions: what the club lets the account's own membership do. */
    private fun memberPermissions(call: Call, account: StandInAccount): List<JSONObject> {
        val memberId = ownMemberId(call, account)
        return store.sharedCollection("member_permission/${call.id(1)}/$memberId").values.toList()
    }

    /** Gives the membership of [email] in the club a public coach profile, as the club's portal would; returns its member id. */
    fun addCoachProfile(clubId: Long, email: String, profile: JSONObject): Long = synchronized(store) {
        val memberId = memberIdOf(email, clubId)
        store.clubMembers.getValue(clubId).getValue(memberId).put("coach_profile", JSONObject(profile.toString()))
        memberId
    }

    /** Makes the account of [email] a coach of the club, as the club's portal would (the user's coach_club_ids). */
    fun addClubCoach(clubId: Long, email: String): Unit = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        (account.user.optJSONArray("coach_club_ids") ?: JSONArray().also { account.user.put("coach_club_ids", it) }).put(clubId)
        account.user.put("timestamp_edit", store.nowSeconds())
    }

    /** The public coach profile of a club member, as last saved, or null. */
    fun coachProfile(clubId: Long, memberId: Long): JSONObject? = synchronized(store) {
        store.clubMembers[clubId]?.get(memberId)?.optJSONObject("coach_profile")?.let { JSONObject(it.toString()) }
    }

    private fun coachProfileJson(member: JSONObject): JSONObject = JSONObject(member.getJSONObject("coach_profile").toString())
        .put("id", member.getLong("member_id")).put("user_id", member.opt("user_id")).put("club_id", member.getLong("club_id"))

    /** club/{id}/coaches: the members with a coach profile; is_connected when the account's own member has that coach. */
    private fun clubCoaches(clubId: Long, account: StandInAccount): List<JSONObject> {
        if (club(clubId).getLong("id") !in store.userClubIds(account)) throw ApiError(403, "Not a member of this club")
        val members = store.clubMembers[clubId].orEmpty().values
        val own = members.firstOrNull { it.optLong("user_id") == account.id }?.optJSONArray("coaches") ?: JSONArray()
        return members.filter { it.has("coach_profile") }.map { coach ->
            coachProfileJson(coach).put("is_connected", (0 until own.length()).any { own.getLong(it) == coach.getLong("member_id") })
        }
    }

    /** club/{id}/coach/{member}/profile: anyone of the club reads it; only the coach saves it. */
    private fun coachProfile(call: Call, account: StandInAccount): JSONObject {
        if (call.id(1) !in store.userClubIds(account)) throw ApiError(403, "Not a member of this club")
        val member = store.clubMembers[call.id(1)]?.get(call.id(3)) ?: throw ApiError(404, "Member not found")
        if (call.method == "PUT") {
            ownMemberId(call, account)
            member.put("coach_profile", JSONObject(call.body.toString()).apply { listOf("id", "user_id", "club_id").forEach { remove(it) } })
        } else if (!member.has("coach_profile")) {
            throw ApiError(404, "No coach profile")
        }
        return coachProfileJson(member)
    }

    /** club/{id}/member/{member}/{kind}: a client's data of one kind, for the client's coaches only. */
    private fun coachClientData(call: Call, account: StandInAccount): List<JSONObject> {
        val members = store.clubMembers[call.id(1)].orEmpty()
        val coach = members.values.firstOrNull { it.optLong("user_id") == account.id }?.getLong("member_id")
        val member = members[call.id(3)] ?: throw ApiError(404, "Not found")
        val coaches = member.optJSONArray("coaches") ?: JSONArray()
        if ((0 until coaches.length()).none { coaches.getLong(it) == coach }) throw ApiError(403, "Not a coach of this member")
        return store.sharedCollection("client/${call.id(1)}/${call.id(3)}/${call.path[4]}").values.toList()
    }

    /** A coach's new or changed item of a client's data (PUT club/{id}/member/{m}/{kind}); its id field is the kind's own. */
    private fun putCoachClientData(call: Call, account: StandInAccount): JSONObject {
        coachClientData(call, account)
        val idKey = mapOf("notes" to "note_id", "medical_info" to "medical_info_id")[call.path[4]] ?: "id"
        val items = store.sharedCollection("client/${call.id(1)}/${call.id(3)}/${call.path[4]}")
        val existing = items.values.firstOrNull { call.body.optLong(idKey) > 0 && it.optLong(idKey) == call.body.optLong(idKey) }
            ?: return store.putItem(items, null, call.body, 0, idKey)
        call.body.keys().forEach { existing.put(it, call.body.get(it)) }
        return existing
    }

    /** club/{id}/coach/{member}/clients: the club's members whose coaches include the account's own membership. */
    private fun coachClients(call: Call, account: StandInAccount): List<JSONObject> {
        val coach = ownMemberId(call, account)
        return store.clubMembers[call.id(1)].orEmpty().values.filter { member ->
            val coaches = member.optJSONArray("coaches") ?: JSONArray()
            (0 until coaches.length()).any { coaches.getLong(it) == coach }
        }
    }

    // ---- Access and user ----

    private fun signUp(call: Call): JSONObject {
        val email = call.body.optString("email").trim()
        val password = call.body.optString("password")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "Invalid email address")
        if (password.length < 6) throw ApiError(400, "Password must be at least 6 characters")
        if (store.accountByEmail(email) != null) throw ApiError(406, "Email address already in use")
        return single(store.userJson(store.createAccount(email, password, call.body)))
    }

    /** The account of a valid basic-auth e-mail/password or OAuth bearer token; else 401 (450 when locked). */
    private fun authenticate(call: Call): StandInAccount {
        val header = call.authorization ?: throw ApiError(401, "Authentication required")
        if (header.startsWith("Bearer ")) {
            return store.tokens[header.removePrefix("Bearer ").trim()]?.let { store.accounts[it] }
                ?: throw ApiError(401, "Invalid access token")
        }
        if (!header.startsWith("Basic ")) throw ApiError(401, "Authentication required")
        val decoded = try {
            String(Base64.getDecoder().decode(header.removePrefix("Basic ").trim()))
        } catch (e: IllegalArgumentException) {
            throw ApiError(401, "Invalid credentials")
        }
        val account = store.accountByEmail(decoded.substringBefore(':'))
            ?: throw ApiError(401, "Invalid email or password")
        val now = System.currentTimeMillis()
        if (account.lockedUntilMillis > now) throw ApiError(450, "Too many failed login attempts")
        if (account.password != decoded.substringAfter(':')) {
            account.failedLogins++
            if (account.failedLogins >= MAX_FAILED_LOGINS) {
                account.lockedUntilMillis = now + LOCK_MILLIS
                account.failedLogins = 0
                throw ApiError(450, "Too many failed login attempts")
            }
            throw ApiError(401, "Invalid email or password")
        }
        account.failedLogins = 0
        return account
    }

    /**
     * user/current. For a branded club app the install is registered; past the club's install limit
     * the reply is 428 with the installs that may be swapped out, unless deactivate_install_guid
     * names one of them.
     */
    private fun login(call: Call, account: StandInAccount): JSONObject {
        val guid = call.query["install_guid"]
        val clubId = call.query["branded_app_club_id"]?.toLongOrNull()
        if (guid != null && clubId != null && guid !in account.installs) {
            call.query["deactivate_install_guid"]?.let { account.installs.remove(it) }
            val limit = store.deviceLimits[clubId]
            if (limit != null && account.installs.size >= limit) {
                val swap = JSONArray()
                account.installs.forEach { (g, name) -> swap.put(JSONObject().put("install_guid", g).put("device_name", name)) }
                throw ApiError(428, "Device limit reached", JSONObject().put("installs_available_for_swap", swap))
            }
            account.installs[guid] = call.query["device_name"] ?: ""
        }
        return store.userJson(account)
    }

    private fun updateUser(account: StandInAccount, body: JSONObject): JSONObject {
        body.optString("email").takeIf { it.isNotEmpty() }?.let { checkEmailFree(account, it) }
        for (key in body.keys()) {
            if (key !in SERVER_USER_FIELDS) account.user.put(key, body.get(key))
        }
        account.user.put("timestamp_edit", store.nowSeconds())
        return store.userJson(account)
    }

    private fun changeEmail(account: StandInAccount, body: JSONObject): JSONObject {
        val email = body.optString("email").trim()
        if (!email.contains('@')) throw ApiError(400, "Invalid email address")
        checkEmailFree(account, email)
        account.user.put("email", email).put("timestamp_edit", store.nowSeconds())
        return store.userJson(account)
    }

    private fun checkEmailFree(account: StandInAccount, email: String) {
        val owner = store.accountByEmail(email)
        if (owner != null && owner !== account) throw ApiError(406, "Email address already in use")
    }

    /** A new coach's portal: a club of the account's own, with the account as its member, coach and admin. */
    private fun createCoachPortal(account: StandInAccount, body: JSONObject): JSONObject {
        val name = body.optString("name").trim()
        if (name.isEmpty()) throw ApiError(400, "Missing portal name")
        val id = store.nextId()
        store.clubs[id] = JSONObject().put("id", id).put("name", name).put("phone", body.optString("phone"))
            .put("domain", JSONObject.NULL).put("timestamp_edit", store.nowSeconds()).put("features", JSONObject(DEFAULT_CLUB_FEATURES))
            .put("is_freemium_coaching", true)
        store.addUserToClub(account, id)
        listOf("coach_club_ids", "admin_club_ids").forEach { key ->
            (account.user.optJSONArray(key) ?: JSONArray().also { account.user.put(key, it) }).put(id)
        }
        return club(id)
    }

    private fun joinClub(account: StandInAccount, body: JSONObject): JSONObject {
        val clubId = body.optLong("club_id")
        club(clubId)
        store.addUserToClub(account, clubId)
        return store.userJson(account)
    }

    private fun sendVerificationEmail(call: Call, account: StandInAccount): JSONObject {
        if (call.id(1) != account.id) throw ApiError(403, "Not allowed")
        if (account.user.optInt("activated") == 1) throw ApiError(409, "Email address is already verified")
        account.verificationEmails++
        return JSONObject().put("statuscode", 200).put("statusmessage", "Verification email sent")
    }

    private fun deletionParameters(account: StandInAccount): JSONObject {
        val code = 100000 + (Math.random() * 900000).toInt()
        account.deletionCode = code
        val clubs = JSONArray()
        store.userClubIds(account).forEach { id ->
            store.clubs[id]?.let { clubs.put(JSONObject().put("club_id", id).put("club_name", it.optString("name"))) }
        }
        return JSONObject().put("clubs", clubs).put("verification_code", code)
    }

    private fun deleteAccount(account: StandInAccount, body: JSONObject): JSONObject {
        val code = account.deletionCode ?: throw ApiError(400, "No account deletion was requested")
        if (body.optInt("verification_code", -1) != code) throw ApiError(400, "Invalid verification code")
        store.deleteAccount(account)
        return JSONObject().put("id", account.id).put("deleted", 1)
    }

    /** Purchases are kept as sent and answered unverified; the account stays without pro. */
    private fun purchase(account: StandInAccount, body: JSONObject): JSONObject {
        store.purchases.add(JSONObject(body.toString()).put("user_id", account.id).put("verified", 0))
        throw ApiError(402, "Purchase could not be verified")
    }

    /**
     * Privacy of a new account, in the values the app's privacy options know: the full name shown,
     * on the leaderboard, and everything else open to everybody.
     */
    private fun defaultPrivacy(): JSONObject = JSONObject().put("visible_name", "full_name").put("visible_on_leaderboard", "visible")
        .apply { PRIVACY_KEYS.filter { it != "visible_name" && it != "visible_on_leaderboard" }.forEach { put(it, "everybody") } }

    /** Whether the privacy value [setting] of the user [userId] lets [viewer] in. */
    private fun allows(setting: String, userId: Long, viewer: StandInAccount): Boolean {
        val clubs = store.accounts[userId]?.let { store.userClubIds(it) }.orEmpty()
        fun staffClubs() = listOf("coach_club_ids", "admin_club_ids")
            .flatMap { key -> viewer.user.optJSONArray(key)?.let { ids -> (0 until ids.length()).map { ids.getLong(it) } }.orEmpty() }
        return when (setting) {
            "everybody" -> true
            "everyone_of_my_club" -> store.userClubIds(viewer).any { it in clubs }
            "employees_of_my_club" -> staffClubs().any { it in clubs }
            "people_i_follow" -> viewer.id in follows[userId].orEmpty()
            "followers_of_followers" -> follows[viewer.id].orEmpty().let { followed -> userId in followed || followed.any { userId in follows[it].orEmpty() } }
            else -> false
        }
    }

    /** Takes the sent value of each privacy setting it knows; others are refused. */
    private fun updatePrivacy(account: StandInAccount, sent: JSONObject): JSONObject {
        val unknown = sent.keys().asSequence().filter { it !in PRIVACY_KEYS }.toList()
        if (unknown.isNotEmpty()) throw ApiError(400, "Unknown privacy settings: $unknown")
        val privacy = store.privacy.getOrPut(account.id) { defaultPrivacy() }
        sent.keys().forEach { privacy.put(it, sent.getString(it)) }
        return privacy
    }

    /** Takes the sent value of each setting; a value must be 0 or 1. */
    private fun updateSettings(account: StandInAccount, body: JSONObject): JSONObject {
        val sent = body.optJSONObject("settings") ?: throw ApiError(400, "No settings sent")
        val settings = store.settings.getOrPut(account.id) { JSONObject() }
        sent.keys().forEach { key ->
            val value = sent.optInt(key, -1)
            if (value != 0 && value != 1) throw ApiError(400, "Invalid value for $key")
            settings.put(key, value)
        }
        return settings
    }

    /** Keeps the file of the multipart form's "userfile" part; answers the name it is stored under. */
    private fun uploadImage(call: Call, account: StandInAccount): String {
        val boundary = Regex("boundary=\"?([^\";]+)").find(call.contentType)?.groupValues?.get(1)
            ?: throw ApiError(400, "Expected a multipart form")
        // ISO-8859-1 maps every byte to one char, so the part's bytes are cut out unchanged.
        val text = String(call.raw, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { it.contains("name=\"userfile\"") }
            ?: throw ApiError(400, "No userfile in the upload")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val name = "${account.id}_${store.newGuid()}.jpg"
        store.images[name] = content.toByteArray(Charsets.ISO_8859_1)
        return name
    }

    // ---- Clubs ----

    /** Another user's public profile with the follow and like counts, as seen by [viewer]. */
    private fun profile(viewer: StandInAccount, userId: Long): JSONObject {
        val user = store.accounts[userId]?.user ?: throw ApiError(404, "User not found")
        return JSONObject().put("user_id", userId).put("user_displayname", user.optString("username"))
            .put("user_avatar", user.optString("user_avatar")).put("cover_photo", user.optString("cover_photo"))
            .put("pro", user.optInt("pro")).put("gender", user.optString("gender")).put("city", user.optString("city"))
            .put("country", user.optString("country"))
            .put("nr_likes", store.likes.values.count { userId in it })
            .put("nr_followers", store.follows.values.count { userId in it })
            .put("nr_following", store.follows[userId]?.size ?: 0)
            .put("user_liked", userId in store.likes[viewer.id].orEmpty())
            .put("user_following", userId in store.follows[viewer.id].orEmpty())
            // Whether the viewer may contact (follow, message) the user, as the user's privacy setting allows.
            .put("privacy_contact", allows(store.privacy.getOrPut(userId) { defaultPrivacy() }.optString("can_send_messages_and_buddy_invites"), userId, viewer))
    }

    /** The user's food totals of each of the last [days] days (yyyy-MM-dd, newest first), summed over the food of that day. */
    private fun foodHistory(userId: Long, days: Int): List<JSONObject> {
        val food = store.userCollection(store.accounts[userId] ?: throw ApiError(404, "User not found"), "food").values
        val format = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH)
        val day = java.util.Calendar.getInstance()
        return (0 until days).map {
            val date = format.format(day.time)
            day.add(java.util.Calendar.DAY_OF_YEAR, -1)
            val eaten = food.filter { item -> format.format(java.util.Date(item.optLong("date") * 1000)) == date }
            JSONObject().put("date", date).also { total ->
                listOf("kcal", "carbs", "fats", "protein").forEach { key -> total.put(key, eaten.sumOf { item -> item.optInt(key) }) }
            }
        }
    }

    /** Follow or like (1) or undo it (0) of another user. */
    private fun mark(marks: HashMap<Long, MutableSet<Long>>, account: StandInAccount, userId: Long, on: Int): JSONObject {
        if (userId !in store.accounts) throw ApiError(404, "User not found")
        val set = marks.getOrPut(account.id) { LinkedHashSet() }
        if (on == 1) set.add(userId) else set.remove(userId)
        return JSONObject().put("user_id", userId)
    }

    /** The visits of one of the account's own memberships, newest first, before date_before (ms) when given. */
    private fun visits(call: Call, account: StandInAccount): JSONObject {
        val memberId = ownMemberId(call, account)
        val before = call.query["date_before"]?.toLongOrNull() ?: Long.MAX_VALUE
        return result(call, visits.filter { it.getLong("member_id") == memberId && it.getLong("check_in_timestamp") < before }
            .sortedByDescending { it.getLong("check_in_timestamp") })
    }

    /** One credit of one of the account's own memberships. */
    private fun credit(call: Call, account: StandInAccount): JSONObject {
        val memberId = ownMemberId(call, account)
        val id = call.id(5)
        val credit = credits.firstOrNull { it.getLong("id") == id && it.getLong("member_id") == memberId }
            ?: throw ApiError(404, "Credit not found")
        return JSONObject(credit.toString()).apply { remove("member_id") }
    }

    /** The changes of one credit of the account's own memberships, newest first; past ones carry the balance after them. */
    private fun creditHistory(call: Call, account: StandInAccount): JSONObject {
        val creditId = credit(call, account).getLong("id")
        val now = System.currentTimeMillis()
        var balance = 0
        val changes = creditChanges.filter { it.getLong("credit_id") == creditId }.sortedBy { it.getLong("action_date") }.map { change ->
            JSONObject(change.toString()).apply {
                remove("credit_id")
                if (getLong("action_date") <= now) {
                    balance += getInt("credits")
                    put("balance", balance)
                }
            }
        }
        return result(call, changes.reversed())
    }

    /** The member id of path club/{id}/member/{member}/..., when that membership is the account's. */
    private fun ownMemberId(call: Call, account: StandInAccount): Long {
        val memberId = call.id(3)
        val member = store.clubMembers[call.id(1)]?.get(memberId) ?: throw ApiError(404, "Member not found")
        if (member.optLong("user_id") != account.id) throw ApiError(403, "Not your membership")
        return memberId
    }

    private fun club(id: Long): JSONObject = store.clubs[id] ?: throw ApiError(404, "Club not found")

    /**
     * club/{id}/member/activate_user: the data, encrypted with the club's key as the app does, names
     * an account's e-mail and password and the identifiers the club knows its member by; that member
     * is connected to the account, which joins the club. Without connect_to_existing the account is
     * made; an address that has one gets the "email_in_use_connect_allowed" error naming the club.
     */
    private fun activateUser(call: Call): JSONObject {
        val club = club(call.id(1))
        val clubId = club.getLong("id")
        val key = ((65 + clubId) * 754 * clubId + 9476221).toString()
        val data = try {
            JSONObject(velrato.android.common.domain.encryption.CryptLib().decrypt(call.body.getString("data"), key))
        } catch (e: java.security.GeneralSecurityException) {
            throw ApiError(400, "The member data can't be read")
        }
        val email = data.optString("email")
        if (!data.optBoolean("connect_to_existing") && store.accountByEmail(email) != null) {
            throw ApiError(409, "Email address already in use", errors = JSONArray().put(JSONObject().put("type", "email_in_use_connect_allowed")
                .put("information", JSONArray().put(JSONObject().put("value", club.optString("name"))))))
        }
        val identifiers = data.optJSONArray("member_identifier") ?: JSONArray()
        val wanted = (0 until identifiers.length()).map { identifiers.getJSONObject(it).let { id -> id.optString("type") to id.optString("value") } }
        val member = store.clubMembers[clubId].orEmpty().values
            .firstOrNull { member -> wanted.any { (type, value) -> member.optJSONObject("identifiers")?.optString(type) == value } }
            ?: throw ApiError(404, "Member not found")
        val account = if (data.optBoolean("connect_to_existing")) {
            store.accountByEmail(email)?.takeIf { it.password == data.optString("password") } ?: throw ApiError(401, "Invalid email or password")
        } else {
            if (data.optString("password").length < 6) throw ApiError(400, "Password must be at least 6 characters")
            store.createAccount(email, data.optString("password"), data)
        }
        member.put("user_id", account.id)
        store.addUserToClub(account, clubId)
        return single(JSONObject().put("member_id", member.getLong("member_id")).put("user_id", account.id))
    }

    /** club/{id}/member/{member}: invite codes and member activity, for members of that club. */
    private fun member(call: Call, account: StandInAccount): JSONObject {
        val clubId = club(call.id(1)).getLong("id")
        if (clubId !in store.userClubIds(account)) throw ApiError(403, "Not a member of this club")
        val members = store.clubMembers.getOrPut(clubId) { LinkedHashMap() }
        if (call.at("club", "*", "member") && call.method == "POST") {
            // A coach adds a client: the member and, asked with create_user=1, an account waiting for activation.
            val memberId = store.nextId()
            val userId = if (call.query["create_user"] == "1") store.nextId() else null
            members[memberId] = JSONObject(call.body.toString()).put("member_id", memberId).put("club_id", clubId)
                .put("user_id", userId ?: JSONObject.NULL).put("active", 1).put("coaches", JSONArray())
            return single(JSONObject().put("member_id", memberId).put("user_id", userId ?: JSONObject.NULL)
                .put("user_activation_pending", userId != null))
        }
        val member = call.path.getOrNull(3)?.toLongOrNull()?.let { members[it] } ?: throw ApiError(404, "Member not found")
        return when {
            call.at("club", "*", "member", "*", "coaches", "*") && call.method in setOf("PUT", "DELETE") -> {
                // The coaches of a member, named by the coach's own member id.
                val coaches = member.optJSONArray("coaches") ?: JSONArray().also { member.put("coaches", it) }
                val coach = call.id(5)
                (coaches.length() - 1 downTo 0).filter { coaches.getLong(it) == coach }.forEach { coaches.remove(it) }
                if (call.method == "PUT") coaches.put(coach)
                single(member)
            }
            call.at("club", "*", "member", "*", "invite", "code") && call.method == "GET" -> {
                if (!member.has("invite_code")) member.put("invite_code", store.newGuid().take(8).uppercase())
                single(JSONObject().put("invite_code", member.getString("invite_code")))
            }
            call.at("club", "*", "member", "*", "invite", "email") && call.method == "POST" -> {
                member.put("invite_emails_sent", member.optInt("invite_emails_sent") + 1)
                single(member)
            }
            call.at("club", "*", "member", "*") && call.method == "PUT" -> {
                call.body.keys().forEach { if (it !in setOf("member_id", "club_id", "user_id")) member.put(it, call.body.get(it)) }
                if (member.optInt("active", 1) == 0 && member.optLong("user_id") == account.id) {
                    val ids = account.user.getJSONArray("club_ids")
                    (ids.length() - 1 downTo 0).filter { ids.getLong(it) == clubId }.forEach { ids.remove(it) }
                }
                single(member)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    // ---- Flexible schedule: events, bookings and waiting lists ----

    /**
     * club/{id}/schedule/events (POST: the events between date_start and date_end),
     * .../events/{id} (GET), .../events/{id}/join (PUT), .../events/{id}/waitinglist[/{member}]
     * (PUT, DELETE), .../events/{id}/bookings/{booking} (DELETE), club/{id}/schedule/bookings (GET).
     * Replies carry status and status_code, with data or bookings.
     */
    private fun schedule(call: Call, account: StandInAccount): JSONObject {
        val clubId = club(call.id(1)).getLong("id")
        val clubEvents = store.events.values.filter { it.getLong("club_id") == clubId }
        if (call.at("club", "*", "schedule", "events") && call.method == "POST") {
            val from = call.body.optString("date_start")
            val to = call.body.optString("date_end")
            val type = call.body.optString("event_type")
            val list = clubEvents.filter { event ->
                val day = day(event.optLong("datetime_start"))
                (from.isEmpty() || day >= from) && (to.isEmpty() || day <= to) &&
                    (type.isEmpty() || event.optString("event_type", type) == type)
            }
            return flexible(200).put("data", JSONArray(list.map { eventView(it, account) }))
        }
        if (call.at("club", "*", "schedule", "bookings") && call.method == "GET") {
            val booked = clubEvents.filter { bookingOf(it, account) != null }.map { event ->
                JSONObject(eventView(event, account).toString()).put("status", "booked")
            }
            return JSONObject().put("data", JSONArray(booked)).put("meta", JSONObject().put("total_results", booked.size).put("page", 1))
        }
        if (call.path.size < 5 || call.path[3] != "events") throw ApiError(404, "Not found")
        val event = clubEvents.firstOrNull { it.getString("event_id") == call.path[4] } ?: throw ApiError(404, "Event not found")
        val bookings = event.getJSONArray("bookings")
        val waiting = event.getJSONArray("waiting")
        val places = event.optInt("max_participants", event.optJSONObject("activity")?.optInt("capacity") ?: 0)
        return when {
            call.path.size == 5 && call.method == "GET" -> flexible(200).put("data", eventView(event, account))
            call.path.size == 6 && call.path[5] == "join" && call.method == "PUT" -> {
                if (bookingOf(event, account) != null) throw ApiError(409, "Already booked")
                if (places > 0 && bookings.length() >= places) throw ApiError(409, "Event is full")
                bookings.put(JSONObject().put("booking_guid", store.newGuid()).put("user_id", account.id)
                    .put("participant_id", call.body.optLong("participant_id")))
                touch(event)
                flexible(200).put("bookings", JSONArray().put(bookingView(event, account, true)))
                    .put("total_bookings", bookings.length())
            }
            call.path.size == 6 && call.path[5] == "waitinglist" && call.method == "PUT" -> {
                if (bookingOf(event, account) != null || indexOf(waiting, "user_id", account.id) != null) {
                    throw ApiError(409, "Already booked or on the waiting list")
                }
                if (places <= 0 || bookings.length() < places) throw ApiError(409, "Event is not full")
                val capacity = event.optJSONObject("activity")?.optInt("waiting_list_capacity") ?: 0
                if (capacity > 0 && waiting.length() >= capacity) throw ApiError(409, "Waiting list is full")
                waiting.put(JSONObject().put("member_id", call.body.optLong("member_id")).put("user_id", account.id)
                    .put("name", displayName(account)))
                touch(event)
                flexible(200).put("bookings", JSONArray().put(bookingView(event, account, false)))
            }
            call.path.size == 7 && call.path[5] == "waitinglist" && call.method == "DELETE" -> {
                val index = indexOf(waiting, "member_id", call.id(6))?.takeIf { waiting.getJSONObject(it).getLong("user_id") == account.id }
                    ?: throw ApiError(404, "Not on the waiting list")
                waiting.remove(index)
                touch(event)
                flexible(200)
            }
            call.path.size == 7 && call.path[5] == "bookings" && call.method == "DELETE" -> {
                val index = (0 until bookings.length()).firstOrNull {
                    bookings.getJSONObject(it).getString("booking_guid") == call.path[6] && bookings.getJSONObject(it).getLong("user_id") == account.id
                } ?: throw ApiError(404, "Booking not found")
                bookings.remove(index)
                // The first on the waiting list takes the freed place.
                if (waiting.length() > 0) {
                    val next = waiting.getJSONObject(0)
                    waiting.remove(0)
                    bookings.put(JSONObject().put("booking_guid", store.newGuid()).put("user_id", next.getLong("user_id"))
                        .put("participant_id", next.getLong("member_id")))
                }
                touch(event)
                flexible(200)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    /** Keeps the push token of one of the account's devices: a known guid gets the new token, else the device gets a guid. */
    private fun registerDevice(account: StandInAccount, body: JSONObject): JSONObject {
        val devices = store.userCollection(account, "device")
        val token = body.optString("registration_token").ifEmpty { throw ApiError(400, "No registration token sent") }
        val known = devices.values.firstOrNull { it.getString("guid") == body.optString("guid") }
        val device = known ?: JSONObject().put("guid", store.newGuid()).also { devices[store.nextId()] = it }
        return device.put("registration_token", token)
    }

    /** The events the account booked, in all clubs, as rows of the user's club events (times in seconds). */
    private fun joinedClubEvents(account: StandInAccount): List<JSONObject> =
        store.events.values.filter { bookingOf(it, account) != null }.map { event ->
            JSONObject().put("event_id", event.getString("event_id")).put("club_id", event.getLong("club_id"))
                .put("activity_definition_id", event.optJSONObject("activity")?.optLong("id") ?: 0)
                .put("start", event.optLong("datetime_start") / 1000).put("end", event.optLong("datetime_end") / 1000)
                .put("deleted", 0).put("modified", event.optLong("updated_timestamp"))
        }

    private fun flexible(code: Int): JSONObject = JSONObject().put("status", "success").put("status_code", code)

    private fun touch(event: JSONObject) {
        event.put("updated_timestamp", store.nowSeconds())
    }

    private fun indexOf(list: JSONArray, key: String, value: Long): Int? =
        (0 until list.length()).firstOrNull { list.getJSONObject(it).optLong(key) == value }

    private fun bookingOf(event: JSONObject, account: StandInAccount): JSONObject? =
        indexOf(event.getJSONArray("bookings"), "user_id", account.id)?.let { event.getJSONArray("bookings").getJSONObject(it) }

    /** The event as this account sees it; event_guid is the account's booking, when it has one. */
    private fun eventView(event: JSONObject, account: StandInAccount): JSONObject {
        val view = JSONObject(event.toString())
        view.remove("bookings")
        view.remove("waiting")
        val waiting = event.getJSONArray("waiting")
        val list = JSONArray()
        for (i in 0 until waiting.length()) {
            val entry = waiting.getJSONObject(i)
            list.put(JSONObject().put("member_id", entry.getLong("member_id")).put("name", entry.getString("name")))
        }
        return view.put("event_guid", bookingOf(event, account)?.getString("booking_guid") ?: "")
            .put("total_participants", event.getJSONArray("bookings").length())
            .put("member_is_booked", bookingOf(event, account) != null)
            .put("member_is_on_waiting_list", indexOf(waiting, "user_id", account.id) != null)
            .put("waiting_list", list)
    }

    private fun bookingView(event: JSONObject, account: StandInAccount, booked: Boolean): JSONObject =
        JSONObject().put("day", day(event.optLong("datetime_start")))
            .put("time_start", time(event.optLong("datetime_start"))).put("time_end", time(event.optLong("datetime_end")))
            .put("booked", booked).put("reason", 0)
            .put("staff_guid", event.optJSONObject("staff")?.optString("guid") ?: JSONObject.NULL)
            .put("event", eventView(event, account))

    private fun day(millis: Long): String = java.time.Instant.ofEpochMilli(millis).toString().substring(0, 10)

    private fun time(millis: Long): String = java.time.Instant.ofEpochMilli(millis).toString().substring(11, 16)

    // ---- Social updates, messages, their comments and likes ----

    /**
     * update[/{id}[/like | /likers | /comment[/{cid}/like]]], and the same under message (listed by group_id when asked). Posting, liking and
     * commenting need a verified e-mail address (430 otherwise).
     */
    private fun social(call: Call, account: StandInAccount): JSONObject {
        if (call.method != "GET" && account.user.optInt("activated") != 1) {
            throw ApiError(430, "Your email address has not been verified yet")
        }
        val kind = call.path[0]
        val items = store.sharedCollection(kind)
        val id = call.path.getOrNull(1)?.let { call.id(1) }
        val item = id?.let { items[it] }
        if (call.path.size >= 3) {
            item ?: throw ApiError(404, "Not found")
            val comments = item.optJSONArray("comments") ?: JSONArray().also { item.put("comments", it) }
            return when {
                call.at(kind, "*", "like") && call.method == "PUT" -> {
                    like(item, account, call.body.optInt("like", 1))
                    single(socialView(item, account))
                }
                call.at(kind, "*", "comment") && call.method == "GET" -> commentsOf(comments, account)
                call.at(kind, "*", "comment") && (call.method == "PUT" || call.method == "POST") -> {
                    val text = call.body.optString("comment")
                    if (text.isBlank()) throw ApiError(400, "Comment is empty")
                    comments.put(JSONObject().put("comment_id", store.nextId()).put("comment", text)
                        .put("user_id", account.id).put("user_displayname", displayName(account))
                        .put("user_avatar", account.user.optString("user_avatar")).put("timestamp", store.nowSeconds())
                        .put("likes", JSONArray()))
                    item.put("timestamp_edit", store.nowSeconds())
                    commentsOf(comments, account)
                }
                call.at(kind, "*", "comment", "*", "like") && call.method == "PUT" -> {
                    val comment = (0 until comments.length()).map { comments.getJSONObject(it) }
                        .firstOrNull { it.getLong("comment_id") == call.id(3) } ?: throw ApiError(404, "Comment not found")
                    like(comment, account, call.body.optInt("like", 1))
                    commentsOf(comments, account)
                }
                call.at(kind, "*", "likers") && call.method == "GET" -> result(call, (item.optJSONArray("likes") ?: JSONArray())
                    .let { likes -> (0 until likes.length()).mapNotNull { store.accounts[likes.getLong(it)] }.map { compactUser(it) } })
                call.at("message", "*", "full") && call.method == "GET" ->
                    result(call, listOf(JSONObject().put("message", item.optString("message"))))
                else -> throw ApiError(404, "Not found")
            }
        }
        return when (call.method) {
            // A list may be limited to the messages of one group or the updates of one challenge.
            // Content type 2 is one user's own stream: what the user shared and what was posted on the user's timeline;
            // the others list the updates with the timeline posts among them.
            "GET" -> if (id == null && kind == "update" && call.query["content_type"] == "2") {
                    result(call, ownStream(call.query["user_id"]?.toLongOrNull() ?: account.id).map { socialView(it, account) })
                } else if (id == null) result(call, (items.values.reversed() + if (kind == "update") timelinePosts().reversed() else emptyList())
                    .sortedByDescending { it.optLong("timestamp") }
                    .filter { item -> listOf("group_id", "challenge_id").all { key -> call.query[key]?.let { item.optString(key) == it } ?: true } }
                    .map { socialView(it, account) })
                else single(socialView(item ?: throw ApiError(404, "Not found"), account))
            "PUT", "POST" -> {
                if (id != null && item?.optLong("user_id") != account.id) throw ApiError(if (item != null) 403 else 404, "Not allowed")
                val saved = store.putItem(items, id, call.body, account.id, idKey(kind))
                if (!saved.has("timestamp")) saved.put("timestamp", store.nowSeconds())
                // A new message names its timeline or group in the query.
                if (id == null) listOf("group_id", "target_user_id").forEach { key -> call.query[key]?.let { saved.put(key, it.toLong()) } }
                single(socialView(saved, account))
            }
            "DELETE" -> {
                item ?: throw ApiError(404, "Not found")
                if (item.optLong("user_id") != account.id) throw ApiError(403, "Not allowed")
                items.remove(id)
                single(JSONObject().put(idKey(kind), id).put("deleted", 1))
            }
            else -> throw ApiError(405, "Method not allowed")
        }
    }

    /** comment/{id}/like: the comment is looked up among the comments of all updates and messages. */
    private fun likeComment(call: Call, account: StandInAccount): JSONObject {
        val comment = listOf("update", "message").flatMap { store.sharedCollection(it).values }
            .flatMap { post -> post.optJSONArray("comments")?.let { c -> (0 until c.length()).map { c.getJSONObject(it) } }.orEmpty() }
            .firstOrNull { it.getLong("comment_id") == call.id(1) } ?: throw ApiError(404, "Comment not found")
        like(comment, account, call.body.optInt("like", 1))
        val (count, mine) = likes(comment, account)
        return single(JSONObject(comment.toString()).apply { remove("likes") }.put("nr_likes", count).put("user_liked", mine))
    }

    private fun like(target: JSONObject, account: StandInAccount, like: Int) {
        val likes = target.optJSONArray("likes") ?: JSONArray().also { target.put("likes", it) }
        val index = (0 until likes.length()).firstOrNull { likes.getLong(it) == account.id }
        if (like == 1 && index == null) likes.put(account.id)
        if (like == 0 && index != null) likes.remove(index)
    }

    private fun likes(target: JSONObject, account: StandInAccount): Pair<Int, Int> {
        val likes = target.optJSONArray("likes") ?: JSONArray()
        return likes.length() to if ((0 until likes.length()).any { likes.getLong(it) == account.id }) 1 else 0
    }

    /** The updates of [userId], and the messages on the user's timeline as the updates they make (with their message_id), newest first. */
    private fun ownStream(userId: Long): List<JSONObject> {
        val updates = store.sharedCollection("update").values.filter { it.optLong("user_id") == userId }
        val posts = timelinePosts().filter { it.optLong("target_user_id") == userId }
        return (updates + posts).sortedByDescending { it.optLong("timestamp") }
    }

    /** The messages posted on a timeline, as the updates they make (with their message_id), oldest first. */
    private fun timelinePosts(): List<JSONObject> = store.sharedCollection("message").values.filter { it.has("target_user_id") }
        .map { JSONObject(it.toString()).put("update_id", it.getLong("message_id")) }

    private fun socialView(item: JSONObject, account: StandInAccount): JSONObject {
        val view = JSONObject(item.toString())
        view.remove("likes")
        view.remove("comments")
        val author = store.accounts[item.optLong("user_id")]
        val (count, mine) = likes(item, account)
        return view.put("user_displayname", author?.let { displayName(it) } ?: "")
            .put("user_avatar", author?.user?.optString("user_avatar") ?: "")
            .put("nr_comments", item.optJSONArray("comments")?.length() ?: 0)
            .put("nr_likes", count).put("user_liked", mine)
            .put("comments_allowed", item.optBoolean("comments_allowed", true))
    }

    private fun commentsOf(comments: JSONArray, account: StandInAccount): JSONObject {
        val list = JSONArray()
        for (i in 0 until comments.length()) {
            val comment = JSONObject(comments.getJSONObject(i).toString())
            val (count, mine) = likes(comment, account)
            comment.remove("likes")
            list.put(comment.put("nr_likes", count).put("user_liked", mine))
        }
        return JSONObject().put("result", list)
    }

    /** A user as lists of users show one. */
    private fun compactUser(account: StandInAccount): JSONObject =
        JSONObject().put("user_id", account.id).put("is_online", false).put("user_displayname", displayName(account))
            .put("user_avatar", account.user.optString("user_avatar"))

    private fun displayName(account: StandInAccount): String =
        listOf(account.user.optString("firstname"), account.user.optString("lastname")).filter { it.isNotBlank() }
            .joinToString(" ").ifEmpty { account.user.optString("username") }

    // ---- Groups and challenges of the user's clubs ----

    /** group[?club_id&search] | group/joined | group/{id} | group/{id}/join, the same for challenge, group/{id}/members and challenge/{id}/ranking. */
    private fun clubItems(call: Call, account: StandInAccount): JSONObject {
        val kind = call.path[0]
        val items = store.sharedCollection(kind)
        val clubIds = store.userClubIds(account)
        fun members(item: JSONObject) = item.getJSONArray("members")
        // A list of joined items may be asked for another user (user_id).
        val memberId = call.query["user_id"]?.toLongOrNull() ?: account.id
        fun joined(item: JSONObject) = (0 until members(item).length()).any { members(item).getLong(it) == memberId }
        fun view(item: JSONObject): JSONObject {
            val view = JSONObject(item.toString())
            view.remove("members")
            return view.put("joined", joined(item)).put("nr_members", members(item).length())
                .put("club_id", item.getLong("club_id").toString())
        }
        if (call.path.size == 1 || call.at(kind, "joined")) {
            val clubId = call.query["club_id"]?.toLongOrNull()
            val search = (call.query["search"] ?: call.query["q"])?.lowercase()
            val list = items.values.filter { it.getLong("club_id") in clubIds && (clubId == null || it.getLong("club_id") == clubId) }
                .filter { search == null || it.optString("name").lowercase().contains(search) }
                .filter { call.path.size == 1 || joined(it) }
            return result(call, list.map { view(it) })
        }
        val item = items[call.id(1)]?.takeIf { it.getLong("club_id") in clubIds } ?: throw ApiError(404, "Not found")
        return when {
            call.at(kind, "*") && call.method == "GET" -> single(view(item))
            call.at(kind, "*", "join") && (call.method == "PUT" || call.method == "POST") -> {
                val index = (0 until members(item).length()).firstOrNull { members(item).getLong(it) == account.id }
                if (call.body.optInt("join", 1) == 1) {
                    if (!item.optBoolean("joinable", true)) throw ApiError(403, "This group can't be joined")
                    if (index == null) members(item).put(account.id)
                } else if (index != null) {
                    members(item).remove(index)
                }
                item.put("timestamp_edit", store.nowSeconds())
                single(view(item))
            }
            call.at("group", "*", "members") && call.method == "GET" ->
                result(call, (0 until members(item).length()).mapNotNull { store.accounts[members(item).getLong(it)] }.map { compactUser(it) })
            call.at("challenge", "*", "ranking") && call.method == "GET" -> {
                // Members ranked by the points of the activities they logged since the challenge began.
                val since = item.optLong("timestamp_start")
                val unit = item.optString("unit", "points")
                val ranking = (0 until members(item).length()).mapNotNull { store.accounts[members(item).getLong(it)] }
                    .map { member ->
                        member to store.userCollection(member, "activity/instance").values
                            .filter { it.optLong("timestamp_edit") >= since }.sumOf { it.optLong("points") }
                    }
                    .sortedByDescending { it.second }
                    .mapIndexed { i, (member, points) ->
                        JSONObject().put("ranking", i + 1).put("user_id", member.id).put("user_displayname", displayName(member))
                            .put("user_avatar", member.user.optString("user_avatar")).put("unit", unit)
                            .put("in_progress", item.optLong("timestamp_end", Long.MAX_VALUE) > store.nowSeconds())
                            .put("dif_since_start", points.toString())
                    }
                result(call, ranking)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    // ---- Activity instances sent as a batch ----

    /**
     * Stores each activity of the batch (new ones get an instance id, known ones are updated) and
     * names it by its client id; one without an exercise definition, or naming an instance the user
     * does not have, is refused.
     */
    private fun activityBatch(account: StandInAccount, body: JSONObject): JSONObject {
        val items = store.userCollection(account, "activity/instance")
        val stored = JSONArray()
        val errors = JSONArray()
        val activities = body.optJSONArray("activities") ?: throw ApiError(400, "activities is required")
        for (i in 0 until activities.length()) {
            val activity = activities.getJSONObject(i)
            val clientId = activity.optString("client_id")
            val instanceId = activity.optLong("activity_instance_id").takeIf { it > 0 }
            val error = when {
                activity.optLong("act_id") <= 0 -> "Unknown activity definition"
                instanceId != null && instanceId !in items -> "Activity instance not found"
                else -> null
            }
            if (error != null) {
                errors.put(JSONObject().put("client_id", clientId).put("error", error))
                continue
            }
            val item = store.putItem(items, instanceId, activity, account.id, "act_inst_id")
            stored.put(JSONObject().put("client_id", clientId).put("act_inst_id", item.getLong("act_inst_id")))
        }
        return JSONObject().put("activities", stored).put("errors", errors)
    }

    // ---- Habits (keyed by guid; replies carry data) ----

    /** habit (GET: {data, timestamp, meta}; POST: {data: {guid}}), habit/{guid} (PUT, DELETE: {guid}). */
    private fun habits(call: Call, account: StandInAccount): JSONObject {
        val habits = store.habits.getOrPut(account.id) { LinkedHashMap() }
        val guid = call.path.getOrNull(1)
        fun flags(body: JSONObject, habit: JSONObject) {
            for (key in body.keys()) {
                // The request bodies send the switches as 0/1; the habit carries them as booleans.
                habit.put(key, if (key == "enabled" || key == "reminder_enabled") body.optInt(key) == 1 else body.get(key))
            }
        }
        return when {
            guid == null && call.method == "GET" -> {
                val raw = call.query["sync_from"]?.toLongOrNull() ?: 0
                val from = if (call.version == 0) raw else raw / 1000
                val list = habits.values.filter { it.getLong("timestamp_edit") >= from }
                JSONObject().put("data", JSONArray(list))
                    .put("timestamp", if (call.version == 0) store.nowSeconds() else System.currentTimeMillis())
                    .put("meta", JSONObject().put("total_results", list.size).put("page", 1))
            }
            guid == null && call.method == "POST" -> {
                if (call.body.optString("habit_type").isEmpty()) throw ApiError(400, "habit_type is required")
                // A type may have several habits over time, one of them not ended.
                if (habits.values.any { it.getString("habit_type") == call.body.getString("habit_type") && it.optLong("timestamp_end") == 0L }) {
                    throw ApiError(409, "Habit already exists")
                }
                val habit = JSONObject().put("guid", store.newGuid()).put("user_id", account.id)
                flags(call.body, habit)
                if (!habit.has("timestamp_edit")) habit.put("timestamp_edit", store.nowSeconds())
                habits[habit.getString("guid")] = habit
                JSONObject().put("data", JSONObject().put("guid", habit.getString("guid")))
            }
            guid != null && call.method == "PUT" -> {
                val habit = habits[guid] ?: throw ApiError(404, "Habit not found")
                flags(call.body, habit)
                if (!call.body.has("timestamp_edit")) habit.put("timestamp_edit", store.nowSeconds())
                JSONObject().put("guid", guid)
            }
            guid != null && call.method == "DELETE" -> {
                habits.remove(guid) ?: throw ApiError(404, "Habit not found")
                JSONObject().put("guid", guid)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    // ---- The user's own items: activities, plans, food, body metrics, settings ----

    private fun userItems(call: Call, account: StandInAccount): JSONObject {
        val collection = USER_COLLECTIONS.firstOrNull { name ->
            val parts = name.split('/')
            call.path.size in parts.size..parts.size + 1 && call.path.take(parts.size) == parts &&
                (call.path.size == parts.size || call.path.last().toLongOrNull() != null)
        } ?: throw ApiError(404, "Not found")
        val items = store.userCollection(account, collection)
        val id = if (call.path.size > collection.split('/').size) call.path.last().toLong() else null
        return when (call.method) {
            "GET" -> if (id == null) result(call, items.values) else single(items[id] ?: throw ApiError(404, "Not found"))
            "PUT", "POST" -> {
                val item = store.putItem(items, id, call.body, account.id)
                // A food plan reply names the plan it stored.
                single(if (collection == "food/plan") JSONObject(item.toString()).put("plan_id", item.getLong("id")) else item)
            }
            "DELETE" -> {
                items.remove(id ?: throw ApiError(400, "No id given")) ?: throw ApiError(404, "Not found")
                single(JSONObject().put("id", id).put("deleted", 1))
            }
            else -> throw ApiError(405, "Method not allowed")
        }
    }

    // ---- Support access ----

    /** account id -> end (seconds) of the support access the account granted. */
    private val supportAccessUntil = HashMap<Long, Long>()

    /** The end of the account's support access; 0 when none was granted. */
    private fun supportAccess(account: StandInAccount): JSONObject =
        JSONObject().put("access_until", supportAccessUntil[account.id] ?: 0L)

    /** grant_access true grants support access for a week from now; false ends it. */
    private fun grantSupportAccess(account: StandInAccount, body: JSONObject): JSONObject {
        if (!body.has("grant_access")) throw ApiError(400, "No grant_access sent")
        if (body.getBoolean("grant_access")) supportAccessUntil[account.id] = store.nowSeconds() + SUPPORT_ACCESS_SECONDS
        else supportAccessUntil.remove(account.id)
        return supportAccess(account)
    }

    // ---- IBAN check ----

    /** Country code + bank code (the letters after the check digits) -> the bank's BIC. */
    private val banks = HashMap<String, String>()

    /** Registers a bank, so a valid IBAN of it is answered with its BIC. */
    fun addBank(countryCode: String, bankCode: String, bic: String) = synchronized(store) {
        banks[countryCode.uppercase() + bankCode.uppercase()] = bic
    }

    /** An IBAN is valid when its letters-as-numbers, country and check digits moved to the end, leave 1 modulo 97. */
    private fun validateIban(body: JSONObject): JSONObject {
        val iban = body.optString("iban").replace(" ", "").uppercase()
        val valid = Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}").matches(iban) &&
            (iban.drop(4) + iban.take(4)).map { if (it.isDigit()) it.toString() else (it - 'A' + 10).toString() }
                .joinToString("").toBigInteger().mod(97.toBigInteger()) == java.math.BigInteger.ONE
        val bankCode = iban.drop(4).takeWhile { it.isLetter() }
        val bic = if (valid) banks[iban.take(2) + bankCode].orEmpty() else ""
        return JSONObject().put("valid", valid).put("bic", bic)
    }

    companion object {
        const val MAX_FAILED_LOGINS = 5
        const val LOCK_MILLIS = 15 * 60 * 1000L
        const val SUPPORT_ACCESS_SECONDS = 7 * 24 * 60 * 60L

        /** The features a club has when its owner switched on no others: those the app itself assumes on. */
        val DEFAULT_CLUB_FEATURES = listOf("enable_plan_creation", "enable_progress_tracker", "enable_challenges", "enable_club_plans",
            "enable_habits", "enable_platform_plans", "enable_activity_calendar", "enable_clubfinder", "enable_community",
            "enable_google_fit", "enable_nutrition", "enable_training", "enable_fitness_on_demand").associateWith { true }

        /** Fields of the user record only the server sets. */
        private val SERVER_USER_FIELDS = setOf("id", "pro", "club_ids", "member_ids", "activated", "password")

        /** The kinds of a club member's data its coaches read (club/{id}/member/{member}/{kind}; chosen here). */
        private val COACH_CLIENT_KINDS = setOf("activities", "bodymetrics", "club_events", "food_plans", "medical_info", "notes", "plan_instances")

        /** Paths of the per-user collections (an id may follow). */
        private val USER_COLLECTIONS = listOf(
            "activity/instance", "activity/definition", "plan/instance", "plan/definition", "training/session", "food", "food/plan", "food/definition",
            "bodymetric",
            "report", "notification",
        ).sortedByDescending { it.length }

        private val PRIVACY_KEYS = listOf(
            "visible_name", "can_send_messages_and_buddy_invites", "view_profile", "view_progress_pictures", "view_nutrition",
            "view_progress_and_challenges", "view_followers_and_following", "view_exercises", "visible_on_leaderboard",
        )

        /** The id field of each shared kind, as its json model names it. */
        private fun idKey(kind: String): String = when (kind) {
            "update" -> "update_id"
            "message" -> "message_id"
            "group" -> "group_id"
            else -> "id"
        }
    }
}
