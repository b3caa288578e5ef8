/*
 * Fetches the tables of one server, each with its orders and their order items, from a JSON
 * endpoint and publishes them as LiveData. fetchOrders puts a JsonArrayRequest on the shared
 * Volley queue. The success callback walks three nested arrays (tables, then orders, then items)
 * into model objects and replaces the whole list in one assignment. Network and parse failures are
 * only logged, so observers keep whatever list they last saw.
 */
package com.example.tableorder.ui.notifications

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.example.tableorder.VolleySingleton
import com.example.tableorder.connections.Urls
import com.example.tableorder.models.Order
import com.example.tableorder.models.OrderItem
import com.example.tableorder.models.Table
import org.json.JSONException

/**
 * Holds the tables fetched for one server and exposes them read-only through tableList.
 */
class NotificationViewModel : ViewModel() {

    /**
     * Only this class writes it, and it starts with no value, so observers receive nothing until
     * the first response parses completely.
     */
    private val _tableList = MutableLiveData<List<Table>>()
    val tableList: LiveData<List<Table>> = _tableList

    /**
     * Starts an asynchronous GET and returns at once; the parsed tables arrive later through
     * tableList.
     */
    fun fetchOrders(serverId: Int, context: Context){
        // The server id is appended with no separator, so Urls.fetchOrders must already end where
        // the id belongs: id 7 gives that prefix followed directly by 7.
        val url = Urls.fetchOrders + serverId
        val queue = VolleySingleton.getInstance(context).requestQueue

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->
                println("My response: $response")
                // A new list is built for each response and published only after every table
                // parses, so a partly parsed list is never seen.
                val tables = mutableListOf<Table>()

                // Each org.json getter throws if a key is missing or has the wrong type, so one
                // bad field stops parsing and tableList keeps its earlier value.
                try {
                    // An empty response array skips the loop and publishes an empty list, which
                    // the fragment shows as its no-tables view.
                    for(i in 0..<response.length()){
                        val tableObject = response.getJSONObject(i)
                        val tableNumber = tableObject.getString("table_number")
                        val orders = tableObject.getJSONArray("orders")
                        val ordersArray = mutableListOf<Order>()
                        for(j in 0..<orders.length()){
                            val jsonOrder = orders.getJSONObject(j)
                            val id = jsonOrder.getInt("id")
                            val status = jsonOrder.getString("status")
                            val total_amount = jsonOrder.getDouble("total_amount")
                            val created_at = jsonOrder.getString("created_at")
                            val updated_at = jsonOrder.getString("updated_at")
                            val orderItemArray = jsonOrder.getJSONArray("order_items")
                            val orderItemArrayList = mutableListOf<OrderItem>()
                            println("orderItemArray.length() " + orderItemArray.length())

                            for(k in 0..<orderItemArray.length()){
                                val jsonOrderItem = orderItemArray.getJSONObject(k)
                                val order_id = jsonOrderItem.getInt("order_id")
                                val quantity = jsonOrderItem.getInt("quantity")
                                val price = jsonOrderItem.getDouble("price")
                                // These status and id values shadow the order's own status and id
                                // only inside this loop, so the Order built below still uses the
                                // order-level values.
                                val status = jsonOrderItem.getString("status")
                                val id = jsonOrderItem.getInt("id")
                                val assign_id = jsonOrderItem.getInt("assign_id")
                                orderItemArrayList.add(OrderItem(id,assign_id,order_id,quantity,price,status))
                            }
                            // serverId comes from the caller's argument, not from the JSON, and
                            // every order copies the table number of its enclosing table.
                            ordersArray.add(Order(id,tableNumber,serverId,status,total_amount,created_at,updated_at,orderItemArrayList))
                        }
                        tables.add(Table(tableNumber,ordersArray))
                    }
                    // Uses value rather than postValue, so it relies on Volley delivering response
                    // callbacks on the main thread.
                    _tableList.value = tables
                } catch (e: JSONException) {
                    Log.e("Notification", "Error reading tables: ${e.message}")
                }
            },
            { error ->
                Log.e("Notification", "Error fetching tables: ${error.message}")
            }
        )
        // The request has no tag and is never cancelled, so its callbacks can still run after the
        // screen that asked for it has gone.
        queue.add(jsonArrayRequest)
    }

}
