// Stand-in for the CMS REST server that the app talks to (no such server can be had here): a small HTTP
// server on this machine that serves the paths of api.CmsApiService from one JSON data file of a
// made-up site (stubs/cms/site.json). It issues master tokens and checks them on every later call.
package cms

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Collections
import java.util.UUID

class CmsServer(dataFile: File = File("stubs/cms/site.json")) {
    private val site: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val tokens = Collections.synchronizedSet(mutableSetOf<String>())
    private val devices = Collections.synchronizedSet(mutableSetOf<String>())
    /** Signed-in users' access tokens, to their email. */
    private val sessions = Collections.synchronizedMap(mutableMapOf<String, String>())
    private var server: HttpServer? = null
    private var adminSignedOut = false

    /** One line per request: method, path, the master token it carried, the status answered. */
    val log: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Starts on a free port of the loopback address; returns the base URL for AppConfig.baseUrl. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        if (!path.startsWith("/api/")) return page(exchange, path)
        val token = exchange.requestHeaders.getFirst("AmsMasterToken").orEmpty()
        val (status, body) = when {
            exchange.requestMethod == "POST" && path == "/api/token" -> issueToken(exchange)
            path.startsWith("/api/admin/") -> admin(exchange, path)
            token !in tokens -> 401 to error("invalid master token")
            else -> route(exchange, path)
        }
        val line = "${exchange.requestMethod} $path${exchange.requestURI.rawQuery?.let { "?$it" } ?: ""} token=${token.ifEmpty { "-" }} -> $status"
        log.add(line)
        println("[cms] $line")
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The site's images and web pages; /members asks for the crew's user name and password (HTTP basic auth). */
    private fun page(exchange: HttpExchange, path: String) {
        site.getAsJsonObject("images").get(path)?.let { image ->
            val bytes = Base64.getDecoder().decode(image.asString)
            log.add("${exchange.requestMethod} $path -> 200")
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            return exchange.responseBody.write(bytes)
        }
        val web = site.getAsJsonObject("web")
        val crew = "Basic " + Base64.getEncoder().encodeToString("${web.get("user").asString}:${web.get("password").asString}".toByteArray())
        val status = when {
            !web.has(path) -> 404
            path == "/members" && exchange.requestHeaders.getFirst("Authorization") != crew -> 401
            else -> 200
        }
        log.add("${exchange.requestMethod} $path -> $status")
        if (status == 401) exchange.responseHeaders.add("WWW-Authenticate", "Basic realm=\"${web.get("realm").asString}\"")
        val bytes = (if (status == 200) web.get(path).asString else "").toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** The site's own app sends no client id; a previewed app must send one of the admin's apps. */
    private fun issueToken(exchange: HttpExchange): Pair<Int, JsonElement> {
        val clientId = exchange.requestHeaders.getFirst("AmsClientID").orEmpty()
        val known = site.getAsJsonObject("admin").getAsJsonArray("apps")
            .any { it.asJsonObject.get("clientId").asString == clientId }
        if (clientId.isNotEmpty() && !known) {
            return 401 to error("unknown client")
        }
        val token = UUID.randomUUID().toString()
        tokens.add(token)
        return 200 to JsonObject().apply { addProperty("token", token) }
    }

    private fun route(exchange: HttpExchange, path: String): Pair<Int, JsonElement> {
        val route = "${exchange.requestMethod} $path"
        return when {
            route == "POST /api/init" -> {
                devices.add(exchange.requestHeaders.getFirst("UDID").orEmpty())
                200 to JsonObject()
            }
            route == "GET /api/settings" -> 200 to site.get("settings")
            route == "GET /api/pages" -> 200 to site.get("pages")
            route.startsWith("GET /api/pages/") -> byId(site.getAsJsonArray("pages"), path.substringAfterLast('/'))
            route == "GET /api/categories" -> 200 to site.get("categories")
            route == "GET /api/tags" -> 200 to JsonObject().apply { add("tagsList", page(tags(query(exchange)), query(exchange))) }
            route.startsWith("POST /api/user/") || route == "GET /api/user/profile" -> user(exchange, path.substringAfterLast('/'))
            route == "GET /api/posts" -> 200 to page(posts(query(exchange)), query(exchange))
            route.startsWith("GET /api/posts/") -> byId(site.getAsJsonArray("posts"), path.substringAfterLast('/'))
            else -> 404 to error("no such path")
        }
    }

    /** The previewer's admin calls, for the admin's token ("Bearer <token>"); logging out ends that token. */
    private fun admin(exchange: HttpExchange, path: String): Pair<Int, JsonElement> {
        val admin = site.getAsJsonObject("admin")
        if (adminSignedOut || exchange.requestHeaders.getFirst("Authorization") != "Bearer ${admin.get("token").asString}") {
            return 401 to error("not signed in")
        }
        val query = query(exchange)
        return when ("${exchange.requestMethod} $path") {
            "GET /api/admin/apps" -> 200 to JsonObject().apply {
                add("apps", page(admin.getAsJsonArray("apps").filter {
                    it.asJsonObject.get("name").asString.contains(query["search"].orEmpty(), ignoreCase = true)
                }, query))
            }
            "POST /api/admin/logout" -> {
                adminSignedOut = true
                200 to JsonObject().apply { addProperty("message", "Logged out") }
            }
            else -> 404 to error("no such path")
        }
    }

    /** The account calls: users are checked against the data file, changes kept for this run. */
    private fun user(exchange: HttpExchange, call: String): Pair<Int, JsonElement> {
        val body = if (exchange.requestMethod == "POST") JsonParser.parseString(
            exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" }).asJsonObject else JsonObject()
        fun field(name: String) = body.get(name)?.asString.orEmpty()
        val users = site.getAsJsonArray("users")
        fun find(email: String) = users.firstOrNull { it.asJsonObject.get("email_address").asString == email }?.asJsonObject
        fun signIn(user: JsonObject) = JsonObject().apply {
            val token = UUID.randomUUID().toString()
            sessions[token] = user.get("email_address").asString
            addProperty("token", token)
            add("user", public(user))
        }
        val signedIn = sessions[exchange.requestHeaders.getFirst("Authorization").orEmpty()]?.let { find(it) }
        return when (call) {
            "verify" -> 200 to JsonObject().apply { addProperty("exists", find(field("email_address")) != null) }
            "register" -> if (find(field("email_address")) != null) 409 to error("already registered") else {
                val user = JsonObject().apply {
                    addProperty("email_address", field("email_address")); addProperty("password", field("password"))
                    addProperty("firstName", field("first_name")); addProperty("lastName", field("last_name"))
                    addProperty("registerType", field("register_type").toIntOrNull() ?: 0)
                }
                users.add(user)
                200 to signIn(user)
            }
            "login" -> find(field("email_address"))?.takeIf { it.get("password").asString == field("password") }
                ?.let { 200 to signIn(it) } ?: (401 to error("wrong email or password"))
            "forgot-password" -> if (find(field("email_address")) == null) 404 to error("no such user")
                else 200 to JsonObject().apply { addProperty("message", "A reset link was sent to ${field("email_address")}.") }
            "logout" -> {
                sessions.remove(exchange.requestHeaders.getFirst("Authorization").orEmpty())
                200 to JsonObject().apply { addProperty("message", "Logged out") }
            }
            else -> when {
                signedIn == null -> 401 to error("not signed in")
                call == "delete" -> {
                    users.remove(signedIn)
                    200 to JsonObject().apply { addProperty("message", "Account deleted") }
                }
                call == "change-password" && signedIn.get("password").asString != field("old_password") ->
                    401 to error("wrong password")
                else -> {
                    if (call == "change-password") signedIn.addProperty("password", field("new_password"))
                    if (call == "update") {
                        body.get("first_name")?.let { signedIn.add("firstName", it) }
                        body.get("last_name")?.let { signedIn.add("lastName", it) }
                    }
                    200 to JsonObject().apply { add("user", public(signedIn)) }
                }
            }
        }
    }

    private fun public(user: JsonObject) = user.deepCopy().apply { remove("password") }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    /** The posts in any of the given categories and tags (comma lists) whose title holds the search text. */
    private fun posts(query: Map<String, String>): List<JsonElement> = site.getAsJsonArray("posts").filter { post ->
        val item = post.asJsonObject
        fun inAny(field: String, key: String) = query[key].isNullOrEmpty() ||
            item.getAsJsonArray(field).any { it.asString in query[key]!!.split(",") }
        inAny("categories", "category") && inAny("tags", "tag") &&
            item.get("title").asString.contains(query["search"].orEmpty(), ignoreCase = true)
    }

    /** The tags whose name holds the search text. */
    private fun tags(query: Map<String, String>): List<JsonElement> = site.getAsJsonArray("tags")
        .filter { it.asJsonObject.get("name").asString.contains(query["search"].orEmpty(), ignoreCase = true) }

    /** The slice the paging keys ask for. */
    private fun page(items: List<JsonElement>, query: Map<String, String>): JsonArray {
        val skip = query["skip"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: items.size
        return JsonArray().apply { items.drop(skip).take(limit).forEach { add(it) } }
    }

    private fun byId(items: JsonArray, id: String): Pair<Int, JsonElement> =
        items.firstOrNull { it.asJsonObject.get("id").asString == id }?.let { 200 to it } ?: (404 to error("not found"))

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }
}
