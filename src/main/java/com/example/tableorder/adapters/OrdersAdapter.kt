/*
 * Lists orders, and each order card holds a nested grid of its items and a running total. Each
 * card's holder serves as the listener for its own OrderItemsAdapter, so item taps change
 * OrderItem quantities and the displayed total in place. Ticking the order checkbox reveals a save
 * button. Saving sends a PUT with every item of the order, with quantities and statuses as edited,
 * and reports the outcome in a TopDialog. updateOrders replaces the whole list and rebinds every
 * card.
 */
package com.example.tableorder.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.tableorder.R
import com.example.tableorder.VolleySingleton
import com.example.tableorder.connections.Urls
import com.example.tableorder.models.Order
import com.example.tableorder.models.OrderItem
import com.example.tableorder.ui.home.TopDialog
import org.json.JSONArray
import org.json.JSONObject

class OrdersAdapter(private var orders: List<Order>) :
    RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

    /**
     * The holder implements the item listener, so item edits update this card's total directly.
     */
    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OrderItemsAdapter.OrderItemsListener {
        private val orderTitle: TextView = itemView.findViewById(R.id.order_title)
        private val orderItemsRV: RecyclerView = itemView.findViewById(R.id.order_items_recycler_view)
        private val createdAtTv: TextView = itemView.findViewById(R.id.order_date)
        private val orderStatus: TextView = itemView.findViewById(R.id.order_status)
        private val totalOrderAmountTv: TextView = itemView.findViewById(R.id.total_order)
        internal val checkOrder: CheckBox = itemView.findViewById(R.id.check_order)
        internal val progressBar: ProgressBar = itemView.findViewById(R.id.updateProgress)
        /**
         * This holds the running total. It is reset to order.totalAmount on every bind and then
         * moved by the add, minus and remove callbacks.
         */
        private val totalConsumed = MutableLiveData<Double>()
        internal val saveButton: ImageButton = itemView.findViewById(R.id.save_changes_button)

        fun bind(order: Order) {
            orderTitle.text = "Order #${order.id}"
            createdAtTv.text = "Created at: ${order.createdAt}"
            orderStatus.text = "Status: ${order.status}"

            // A recycled row still holds the listener and the state of the order it showed before.
            checkOrder.setOnCheckedChangeListener(null)
            // Clearing the listener first keeps the checked states set below from toggling the
            // save button. The save button starts hidden until the user ticks the order.
            saveButton.visibility = View.GONE
            if (order.status == "delivered") {
                checkOrder.isChecked = true
                checkOrder.setBackgroundColor(Color.parseColor("#03A9F4"))
                checkOrder.isEnabled = false
            } else {
                checkOrder.isChecked = false
                checkOrder.isEnabled = true
            }

            totalConsumed.value = order.totalAmount
            totalOrderAmountTv.text = totalConsumed.value.toString()

            // Screens at least 600dp wide get three item columns, so a 360dp phone shows 2 and an
            // 800dp tablet shows 3.
            val spanCount = if (itemView.context.resources.configuration.screenWidthDp >= 600) 3 else 2
            val gridLayoutManager = GridLayoutManager(itemView.context, spanCount)
            orderItemsRV.layoutManager = gridLayoutManager

            // A new item adapter is built on each bind from the order's own OrderItem objects, so
            // edits made in the grid land in the order that getOrderJson serializes.
            val orderItemsAdapter = OrderItemsAdapter(order.orderItems, this)
            orderItemsRV.adapter = orderItemsAdapter

            checkOrder.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    saveButton.visibility = View.VISIBLE
                } else {
                    saveButton.visibility = View.GONE
                }
            }

            saveButton.setOnClickListener {
                // The save button is hidden while the request is in flight and comes back only on
                // error.
                progressBar.visibility = View.VISIBLE
                saveButton.visibility = View.GONE
                val context = itemView.context
                updateOrder(context, order, { response ->
                    println("Updating response: $response")
                    progressBar.visibility = View.GONE
                    // On success the order can no longer be re-ticked, so the save button is not
                    // offered again for this binding.
                    checkOrder.isEnabled = false
                    TopDialog(context, "Well updated").show()
                }, { error ->
                    saveButton.visibility = View.VISIBLE
                    println("Updating error: $error")
                    progressBar.visibility = View.GONE
                    TopDialog(context, error).show()
                })
            }
        }

        private fun updateOrder(context: Context, order: Order, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
            // The order id is appended to the update URL, and the body carries only the item list.
            val url = Urls.updateOrder + order.id
            val requestQueue = VolleySingleton.getInstance(context).requestQueue
            println("Order now: $order")
            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.PUT,
                url,
                getOrderJson(order),
                { response ->
                    onSuccess(response.toString())
                },
                { error ->
                    onError(error.message ?: "Unknown error occurred")
                }
            )

            requestQueue.add(jsonObjectRequest)
        }

        private fun getOrderJson(order: Order): JSONObject {
            val jsonOrderItems = JSONArray()

            // Cancelled items are included, because cancellation is recorded as a status rather
            // than by removing the item.
            for (item in order.orderItems) {
                val jsonOrderItem = JSONObject().apply {
                    put("id", item.id)
                    put("assign_id", item.assign_id)
                    put("quantity", item.quantity)
                    put("price", item.price)
                    put("status", item.status)
                }
                jsonOrderItems.put(jsonOrderItem)
            }

            val jsonOrder = JSONObject().apply {
                put("order_items", jsonOrderItems)
            }
            println("order_items: $jsonOrder")
            return jsonOrder
        }

        override fun onAddClicked(orderItem: OrderItem, price: Double) {
            // The quantity rises by one and the total by one unit price, so a total of 10.0 with a
            // price of 2.5 becomes 12.5.
            orderItem.quantity++
            totalConsumed.value = totalConsumed.value?.plus(price)
            totalOrderAmountTv.text = totalConsumed.value.toString()
        }

        override fun onMinusClicked(orderItem: OrderItem, price: Double) {
            // At zero neither the quantity nor the total changes, which matches the zero guard in
            // the item cell.
            if (orderItem.quantity > 0) {
                orderItem.quantity--
                totalConsumed.value = totalConsumed.value?.minus(price)
                totalOrderAmountTv.text = totalConsumed.value.toString()
            }
        }

        override fun onRemoveClicked(orderItem: OrderItem, price: Double) {
            // The whole line is taken off the total, so a quantity of 3 at 2.5 subtracts 7.5. The
            // item's quantity itself is left unchanged.
            totalConsumed.value = totalConsumed.value?.minus(orderItem.quantity * price)
            totalOrderAmountTv.text = totalConsumed.value.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_layout, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = orders[position]
        holder.bind(order)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * The list is replaced wholesale and every card is rebound, which also resets each running
     * total to its order's totalAmount.
     */
    fun updateOrders(orders: List<Order>) {
        this.orders = orders
        notifyDataSetChanged()
    }
}
