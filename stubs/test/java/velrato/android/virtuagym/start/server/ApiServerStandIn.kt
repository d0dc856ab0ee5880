// Stand-in for the app's REST server, which can't be had here. Runs on the JDK's HTTP server on a
// free loopback port over an in-memory store (ApiStandInStore). Answers in the envelopes the app's
// parsers read: v0 {statuscode, statusmessage, result_count, timestamp (s), result}, v1 {status
// {results_remaining, next_page}, timestamp (ms), result}; errors carry statuscode, statusmessage and
// message. Every account is without pro until a test calls markPro; purchases are never verified.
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

    class ApiError(val code: Int, message: String, val result: Any? = null) : Exception(message)

    class Call(
        val method: String,
        val version: Int,
        val path: List<String>,
        val query: Map<String, String>,
        val body: JSONObject,
        val authorization: String?,
    ) {
        fun at(vararg pattern: String): Boolean =
            path.size == pattern.size && pattern.indices.all { pattern[it] == "*" || pattern[it] == path[it] }

        fun id(index: Int): Long = path[index].toLongOrNull() ?: throw ApiError(404, "Not found")
    }

    private val store = ApiStandInStore()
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

    /** Issues an OAuth access token for an account, as the separate OAuth server would. */
    fun issueAccessToken(email: String): String = synchronized(store) {
        val account = store.accountByEmail(email) ?: throw IllegalArgumentException("no account $email")
        store.newGuid().also { store.tokens[it] = account.id }
    }

    /** Adds a club (clubs are made on the web, not in the app); returns its id. */
    fun addClub(name: String, domain: String? = null, appSettings: JSONObject? = null): Long = synchronized(store) {
        val id = store.nextId()
        store.clubs[id] = JSONObject().put("id", id).put("name", name).put("domain", domain ?: JSONObject.NULL)
            .put("timestamp_edit", store.nowSeconds())
        appSettings?.let { store.clubAppSettings[id] = JSONObject(it.toString()).put("club_id", id) }
        id
    }

    fun addClubGoal(clubId: Long, goal: JSONObject): Long = synchronized(store) {
        val id = store.nextId()
        store.clubGoals.getOrPut(clubId) { ArrayList() }
            .add(JSONObject(goal.toString()).put("id", id).put("club_id", clubId).put("timestamp_edit", store.nowSeconds()))
        id
    }

    /** Limits how many installs one account may be logged in on for a branded club app. */
    fun setDeviceLimit(clubId: Long, limit: Int) = synchronized(store) { store.deviceLimits[clubId] = limit }

    /** Adds a bookable schedule event of a club with the given number of places; returns its guid. */
    fun addScheduleEvent(clubId: Long, event: JSONObject, capacity: Int): String = synchronized(store) {
        val guid = store.newGuid()
        store.events[guid] = JSONObject(event.toString()).put("event_id", guid).put("club_id", clubId)
            .put("max_places", capacity).put("participants", JSONArray()).put("waiting_list", JSONArray())
        guid
    }

    /** Adds a group or a challenge of a club (both are made by the club, not the app). */
    fun addClubItem(kind: String, clubId: Long, item: JSONObject): Long = synchronized(store) {
        require(kind == "group" || kind == "challenge")
        val items = store.sharedCollection(kind)
        store.putItem(items, null, JSONObject(item.toString()).put("club_id", clubId).put("members", JSONArray()), 0)
            .getLong("id")
    }

    // ---- HTTP ----

    private fun answer(exchange: HttpExchange) {
        var version = 0
        val (status, json) = try {
            val call = parse(exchange)
            version = call.version
            synchronized(store) { 200 to route(call) }
        } catch (e: ApiError) {
            e.code to errorEnvelope(e.code, e.message ?: "", e.result)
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
        exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            if (key !in query) query[key] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (text.isBlank() || !contentType.startsWith("application/json")) JSONObject() else JSONObject(text)
        return Call(exchange.requestMethod, version, rest, query, body, exchange.requestHeaders.getFirst("Authorization"))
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
        call.query["sync_from"]?.toLongOrNull()?.let { from -> list = list.filter { it.optLong("timestamp_edit") >= from } }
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

    private fun route(call: Call): JSONObject {
        val m = call.method
        // Sign-up is the one call made without an account.
        if (m == "PUT" && call.at("user")) return signUp(call)
        val account = authenticate(call)
        val p = call.path
        return when {
            call.at("user", "current") && m == "GET" -> single(login(call, account))
            call.at("user", "current") && m == "PUT" -> single(updateUser(account, call.body))
            call.at("user", "current", "email") && m == "PUT" -> single(changeEmail(account, call.body))
            call.at("user", "current", "clubs") && m == "PUT" -> single(joinClub(account, call.body))
            call.at("user", "current", "delete") && m == "GET" -> single(deletionParameters(account))
            call.at("user", "current", "delete") && m == "PUT" -> single(deleteAccount(account, call.body))
            call.at("google_iab_payment") && m == "PUT" -> purchase(account, call.body)
            call.at("club") && m == "GET" -> result(call, store.userClubIds(account).mapNotNull { store.clubs[it] })
            call.at("club", "app_settings") && m == "GET" ->
                result(call, store.userClubIds(account).mapNotNull { store.clubAppSettings[it] })
            call.at("club", "*") && m == "GET" -> single(club(call.id(1)))
            call.at("club", "*", "goals") && m == "GET" -> result(call, store.clubGoals[club(call.id(1)).getLong("id")].orEmpty())
            p.size >= 3 && p[0] == "club" && p[2] == "member" -> member(call, account)
            p.size >= 3 && p[0] == "club" && p[2] == "events" -> schedule(call, account)
            p.isNotEmpty() && (p[0] == "update" || p[0] == "message") -> social(call, account)
            p.isNotEmpty() && (p[0] == "group" || p[0] == "challenge") -> clubItems(call, account)
            else -> userItems(call, account)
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

    private fun joinClub(account: StandInAccount, body: JSONObject): JSONObject {
        val clubId = body.optLong("club_id")
        club(clubId)
        store.addUserToClub(account, clubId)
        return store.userJson(account)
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

    // ---- Clubs ----

    private fun club(id: Long): JSONObject = store.clubs[id] ?: throw ApiError(404, "Club not found")

    /** club/{id}/member/...: connect a user by invite code, invite codes, member activity. */
    private fun member(call: Call, account: StandInAccount): JSONObject {
        val clubId = club(call.id(1)).getLong("id")
        val members = store.clubMembers.getOrPut(clubId) { LinkedHashMap() }
        if (call.at("club", "*", "member", "activate_user") && call.method == "POST") {
            val code = call.body.optString("invite_code", call.body.optString("code"))
            val entry = members.values.firstOrNull { it.optString("invite_code").isNotEmpty() && it.optString("invite_code") == code }
                ?: throw ApiError(404, "Invite code not found")
            entry.put("user_id", account.id).put("active", 1).remove("invite_code")
            store.addUserToClub(account, clubId)
            return single(entry)
        }
        val member = call.path.getOrNull(3)?.toLongOrNull()?.let { members[it] } ?: throw ApiError(404, "Member not found")
        return when {
            call.at("club", "*", "member", "*", "invite", "code") && call.method == "GET" -> {
                if (!member.has("invite_code")) member.put("invite_code", store.newGuid().take(8).uppercase())
                single(JSONObject().put("invite_code", member.getString("invite_code")))
            }
            call.at("club", "*", "member", "*") && call.method == "PUT" -> {
                call.body.keys().forEach { member.put(it, call.body.get(it)) }
                if (member.optInt("active", 1) == 0 && member.optLong("user_id") == account.id) {
                    val ids = account.user.getJSONArray("club_ids")
                    (ids.length() - 1 downTo 0).filter { ids.getLong(it) == clubId }.forEach { ids.remove(it) }
                }
                single(member)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    /** club/{id}/events[/guid[/book[/bookingGuid] | /waitinglist[/participantId]]]. */
    private fun schedule(call: Call, account: StandInAccount): JSONObject {
        val clubId = club(call.id(1)).getLong("id")
        if (call.at("club", "*", "events")) return result(call, store.events.values.filter { it.getLong("club_id") == clubId })
        val event = store.events[call.path[3]]?.takeIf { it.getLong("club_id") == clubId } ?: throw ApiError(404, "Event not found")
        val participants = event.getJSONArray("participants")
        val waiting = event.getJSONArray("waiting_list")
        fun indexOf(list: JSONArray, key: String, value: String) = (0 until list.length()).firstOrNull { list.getJSONObject(it).optString(key) == value }
        fun mine(list: JSONArray) = indexOf(list, "user_id", account.id.toString())
        return when {
            call.at("club", "*", "events", "*") && call.method == "GET" -> single(event)
            call.at("club", "*", "events", "*", "book") && call.method == "POST" -> {
                if (mine(participants) != null) throw ApiError(409, "Already booked")
                if (participants.length() >= event.getInt("max_places")) throw ApiError(409, "Event is full")
                val booking = JSONObject(call.body.toString()).put("booking_id", store.newGuid()).put("user_id", account.id)
                participants.put(booking)
                single(booking)
            }
            call.at("club", "*", "events", "*", "book", "*") && call.method == "DELETE" -> {
                val index = indexOf(participants, "booking_id", call.path[5]) ?: throw ApiError(404, "Booking not found")
                participants.remove(index)
                // The first on the waiting list takes the freed place.
                if (waiting.length() > 0) {
                    val next = waiting.getJSONObject(0)
                    waiting.remove(0)
                    participants.put(JSONObject().put("booking_id", store.newGuid()).put("user_id", next.getLong("user_id")))
                }
                single(event)
            }
            call.at("club", "*", "events", "*", "waitinglist") && call.method == "POST" -> {
                if (participants.length() < event.getInt("max_places")) throw ApiError(409, "Event is not full")
                if (mine(waiting) != null || mine(participants) != null) throw ApiError(409, "Already on the list")
                val entry = JSONObject(call.body.toString()).put("participant_id", store.nextId()).put("user_id", account.id)
                waiting.put(entry)
                single(entry)
            }
            call.at("club", "*", "events", "*", "waitinglist", "*") && call.method == "DELETE" -> {
                val index = indexOf(waiting, "participant_id", call.path[5]) ?: throw ApiError(404, "Not on the waiting list")
                waiting.remove(index)
                single(event)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    // ---- Social updates, messages and their comments ----

    private fun social(call: Call, account: StandInAccount): JSONObject {
        val items = store.sharedCollection(call.path[0])
        val id = call.path.getOrNull(1)?.let { call.id(1) }
        if (call.path.size == 3 && call.path[2] == "comment") {
            val item = items[id] ?: throw ApiError(404, "Not found")
            val comments = item.optJSONArray("comments") ?: JSONArray().also { item.put("comments", it) }
            if (call.method == "PUT" || call.method == "POST") {
                val text = call.body.optString("comment")
                if (text.isBlank()) throw ApiError(400, "Comment is empty")
                comments.put(JSONObject().put("comment_id", store.nextId()).put("comment", text)
                    .put("user_id", account.id).put("user_displayname", displayName(account))
                    .put("user_avatar", account.user.optString("user_avatar")).put("nr_likes", 0).put("user_liked", 0)
                    .put("timestamp", store.nowSeconds()))
                item.put("nr_comments", comments.length()).put("timestamp_edit", store.nowSeconds())
            }
            return JSONObject().put("result", comments)
        }
        return when (call.method) {
            "GET" -> if (id == null) result(call, items.values.reversed()) else single(items[id] ?: throw ApiError(404, "Not found"))
            "PUT", "POST" -> {
                if (id != null && items[id]?.optLong("user_id") != account.id) throw ApiError(if (id in items) 403 else 404, "Not allowed")
                val item = store.putItem(items, id, call.body, account.id)
                if (!item.has("timestamp")) item.put("timestamp", store.nowSeconds())
                item.put("user_displayname", displayName(account))
                single(item)
            }
            "DELETE" -> {
                val item = items[id] ?: throw ApiError(404, "Not found")
                if (item.optLong("user_id") != account.id) throw ApiError(403, "Not allowed")
                items.remove(id)
                single(JSONObject().put("id", id).put("deleted", 1))
            }
            else -> throw ApiError(405, "Method not allowed")
        }
    }

    private fun displayName(account: StandInAccount): String =
        listOf(account.user.optString("firstname"), account.user.optString("lastname")).filter { it.isNotBlank() }
            .joinToString(" ").ifEmpty { account.user.optString("username") }

    // ---- Groups and challenges of the user's clubs ----

    private fun clubItems(call: Call, account: StandInAccount): JSONObject {
        val kind = call.path[0]
        val clubIds = store.userClubIds(account)
        val items = store.sharedCollection(kind)
        fun joined(item: JSONObject): Boolean {
            val members = item.getJSONArray("members")
            return (0 until members.length()).any { members.getLong(it) == account.id }
        }
        fun view(item: JSONObject) = JSONObject(item.toString()).put("joined", if (joined(item)) 1 else 0)
            .put("nr_members", item.getJSONArray("members").length())
        fun visible(item: JSONObject) = item.getLong("club_id") in clubIds
        if (call.path.size == 1 || call.at(kind, "joined")) {
            val clubId = call.query["club_id"]?.toLongOrNull()
            val search = (call.query["search"] ?: call.query["q"])?.lowercase()
            val list = items.values.filter { visible(it) && (clubId == null || it.getLong("club_id") == clubId) }
                .filter { search == null || it.optString("name").lowercase().contains(search) }
                .filter { call.path.size == 1 || joined(it) }
            return result(call, list.map { view(it) })
        }
        val item = items[call.id(1)]?.takeIf { visible(it) } ?: throw ApiError(404, "Not found")
        return when {
            call.at(kind, "*") && call.method == "GET" -> single(view(item))
            call.at(kind, "*", "join") && (call.method == "PUT" || call.method == "POST") -> {
                val members = item.getJSONArray("members")
                val index = (0 until members.length()).firstOrNull { members.getLong(it) == account.id }
                if (call.body.optInt("join", 1) == 1) {
                    if (index == null) members.put(account.id)
                } else if (index != null) {
                    members.remove(index)
                }
                item.put("timestamp_edit", store.nowSeconds())
                single(view(item))
            }
            call.at("challenge", "*", "ranking") && call.method == "GET" -> {
                // Members ranked by the points they have logged in activities, highest first.
                val members = item.getJSONArray("members")
                val ranking = (0 until members.length()).mapNotNull { store.accounts[members.getLong(it)] }
                    .map { it to store.userCollection(it, "activity/instance").values.sumOf { a -> a.optLong("points") } }
                    .sortedByDescending { it.second }
                    .mapIndexed { i, (member, points) ->
                        JSONObject().put("rank", i + 1).put("user_id", member.id).put("name", displayName(member)).put("score", points)
                    }
                result(call, ranking)
            }
            else -> throw ApiError(404, "Not found")
        }
    }

    // ---- The user's own items: activities, plans, food, body metrics, habits, settings ----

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
            "PUT", "POST" -> single(store.putItem(items, id, call.body, account.id))
            "DELETE" -> {
                items.remove(id ?: throw ApiError(400, "No id given")) ?: throw ApiError(404, "Not found")
                single(JSONObject().put("id", id).put("deleted", 1))
            }
            else -> throw ApiError(405, "Method not allowed")
        }
    }

    companion object {
        const val MAX_FAILED_LOGINS = 5
        const val LOCK_MILLIS = 15 * 60 * 1000L

        /** Fields of the user record only the server sets. */
        private val SERVER_USER_FIELDS = setOf("id", "pro", "club_ids", "activated", "password")

        /** Paths of the per-user collections (an id may follow). */
        private val USER_COLLECTIONS = listOf(
            "activity/instance", "activity/definition", "plan/instance", "food", "food/plan", "food/definition",
            "bodymetric", "habit", "habit/instance", "user/current/settings", "user/current/privacy",
        ).sortedByDescending { it.length }
    }
}
