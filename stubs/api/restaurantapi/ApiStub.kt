// Stand-in for the restaurant's REST API (…/RestaurantApi/management.php/…), which these machines
// lack: a small HTTP server on this machine that answers each endpoint the app calls from the
// data in seed.json and keeps the orders it is sent in memory. It listens where the system
// property "tableorder.api" points, the same setting that points the app's Urls at it.
package restaurantapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ApiStub {
    private var server: HttpServer? = null
    private lateinit var seed: JSONObject
    private val orders = mutableListOf<JSONObject>()
    private var nextOrderId = 1
    private var nextItemId = 1

    /** Starts the server once, where "tableorder.api" points, with the seed data and no orders. */
    @Synchronized
    fun start() {
        reset()
        if (server != null) return
        val base = URI(System.getProperty("tableorder.api") ?: error("tableorder.api is not set"))
        server = HttpServer.create(InetSocketAddress(base.host, base.port), 0).apply {
            createContext(base.path) { exchange -> handle(exchange, exchange.requestURI.path.removePrefix(base.path)) }
            start()
        }
    }

    /** Forgets every order and reloads the seed data. */
    @Synchronized
    fun reset() {
        seed = JSONObject(ApiStub::class.java.getResource("/seed.json")!!.readText())
        orders.clear()
        nextOrderId = 1
        nextItemId = 1
    }

    private fun handle(exchange: HttpExchange, path: String) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, answer) = try {
            synchronized(this) { route(exchange.requestMethod, path.trimEnd('/'), query, body) }
        } catch (e: Exception) {
            400 to JSONObject().put("message", "Bad request: ${e.message}")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: String): Pair<Int, Any> =
        when ("$method $path") {
            "POST login" -> login(JSONObject(body))
            "GET tables" -> 200 to JSONObject().put("tables", JSONArray(
                bySite("tables", query).map { JSONObject().put("tbl_id", it.getInt("tbl_id")).put("tbl_no", it.getString("tbl_no")) }))
            "GET categories" ->
                if (query.containsKey("id")) {
                    val category = rows("categories").find { it.getString("item_id") == query["id"] }
                    if (category == null) 404 to message("No category ${query["id"]}") else 200 to category
                } else 200 to JSONArray(bySite("categories", query))
            "GET menu_items" -> 200 to JSONArray(rows("menu_items").filter { it.getString("delete_flag") == "0" })
            "GET others" -> 200 to JSONObject()
                .put("accompaniments", JSONArray(bySite("accompaniments", query)))
                .put("saurces", JSONArray(bySite("sauces", query)))
            "POST orders" -> placeOrder(JSONObject(body))
            "GET orders" -> 200 to ordersByTable(query.getValue("server_id").toInt())
            "PUT orders" -> updateOrder(query.getValue("id").toInt(), JSONObject(body))
            "GET orders/view" -> 200 to JSONObject().put("data", dashboard(query.getValue("user_id").toInt()))
            "GET itemsPrice" -> {
                val item = rows("menu_items").find { it.getString("assign_id") == query["assign_id"] }
                if (item == null) 404 to message("No menu item ${query["assign_id"]}")
                else 200 to JSONObject().put("item", item.getString("item_name"))
                    .put("amount", item.getString("price")).put("unit_name", item.getString("unit_name"))
            }
            else -> 404 to message("No such endpoint: $method $path")
        }

    private fun message(text: String) = JSONObject().put("message", text)

    private fun rows(name: String): List<JSONObject> {
        val array = seed.getJSONArray(name)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun bySite(name: String, query: Map<String, String>) =
        rows(name).filter { it.get("site_id").toString() == query["site_id"] }

    private fun login(credentials: JSONObject): Pair<Int, Any> {
        val user = rows("users").find {
            it.getString("username") == credentials.optString("username") &&
                it.getString("password") == credentials.optString("password")
        } ?: return 401 to message("Wrong username or password")
        val company = rows("companies").first { it.getInt("cpy_ID") == user.getInt("co_id") }
        val answer = JSONObject(user.toString())
        answer.remove("username")
        answer.remove("password")
        return 200 to JSONObject().put("user", answer).put("company", company)
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    private fun items(order: JSONObject): List<JSONObject> {
        val array = order.getJSONArray("order_items")
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    /** Stores the order and its items, all pending, with the total the app sent. */
    private fun placeOrder(request: JSONObject): Pair<Int, Any> {
        val details = request.getJSONObject("order")
        val sent = request.getJSONArray("order_items")
        if (sent.length() == 0) return 400 to message("An order needs at least one item")
        val id = nextOrderId++
        val order = JSONObject()
            .put("id", id)
            .put("table_number", details.getString("table_number"))
            .put("server_id", details.getInt("server_id"))
            .put("site_id", details.getInt("site_id"))
            .put("status", "pending")
            .put("total_amount", details.optDouble("total_amount", 0.0))
            .put("created_at", now())
            .put("updated_at", now())
        val stored = JSONArray()
        for (i in 0 until sent.length()) {
            val item = JSONObject(sent.getJSONObject(i).toString())
            item.put("id", nextItemId++).put("order_id", id).put("status", "pending")
                .put("assign_id", item.getInt("assign_id")).put("price", item.getDouble("price"))
            stored.put(item)
        }
        order.put("order_items", stored)
        orders.add(order)
        return 200 to message("Order #$id placed for table ${details.getString("table_number")}")
    }

    /** The server's orders grouped by table, without the items that were cancelled. */
    private fun ordersByTable(serverId: Int): JSONArray {
        val tables = JSONArray()
        orders.filter { it.getInt("server_id") == serverId }.groupBy { it.getString("table_number") }
            .forEach { (table, tableOrders) ->
                val shown = tableOrders.map { order ->
                    JSONObject(order.toString()).put("order_items", JSONArray(items(order).filter { it.getString("status") != "cancelled" }))
                }
                tables.put(JSONObject().put("table_number", table).put("orders", JSONArray(shown)))
            }
        return tables
    }

    /**
     * Takes the quantity and status of each item sent; the order's total and status then follow
     * from its items, cancelled ones counting for nothing.
     */
    private fun updateOrder(id: Int, request: JSONObject): Pair<Int, Any> {
        val order = orders.find { it.getInt("id") == id } ?: return 404 to message("No order $id")
        val stored = items(order)
        val sent = request.getJSONArray("order_items")
        for (i in 0 until sent.length()) {
            val change = sent.getJSONObject(i)
            val item = stored.find { it.getInt("id") == change.getInt("id") }
                ?: return 400 to message("Order $id has no item ${change.getInt("id")}")
            item.put("quantity", change.getInt("quantity")).put("status", change.getString("status"))
        }
        val live = stored.filter { it.getString("status") != "cancelled" }
        val delivered = live.count { it.getString("status") == "delivered" }
        order.put("status", when {
            live.isEmpty() -> "cancelled"
            delivered == live.size -> "delivered"
            delivered > 0 -> "in_progress"
            else -> "pending"
        })
        order.put("total_amount", live.sumOf { it.getDouble("price") * it.getInt("quantity") })
        order.put("updated_at", now())
        return 200 to message("Order #$id updated")
    }

    private fun dashboard(serverId: Int): JSONObject {
        val mine = orders.filter { it.getInt("server_id") == serverId }
        return JSONObject()
            .put("pending", mine.count { it.getString("status") == "pending" })
            .put("in_progress", mine.count { it.getString("status") == "in_progress" })
            .put("delivered", mine.count { it.getString("status") == "delivered" })
            .put("total_amount", mine.sumOf { it.getDouble("total_amount") })
    }
}
