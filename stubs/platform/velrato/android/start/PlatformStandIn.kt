package velrato.android.start

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import velrato.android.aldeno.pro.teamwave.R
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * A plain stand-in of the platform server (not a defect): the platform behind default_domain_api (+ /api/) and the
 * services beside it (microservices_base_url, qr_code_base_url and its IAM, hostname_api_ipify) can't be had here,
 * so the start runner serves the app from this machine. Compiled with the test classes, not into the app.
 *
 * It only stores and answers. platform-data.json (beside this file) holds what a club's staff would have entered:
 * the accounts (e-mail, password and the user/current record) and the answers by path ("api/v0/club/mine", ...;
 * `*` stands for one path segment); the images beside it (images/...) are the club's uploaded pictures, such as the
 * achievement badges. A GET answers what is stored at its path (a list page beyond the first is empty), else 404.
 * A PUT or POST stores its JSON under an id (the one its path ends with or it carries, else a new one; under the key
 * that the file's id_keys names for that path, else "id"), puts it in the list stored at the path, and answers it
 * under "result" (where one record is stored at the path, it changes that); a DELETE drops it. vod_videos_url points
 * here too (the library's list).
 * Accounts: PUT api/v0/user (sign-up) creates one from the file's "new_account" record; basic auth of an unknown
 * e-mail or a wrong password gets 401; GET user/current answers the account's user, PUT user/current changes it (a new
 * length_unit or weight_unit converts the length or weight into it); a body metric of type height or weight that is posted
 * or put becomes the user's length or weight, in the user's unit.
 * A PUT to a class's join/leave (or waitinglist/join, /leave) also changes its joined and attendees (can_join_waiting_list)
 * in the week's list and its details; one to a group's or challenge's join changes its joined and the joined list (and the
 * group's members). A like (PUT update/<id>/like, message/<id>/like) puts the signed-in account among its likers; a follow
 * (PUT user/<id>/follow) among the member's followers, the member among its following (user_following, nr_followers, nr_following).
 * A comment (PUT update/<id>/comment, or message/<id>/comment) joins that post's comments and a post
 * (POST user/<id>/message) heads the stream, both by the signed-in account. A GET with a `query` (the searches) answers only the entries with a name that holds it. A sign-up
 * with an e-mail in use gets 406 "Email already in use"; granting support access answers an access_until a week ahead.
 * The microservices' auth/login and auth/refresh answer a token. Strings "@time:<days>:<HH>:<mm>:<s|ms|date>" in the
 * file become that time, today plus <days>, in seconds, milliseconds or yyyy-MM-dd, as the file is loaded.
 */
object PlatformStandIn {

    private var server: MockWebServer? = null
    private val answers = ConcurrentHashMap<String, Any>()
    private val idKeys = ConcurrentHashMap<String, Any>()  // path -> the key the app reads a stored item's id from
    private val accounts = ConcurrentHashMap<String, JSONObject>()  // e-mail -> {"password", "user"}
    private lateinit var newAccount: JSONObject
    private val nextId = AtomicLong(5000)

    fun start() {
        if (server != null) return
        load()
        val web = MockWebServer().apply { dispatcher = Answer; start() }
        server = web
        val base = web.url("/").toString().trimEnd('/')
        HostedAldeno.apiBase = base
        for (id in listOf(R.string.microservices_base_url, R.string.microservices_base_url_test))
            HostedAldeno.addresses[id] = "$base/microservices/"
        for (id in listOf(R.string.qr_code_base_url, R.string.qr_code_base_url_test)) HostedAldeno.addresses[id] = "$base/qr/"
        for (id in listOf(R.string.qr_code_iam_base_url, R.string.qr_code_iam_base_url_test)) HostedAldeno.addresses[id] = "$base/iam/"
        HostedAldeno.addresses[R.string.hostname_api_ipify] = "$base/ip"
        HostedAldeno.addresses[R.string.vod_videos_url] = "$base/vod/videos"
        println("platform stand-in at $base (${accounts.keys.joinToString()})")
    }

    fun stop() {
        server?.shutdown()
        server = null
        HostedAldeno.apiBase = null
        HostedAldeno.addresses.clear()
    }

    private fun load() {
        val text = PlatformStandIn::class.java.getResourceAsStream("/platform-data.json")!!.bufferedReader().readText()
        val data = times(JSONObject(text)) as JSONObject
        answers.clear(); accounts.clear()
        data.getJSONObject("answers").let { a -> a.keys().forEach { answers[it] = a.get(it) } }
        data.getJSONObject("id_keys").let { a -> a.keys().forEach { idKeys[it] = a.get(it) } }
        data.getJSONArray("accounts").let { a -> for (i in 0 until a.length()) a.getJSONObject(i).let { accounts[email(it)] = it } }
        newAccount = data.getJSONObject("new_account")
    }

    private fun email(account: JSONObject) = account.getJSONObject("user").getString("email").lowercase()

    private val timePattern = Regex("@time:([+-]?\\d+):(\\d\\d):(\\d\\d):(s|ms|date)")

    private fun times(v: Any): Any = when (v) {
        is JSONObject -> v.apply { keys().asSequence().toList().forEach { put(it, times(get(it))) } }
        is JSONArray -> v.apply { for (i in 0 until length()) put(i, times(get(i))) }
        is String -> timePattern.matchEntire(v)?.destructured?.let { (days, h, m, unit) ->
            val day = LocalDate.now().plusDays(days.toLong())
            val seconds = day.atTime(LocalTime.of(h.toInt(), m.toInt())).atZone(ZoneId.systemDefault()).toEpochSecond()
            when (unit) { "s" -> seconds; "ms" -> seconds * 1000; else -> day.toString() }
        } ?: v
        else -> v
    }

    private fun json(status: Int, body: Any) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun message(status: Int, text: String) = json(status, JSONObject().put("message", text))

    private fun result(value: Any) = json(200, JSONObject().put("result", value))

    /** The account that the request's basic auth names; null with no basic auth; Unit for wrong credentials. */
    private fun account(request: RecordedRequest): Any? {
        val auth = request.getHeader("Authorization")?.takeIf { it.startsWith("Basic ") } ?: return null
        val (user, password) = String(Base64.getDecoder().decode(auth.removePrefix("Basic "))).split(':', limit = 2) + ""
        val account = accounts[user.lowercase()]
        return if (account != null && account.getString("password") == password) account else Unit
    }

    private object Answer : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = answer(request).also { response ->
            if (System.getProperty("start.platformlog") == "true" || !response.status.contains(" 2"))
                println("platform stand-in: ${request.method} ${request.path} -> ${response.status.substringAfter(' ')}")
        }

        private fun answer(request: RecordedRequest): MockResponse = synchronized(PlatformStandIn) {
            val url = request.requestUrl!!
            val path = url.encodedPath.trim('/')
            val body = request.body.readUtf8().trim()
            val method = request.method!!
            if (path == "ip") return MockResponse().setBody("127.0.0.1")
            if (path.startsWith("microservices/") && (path.endsWith("/auth/login") || path.endsWith("/auth/refresh")))
                return json(200, JSONObject().put("accessToken", "stand-in-" + nextId.incrementAndGet()).put("refreshToken", "stand-in-refresh"))
            if (path.startsWith("iam/") && path.endsWith("/token"))
                return json(200, JSONObject().put("access_token", "stand-in-" + nextId.incrementAndGet()).put("expires_in", 3600).put("token_type", "Bearer"))
            if (path == "api/v0/user" && method == "PUT") return signUp(body)
            val account = account(request)
            if (account == Unit) return message(401, "Unauthorized")
            if (account is JSONObject && (path == "api/v0/user/current" || path == "api/v0/user/current/email" && method == "PUT")) {
                val user = account.getJSONObject("user")
                if (method == "PUT" && body.startsWith("{")) {
                    val changes = JSONObject(body)
                    for ((value, unit) in listOf("length" to "length_unit", "weight" to "weight_unit"))  // a new unit: the value is read in it
                        if (changes.has(unit) && user.has(value)) user.put(value, inUnit(user.getDouble(value), unit(user, unit), changes.getString(unit)))
                    changes.keys().forEach { user.put(it, changes.get(it)) }
                    if (changes.has("email")) { accounts.values.remove(account); accounts[email(account)] = account }
                }
                return result(user)
            }
            if (method == "PUT" && account is JSONObject)  // a comment on a post (or a message) joins its comments
                Regex("api/v0/(update|message)/(\\d+)/comment").matchEntire(path)?.destructured?.let { (kind, id) ->
                    val comment = by(account.getJSONObject("user")).put("comment_id", nextId.incrementAndGet())
                        .put("comment", JSONObject(body).optString("comment")).put("nr_likes", 0).put("user_liked", 0)
                    own("api/v0/$kind/$id/comments").getJSONArray("result").put(comment)
                    records("${kind}_id", id).forEach { it.put("nr_comments", it.optInt("nr_comments") + 1) }
                    return result(comment)
                }
            if (method != "GET" && method != "DELETE" && Regex("api/v0/bodymetric(/\\d+)?").matches(path)) JSONObject(body).let { metric ->
                val type = metric.optString("type").let { if (it == "height") "length" else it }  // the user keeps the height and weight posted
                accounts.values.map { it.getJSONObject("user") }.firstOrNull { it.optLong("id") == metric.optLong("user_id") }?.takeIf { type in setOf("length", "weight") }
                    ?.let { it.put(type, inUnit(metric.getDouble("value"), metric.optString("unit"), unit(it, "${type}_unit"))) }
            }
            if (method == "PUT" && account is JSONObject)  // a like puts the signed-in account among that post's likers
                Regex("api/v0/(update|message)/(\\d+)/like").matchEntire(path)?.destructured?.let { (kind, id) ->
                    val like = JSONObject(body).optInt("like") == 1
                    if (among("api/v0/$kind/$id/likes", account.getJSONObject("user"), like))
                        records("${kind}_id", id).forEach { it.put("nr_likes", it.optInt("nr_likes") + if (like) 1 else -1).put("user_liked", if (like) 1 else 0) }
                    return result(JSONObject())
                }
            if (method == "PUT" && account is JSONObject)  // a follow puts the signed-in account among the member's followers and the member among its following
                Regex("api/v0/user/(\\d+)/follow").matchEntire(path)?.destructured?.let { (id) ->
                    val follow = JSONObject(body).optInt("follow") == 1
                    val me = account.getJSONObject("user")
                    val member = own("api/v0/user/$id").getJSONObject("result").put("user_following", follow)
                    among("api/v0/user/$id/followers", me, follow)
                    among("api/v0/user/${me.getLong("id")}/following", JSONObject().put("id", id.toLong())
                        .put("firstname", member.optString("user_displayname")).put("user_avatar", member.optString("user_avatar")), follow)
                    me.put("nr_following", own("api/v0/user/${me.getLong("id")}/following").getJSONArray("result").length())
                    accounts.values.map { it.getJSONObject("user") }.firstOrNull { it.optLong("id") == id.toLong() }
                        ?.put("nr_followers", own("api/v0/user/$id/followers").getJSONArray("result").length())
                    return result(JSONObject())
                }
            if (method == "POST" && account is JSONObject && Regex("api/v0/user/\\d+/message").matches(path)) {  // a post heads the stream
                val sent = JSONObject(body)
                val update = by(account.getJSONObject("user")).put("update_id", nextId.incrementAndGet()).put("message_id", 0)
                    .put("message", sent.optString("message")).put("image", sent.optString("image")).put("comments_allowed", true)
                    .put("nr_comments", 0).put("nr_likes", 0).put("user_liked", 0).put("activity_previews", JSONArray())
                val stream = own(path.removeSuffix("message") + "updates")
                val list = JSONArray().put(update).apply { stream.getJSONArray("result").let { for (i in 0 until it.length()) put(it.get(i)) } }
                for (i in 0 until list.length()) list.getJSONObject(i).put("order", i)
                stream.put("result", list).put("result_count", list.length())
                return result(update)
            }
            if (method == "PUT")  // joining or leaving a group or challenge changes its joined state and the joined list
                Regex("api/v0/(group|challenge)/(\\d+)/join").matchEntire(path)?.destructured?.let { (kind, id) ->
                    val joined = JSONObject(body).optInt("join") == 1
                    val records = records("${kind}_id", id).onEach { it.put("joined", joined) }
                    if (kind == "group" && account is JSONObject && among("api/v0/group/$id/members", account.getJSONObject("user"), joined))
                        records.forEach { it.put("nr_members", it.optInt("nr_members") + if (joined) 1 else -1) }
                    (answers["api/v0/$kind/joined"] as? JSONObject)?.let { joinedList ->
                        val list = joinedList.getJSONArray("result")
                        (list.length() - 1 downTo 0).filter { list.getJSONObject(it).optLong("${kind}_id") == id.toLong() }.forEach { list.remove(it) }
                        if (joined) records.firstOrNull()?.let { list.put(JSONObject(it.toString())) }
                        joinedList.put("result_count", list.length())
                    }
                    return result(JSONObject())
                }
            if (method == "PUT" && Regex("api/v1/user/\\d+/support_access").matches(path))  // access is granted for a week
                return result(JSONObject().put("access_until", if (JSONObject(body).optBoolean("grant_access"))
                    System.currentTimeMillis() / 1000 + 7 * 24 * 3600 else JSONObject.NULL).also { answers[path] = JSONObject().put("result", it) })
            if (method == "PUT" && (path.endsWith("/join") || path.endsWith("/leave")))  // a booking or the waiting list changes the class (details and list) for this member
                Regex("api/v0/club/[^/]+/event/([^/]+)").find(path)?.let { records("event_id", it.groupValues[1]) }?.forEach { details ->
                    if ("/waitinglist/" in path) details.put("can_join_waiting_list", path.endsWith("/leave")) else path.endsWith("/join").let { join ->
                        if ((details.optInt("joined") == 1) != join) details.put("attendees", details.optInt("attendees") + if (join) 1 else -1)
                        details.put("joined", if (join) 1 else 0)
                    }
                }
            return when (method) {
                "GET" -> get(path, url.queryParameter("page")?.toIntOrNull() ?: 1, url.queryParameter("max_results")?.toIntOrNull() ?: 0,
                    url.queryParameter("query").orEmpty())
                "DELETE" -> { delete(path); result(JSONObject()) }
                else -> store(path, if (body.startsWith("{")) JSONObject(body) else if (body.startsWith("[")) JSONObject().put("items", JSONArray(body)) else JSONObject())
            }
        }
    }

    private fun signUp(body: String): MockResponse {
        val sent = JSONObject(body)
        val email = sent.getString("email").lowercase()
        if (accounts.containsKey(email)) return message(406, "Email already in use").setStatus("HTTP/1.1 406 Email already in use")
        val user = JSONObject(newAccount.toString()).put("id", nextId.incrementAndGet()).put("email", email)
            .put("username", email.substringBefore('@')).put("username_url", email.substringBefore('@'))
        user.optJSONArray("member_ids")?.let { ids -> for (i in 0 until ids.length()) ids.getJSONObject(i).put("member_id", nextId.incrementAndGet()) }
        accounts[email] = JSONObject().put("password", sent.getString("password")).put("user", user)
        return result(user)
    }

    private fun matches(key: String, path: String) = key.split('/').let { k ->
        path.split('/').let { p -> k.size == p.size && k.indices.all { k[it] == "*" || k[it] == p[it] } }
    }

    /** The stored answer at [path] or at a key whose `*` segments match it. */
    private fun find(path: String): Any? = answers[path] ?: answers.entries.firstOrNull { (key, _) -> matches(key, path) }?.value

    /** The stored answer at [path], made its own (a copy of the `*` answer it matched) so that a change stays at that path. */
    private fun own(path: String): JSONObject = answers[path] as? JSONObject ?: JSONObject(
        (find(path) ?: JSONObject().put("result", JSONArray())).toString()).also { answers[path] = it }

    /** Every stored record (an answer's "result" or an entry of its "result" list) whose [key] is [id]. */
    private fun records(key: String, id: String): List<JSONObject> = answers.values.flatMap { answer ->
        when (val result = (answer as? JSONObject)?.opt("result")) {
            is JSONObject -> listOf(result)
            is JSONArray -> (0 until result.length()).mapNotNull { result.optJSONObject(it) }
            else -> emptyList()
        }
    }.filter { it.opt(key)?.toString() == id }

    /** Puts [user] in the list answered at [path] or takes them out of it; true when that changed the list. */
    private fun among(path: String, user: JSONObject, present: Boolean): Boolean {
        val answer = own(path)
        val list = answer.getJSONArray("result")
        val at = (0 until list.length()).firstOrNull { list.getJSONObject(it).optLong("user_id") == user.getLong("id") }
        if (present == (at != null)) return false
        if (present) list.put(by(user)) else list.remove(at!!)
        answer.put("result_count", list.length())
        return true
    }

    /** The user's [key] ("length_unit", "weight_unit"); the app reads none as centimetres and kilograms. */
    private fun unit(user: JSONObject, key: String) = user.optString(key).ifEmpty { if (key == "length_unit") "c" else "k" }

    /** [value] in the unit [from] (c, cm, i, in, inch; k, kg, l, lbs) read in the unit [to]: lengths whole, weights to 0.1. */
    private fun inUnit(value: Double, from: String, to: String): Double {
        val size = mapOf('c' to 1.0, 'i' to 2.54, 'k' to 1.0, 'l' to 0.45359237)
        val v = value * (size[from.firstOrNull()] ?: 1.0) / (size[to.firstOrNull()] ?: 1.0)
        return if (to.startsWith('c') || to.startsWith('i')) Math.round(v).toDouble() else Math.round(v * 10) / 10.0
    }

    /** The author's fields of a post or comment by [user], sent now. */
    private fun by(user: JSONObject) = JSONObject().put("user_id", user.getLong("id")).put("user_avatar", user.optString("user_avatar"))
        .put("user_displayname", "${user.optString("firstname")} ${user.optString("lastname")}".trim())
        .put("posted_by_employee", if ((user.optJSONArray("employee_club_ids")?.length() ?: 0) > 0) 1 else 0)
        .put("timestamp", System.currentTimeMillis() / 1000)

    /** A picture that the club uploaded (images/... beside the data file). */
    private fun image(path: String) = if (!path.startsWith("images/")) null else PlatformStandIn::class.java.getResourceAsStream("/$path")
        ?.use { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().readFrom(it)) }

    private fun get(path: String, page: Int, pageSize: Int, query: String): MockResponse {
        var answer = find(path) ?: return image(path) ?: message(404, "Not found")
        if (query.isNotBlank()) (answer as? JSONObject)?.optJSONArray("result")?.let { all ->  // a search answers the entries whose name holds the query
            val hits = JSONArray().apply { for (i in 0 until all.length()) all.optJSONObject(i)?.takeIf { names(it, query) }?.let { put(it) } }
            answer = JSONObject(answer.toString()).put("result", hits).put("result_count", hits.length())
        }
        val list = (answer as? JSONObject)?.optJSONArray("result")
        if (list == null || page <= 1 && (pageSize <= 0 || list.length() <= pageSize)) return json(200, answer)
        val from = if (pageSize > 0) (page - 1) * pageSize else list.length()
        val items = JSONArray().apply { for (i in from until minOf(list.length(), from + maxOf(pageSize, 0))) put(list.get(i)) }
        return json(200, JSONObject(answer.toString()).put("result", items).put("result_count", items.length()))
    }

    private fun names(item: JSONObject, query: String) =
        item.keys().asSequence().any { "name" in it && item.optString(it).contains(query.trim(), ignoreCase = true) }

    private fun idKey(listPath: String) =
        (idKeys[listPath] ?: idKeys.entries.firstOrNull { (key, _) -> matches(key, listPath) }?.value ?: "id").toString()

    private fun store(path: String, item: JSONObject): MockResponse {
        (answers[path] as? JSONObject)?.optJSONObject("result")?.let { one ->  // one record at this path: it changes
            item.keys().forEach { one.put(it, item.get(it)) }
            return result(one)
        }
        val last = path.substringAfterLast('/').toLongOrNull()
        val listPath = if (last != null) path.substringBeforeLast('/') else path
        val idKey = idKey(listPath)
        val id = last ?: item.optLong(idKey).takeIf { it > 0 } ?: nextId.incrementAndGet()
        item.put(idKey, id)
        answers["$listPath/$id"] = JSONObject().put("result", item)
        val listAnswer = answers[listPath] as? JSONObject ?: JSONObject().put("result", JSONArray()).also { answers[listPath] = it }
        listAnswer.optJSONArray("result")?.let { list ->
            val at = (0 until list.length()).firstOrNull { (list.get(it) as? JSONObject)?.optLong(idKey) == id }
            if (at != null) list.put(at, item) else list.put(item)
            listAnswer.put("result_count", list.length())
        }
        return result(item)
    }

    private fun delete(path: String) {
        answers.remove(path)
        val id = path.substringAfterLast('/').toLongOrNull() ?: return
        val listPath = path.substringBeforeLast('/')
        val listAnswer = answers[listPath] as? JSONObject ?: return
        listAnswer.optJSONArray("result")?.let { list ->
            (0 until list.length()).firstOrNull { (list.get(it) as? JSONObject)?.optLong(idKey(listPath)) == id }
                ?.let { list.remove(it); listAnswer.put("result_count", list.length()) }
        }
    }
}
