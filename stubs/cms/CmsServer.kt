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
import java.util.Collections
import java.util.UUID

class CmsServer(dataFile: File = File("stubs/cms/site.json")) {
    private val site: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val tokens = Collections.synchronizedSet(mutableSetOf<String>())
    private val devices = Collections.synchronizedSet(mutableSetOf<String>())
    private var server: HttpServer? = null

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
        val token = exchange.requestHeaders.getFirst("AmsMasterToken").orEmpty()
        val (status, body) = when {
            exchange.requestMethod == "POST" && path == "/api/token" -> issueToken(exchange)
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
            route == "GET /api/posts" -> 200 to page(posts(query(exchange)), query(exchange))
            route.startsWith("GET /api/posts/") -> byId(site.getAsJsonArray("posts"), path.substringAfterLast('/'))
            else -> 404 to error("no such path")
        }
    }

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
