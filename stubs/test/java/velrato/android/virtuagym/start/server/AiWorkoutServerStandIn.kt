// Stand-in for the AI workout generator, an outside service that can't be had here. A WebSocket
// server (RFC 6455, text frames only) on a free loopback port: the handshake needs a bearer token
// that [isAccessToken] accepts; a {"action":"generate_workout"} request is answered with a
// "processing" message, then a one-day workout of the exercises of its catalogue that fit the
// request's equipment ("workout_ready"), or "error_processing_workout" when none fits. Sets and
// reps grow with the request's level.
package velrato.android.virtuagym.start.server

import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class AiWorkoutServerStandIn(private val isAccessToken: (String) -> Boolean) {

    private class Exercise(val id: Int, val name: String, val equipment: String, val timed: Boolean)

    private val catalogue = CopyOnWriteArrayList<Exercise>()
    private lateinit var serverSocket: ServerSocket

    /** The requests received, in order. */
    val requests = CopyOnWriteArrayList<JSONObject>()

    lateinit var url: String
        private set

    /** Adds an exercise the generator may pick, by its catalogue id (an id added again replaces it), for one equipment key. */
    fun addExercise(id: Int, name: String, equipment: String, timed: Boolean = false) {
        catalogue.removeAll { it.id == id }
        catalogue.add(Exercise(id, name, equipment, timed))
    }

    fun start(): AiWorkoutServerStandIn {
        serverSocket = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
        url = "ws://127.0.0.1:${serverSocket.localPort}/"
        thread(isDaemon = true, name = "ai-workout-stand-in") {
            while (!serverSocket.isClosed) {
                val socket = try { serverSocket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { socket.use { serve(it) } }
            }
        }
        return this
    }

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        val output = socket.getOutputStream()
        val headers = readHeaders(input)
        val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()
        if (token == null || !isAccessToken(token)) {
            output.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        // Only the key header is read. RFC 6455 has the server check the handshake's Upgrade,
        // Connection and Sec-WebSocket-Version headers, but this stub upgrades any request whose
        // token isAccessToken accepts.
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        output.flush()
        while (true) {
            // The FIN bit is never read. Under RFC 6455 a fragmented message is joined from its
            // continuation frames, but here each fragment stands alone: a first text fragment is
            // parsed as JSON by itself, and continuation frames (opcode 0) are dropped.
            val (opcode, payload) = readFrame(input) ?: return
            when (opcode) {
                1 -> answer(JSONObject(String(payload))).forEach { writeFrame(output, 1, it.toString().toByteArray()) }
                8 -> { writeFrame(output, 8, payload.take(2).toByteArray()); return }
                9 -> writeFrame(output, 10, payload)
            }
        }
    }

    private fun answer(request: JSONObject): List<JSONObject> {
        requests.add(request)
        if (request.optString("action") != "generate_workout") {
            return listOf(JSONObject().put("type", "error").put("error", "Unknown action"))
        }
        val equipment = request.optJSONArray("equipment")?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty()
        val exercises = catalogue.filter { equipment.isEmpty() || it.equipment in equipment || it.equipment == "without_equipment" }
        if (exercises.isEmpty()) {
            return listOf(JSONObject().put("type", "error_processing_workout").put("error", "No exercise fits the equipment"))
        }
        val level = request.optInt("level")
        val sets = 3 + level
        val day = JSONArray()
        exercises.forEach { exercise ->
            val values = JSONArray().apply { repeat(sets) { put(if (exercise.timed) 30 + 10 * level else 8 + 2 * level) } }
            day.put(JSONObject().put("act_id", exercise.id).put("ai_name", exercise.name).put("vg_name", exercise.name)
                .put(if (exercise.timed) "time_reps" else "reps", values)
                .put("duration", if (exercise.timed) (30 + 10 * level) * sets else JSONObject.NULL))
        }
        val workout = JSONObject().put("name", request.optString("prompt").take(40))
            .put("description", "${exercises.size} exercises, $sets sets each")
            .put("day_names", JSONArray().put("Day 1"))
            .put("act_days", JSONArray().put(day))
        return listOf(JSONObject().put("type", "processing"), JSONObject().put("type", "workout_ready").put("result", workout))
    }

    private fun readHeaders(input: InputStream): Map<String, String> {
        val text = StringBuilder()
        while (!text.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) break
            text.append(b.toChar())
        }
        return text.split("\r\n").drop(1).filter { ':' in it }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
    }

    private fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
        val first = input.read()
        if (first < 0) return null
        val second = input.read()
        var length = (second and 0x7f).toLong()
        if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
        else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
        val mask = if (second and 0x80 != 0) ByteArray(4) { input.read().toByte() } else null
        val payload = ByteArray(length.toInt())
        var read = 0
        while (read < payload.size) {
            val n = input.read(payload, read, payload.size - read)
            if (n < 0) return null
            read += n
        }
        // Unmasked client frames are accepted here, while RFC 6455 has a server close the
        // connection on any client frame that is not masked.
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (first and 0x0f) to payload
    }

    private fun writeFrame(output: OutputStream, opcode: Int, payload: ByteArray) {
        val frame = ByteArrayOutputStream()
        frame.write(0x80 or opcode)
        when {
            payload.size < 126 -> frame.write(payload.size)
            payload.size < 65536 -> { frame.write(126); frame.write(payload.size shr 8); frame.write(payload.size and 0xff) }
            else -> { frame.write(127); for (shift in 56 downTo 0 step 8) frame.write(((payload.size.toLong() shr shift) and 0xff).toInt()) }
        }
        frame.write(payload)
        synchronized(output) { output.write(frame.toByteArray()); output.flush() }
    }
}
