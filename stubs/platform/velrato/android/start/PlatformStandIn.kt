package velrato.android.start

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
 * `*` stands for one path segment). A GET answers what is stored at its path (a list page beyond the first is
 * empty), else 404. A PUT or POST stores its JSON under an id (the one its path ends with or it carries, else a
 * new one; under the key that the file's id_keys names for that path, else "id"), puts it in the list stored at
 * the path, and answers it under "result" (where one record is stored at the path, it changes that); a DELETE drops it. vod_videos_url points here too (the library's list).
 * Accounts: PUT api/v0/user (sign-up) creates one from the file's "new_account" record; basic auth of an unknown
 * e-mail or a wrong password gets 401; GET user/current answers the account's user, PUT user/current changes it.
 * A PUT to a class's join/leave (or waitinglist/join, /leave) also changes its details' joined (can_join_waiting_list),
 * one to a challenge's join its joined.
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
                    changes.keys().forEach { user.put(it, changes.get(it)) }
                    if (changes.has("email")) { accounts.values.remove(account); accounts[email(account)] = account }
                }
                return result(user)
            }
            if (method == "PUT" && (path.endsWith("/join") || path.endsWith("/leave")))  // a booking or the waiting list changes the class for this member
                Regex("api/v0/club/[^/]+/event/[^/]+").find(path)?.let { (find(it.value + "/details") as? JSONObject)?.optJSONObject("result") }?.let { details ->
                    if ("/waitinglist/" in path) details.put("can_join_waiting_list", path.endsWith("/leave")) else details.put("joined", if (path.endsWith("/join")) 1 else 0)
                }
            if (method == "PUT" && Regex("api/v0/challenge/[^/]+/join").matches(path))  // joining ({"join": 1}) or leaving ({"join": 0}) a challenge changes it for this member
                (find(path.removeSuffix("/join")) as? JSONObject)?.optJSONObject("result")?.put("joined", body.startsWith("{") && JSONObject(body).optInt("join") == 1)
            return when (method) {
                "GET" -> get(path, url.queryParameter("page")?.toIntOrNull() ?: 1, url.queryParameter("max_results")?.toIntOrNull() ?: 0)
                "DELETE" -> { delete(path); result(JSONObject()) }
                else -> store(path, if (body.startsWith("{")) JSONObject(body) else if (body.startsWith("[")) JSONObject().put("items", JSONArray(body)) else JSONObject())
            }
        }
    }

    private fun signUp(body: String): MockResponse {
        val sent = JSONObject(body)
        val email = sent.getString("email").lowercase()
        if (accounts.containsKey(email)) return message(406, "Email already in use")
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

    private fun get(path: String, page: Int, pageSize: Int): MockResponse {
        val answer = find(path) ?: return message(404, "Not found")
        val list = (answer as? JSONObject)?.optJSONArray("result")
        if (list == null || page <= 1 && (pageSize <= 0 || list.length() <= pageSize)) return json(200, answer)
        val from = if (pageSize > 0) (page - 1) * pageSize else list.length()
        val items = JSONArray().apply { for (i in from until minOf(list.length(), from + maxOf(pageSize, 0))) put(list.get(i)) }
        return json(200, JSONObject(answer.toString()).put("result", items).put("result_count", items.length()))
    }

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
