/*
 * Bottom sheet that lists the orders of a single table. The caller passes the table through
 * showOrders, which stores it in a LiveData so that it can be set before the view exists or while
 * the sheet is open. onViewCreated builds the adapter from the current value and then observes the
 * LiveData to keep the title and the list up to date.
 */
package com.example.tableorder.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.tableorder.R
import com.example.tableorder.adapters.OrdersAdapter
import com.example.tableorder.models.Table
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OrdersBottomSheetDialog : BottomSheetDialogFragment() {
    private var ordersAdapter: OrdersAdapter? = null
    private lateinit var orderTitleTv: TextView
    /**
     * Lives on the fragment instance rather than the view, so a reopened sheet replays the last
     * table to its new observer.
     */
    private var table: MutableLiveData<Table> = MutableLiveData()
    private var isFragmentAdded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentAdded = true
        val ordersRecyclerView: RecyclerView = view.findViewById(R.id.ordersRecyclerView)
        orderTitleTv = view.findViewById(R.id.order_title)
        val tableValue = table.value
        // If no table was set before the view was created, the adapter starts empty and the
        // observer below fills it.
        ordersAdapter = if (tableValue != null) {
            OrdersAdapter(tableValue.orders)
        }else{
            OrdersAdapter(emptyList())
        }
        ordersRecyclerView.adapter = ordersAdapter
        ordersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // This fires at once when a value already exists, which sets the title. With no value the
        // layout's default title stays until showOrders is called.
        table.observe(viewLifecycleOwner) { table ->
            orderTitleTv.text = "Table ${table.number} orders"
            ordersAdapter?.updateOrders(table.orders)
        }
    }

    fun showOrders(table: Table) {
        // Sets the value directly, so this must be called on the main thread, as the fragment's
        // click listener is.
        this.table.value = table
    }
}
