/*
 * Shows the items of one order as grid cells with a name, a price, a quantity and controls to add,
 * subtract, remove and mark delivered. Binding a cell tags it with the item's assign_id and
 * requests the item's name, unit and price from the server. The price text that comes back is what
 * the click handlers parse and pass to the listener. The holder changes only the quantity text and
 * leaves OrderItem.quantity to the listener. Removing an item marks it cancelled and hides its
 * cell rather than dropping it from the list.
 */
package com.example.tableorder.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.tableorder.R
import com.example.tableorder.VolleySingleton
import com.example.tableorder.connections.Urls
import com.example.tableorder.models.OrderItem

class OrderItemsAdapter(
    private var items: List<OrderItem>,
    private val listener: OrderItemsListener
) : RecyclerView.Adapter<OrderItemsAdapter.OrderItemViewHolder>() {

    /**
     * Each callback receives the item and the unit price read from the cell's price text. The
     * adapter never changes OrderItem.quantity itself, so an implementer must apply the quantity
     * change and adjust any total.
     */
    interface OrderItemsListener {
        fun onAddClicked(orderItem: OrderItem, price: Double)
        fun onMinusClicked(orderItem: OrderItem, price: Double)
        fun onRemoveClicked(orderItem: OrderItem, price: Double)
    }

    inner class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val menuItemNameTextView: TextView = itemView.findViewById(R.id.item_name)
        private val quantityTextView: TextView = itemView.findViewById(R.id.item_quantity)
        val priceTextView: TextView = itemView.findViewById(R.id.item_price)
        private val plusButton: ImageButton = itemView.findViewById(R.id.plus_button)
        private val minusButton: ImageButton = itemView.findViewById(R.id.minus_button)
        val removeButton: ImageButton = itemView.findViewById(R.id.removeItem)
        private val statusCheck:CheckBox=itemView.findViewById(R.id.status)

        fun bind(orderItem: OrderItem) {
            // A recycled row still holds the listener of the item it showed before.
            statusCheck.setOnCheckedChangeListener(null)
            statusCheck.visibility=View.VISIBLE
            // Cancelled items keep their place in the list, and their cell collapses to nothing.
            itemView.visibility = if (orderItem.status == "cancelled") View.GONE else View.VISIBLE
            // The tag lets the price response check that this cell still shows the item it asked
            // about.
            itemView.tag = orderItem.assign_id
            quantityTextView.text = orderItem.quantity.toString()
            // Both branches set every control, so a recycled cell never keeps the enabled or
            // checked state of its previous item. A delivered item is locked against further
            // edits.
            if (orderItem.status=="delivered"){
                statusCheck.isChecked=true
                statusCheck.isEnabled=false
                plusButton.isEnabled=false
                minusButton.isEnabled=false
                removeButton.isEnabled=false
             } else {
                statusCheck.isChecked=false
                statusCheck.isEnabled=true
                plusButton.isEnabled=true
                minusButton.isEnabled=true
                removeButton.isEnabled=true
            }
            // The checkbox only switches status between delivered and pending on the shared
            // OrderItem and sends nothing. The new status reaches the server when the order that
            // owns the item is saved.
            statusCheck.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    orderItem.status="delivered"
                }else{
                    orderItem.status="pending"
                }
            }
            // The click handlers parse the price text as a number; until this response has filled
            // it in, a tap does nothing.
            fetchItemDetails(orderItem.assign_id)

            plusButton.setOnClickListener {
                // No parsable price yet means the tap is ignored and the listener is not told.
                val price = priceTextView.text.toString().toDoubleOrNull() ?: return@setOnClickListener
                // The text shows the quantity plus one ahead of the listener's increment, so a
                // quantity of 2 shows 3.
                quantityTextView.text = (orderItem.quantity + 1).toString()
                listener.onAddClicked(orderItem, price)
            }

            minusButton.setOnClickListener {
                try {
                    val quantity = orderItem.quantity
                    // At zero the tap does nothing, so the quantity never goes negative through
                    // this button.
                    if (quantity > 0) {
                        val price = priceTextView.text.toString().toDouble()
                        quantityTextView.text = (quantity - 1).toString()
                        listener.onMinusClicked(orderItem, price)
                    }
                } catch (  e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }

        private fun fetchItemDetails(assignId: Int) {
            val context = itemView.context
            val requestQueue = VolleySingleton.getInstance(context).requestQueue
            val url = Urls.itemsPrice + assignId
            val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
                { response ->
                    // A recycled row may show another item by the time this answer arrives.
                    if (itemView.tag != assignId) return@JsonObjectRequest
                    val itemName = response.getString("item")
                    val price = response.getString("amount")
                    val unitName = response.getString("unit_name")
                    // An empty unit name shows the item name alone; otherwise the two are joined
                    // with " - ".
                    menuItemNameTextView.text = if (unitName.isEmpty()) itemName else "$itemName - $unitName"
                    priceTextView.text = price
                },
                { error ->
                    Log.e("Order item", error.toString())
                })

            requestQueue.add(jsonObjectRequest)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_update_view, parent, false)
        return OrderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val orderItem = items[position]
        holder.bind(orderItem)

        // The remove handler is attached here rather than in bind, and it captures this binding's
        // position and item.
        holder.removeButton.setOnClickListener {
            val item = items[position]
            val oldIdx = items.indexOf(orderItem)
            // Without a loaded price the removal is abandoned, and neither the total nor the
            // status changes.
            val price = holder.priceTextView.text.toString().toDoubleOrNull() ?: return@setOnClickListener

            // The listener runs before the status changes, so it still sees the item's current
            // quantity when it subtracts quantity times price from the total.
            listener.onRemoveClicked(item, price)

            if (oldIdx != -1) {
                // Cancelled items stay in the list but their row is hidden
                val mutableItems = items.toMutableList()
                // This writes to the same OrderItem object the caller holds, so the cancelled
                // status is also what gets serialized when the order is saved.
                mutableItems[position].status = "cancelled"
                items = mutableItems.toList()

                if (items[position].status == "cancelled") {
                    holder.itemView.visibility = View.GONE
                } else {
                    notifyItemChanged(position)
                }
            }
        }

    }

    /**
     * The count includes cancelled items, whose cells are bound but hidden.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
