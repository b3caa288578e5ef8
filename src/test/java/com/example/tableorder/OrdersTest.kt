/*
 * Checks the orders tab and the order adapters against orders placed through the home tab. Before
 * each test, placeOrders signs in and places two orders at two tables: Beef Brochette with Red
 * Wine, and Pizza Pepperoni. The tab shows these as Table 1 and Table 2. Tests open a table and
 * press each item's plus, minus, remove and status controls, then read totals and states from the
 * rows. The last two tests bind OrderItemsAdapter and OrdersAdapter rows directly, to check that a
 * recycled row takes on only the state of what it is bound to.
 */
package com.example.tableorder

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.tableorder.adapters.OrderItemsAdapter
import com.example.tableorder.adapters.OrdersAdapter
import com.example.tableorder.models.Order
import com.example.tableorder.models.OrderItem
import com.example.tableorder.ui.home.TopDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class OrdersTest : AppTest() {
    private lateinit var main: MainActivity

    private fun ordersTab() = ordersTab(main)
    private fun openTable(n: Int) = openTable(main, n)

    @Before
    fun placeOrders() {
        main = signIn()
        val home = homeOf(main)
        placeOrder(home, 0, "Beef Brochette", "Red Wine")
        placeOrder(home, 1, "Pizza Pepperoni")
    }

    @Test
    fun ordersTabListsTheTablesWithThisServersOrdersOnly() {
        val tab = ordersTab()
        waitUntil { tables(tab).childCount == 2 }
        assertEquals(listOf("Table 1", "Table 2"), children(tables(tab)).map { text(it, R.id.table_number) })
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.no_tables).visibility)

        // Bob, another account, sees the no_tables notice and an empty list, because the orders
        // belong to the first server.
        main = signIn("bob", "bob123")
        val bobsTab = ordersTab()
        waitUntil { bobsTab.requireView().findViewById<View>(R.id.no_tables).visibility == View.VISIBLE }
        assertEquals(0, tables(bobsTab).childCount)
    }

    @Test
    fun aTableShowsItsOrdersWithEachItemsNameAndPrice() {
        // The first table holds one pending order totalling 4500 + 3500 = 8000. The wine's label
        // carries its unit after a dash, unlike the menu title.
        val (order) = openTable(0)
        assertEquals("Order #1", text(order, R.id.order_title))
        assertEquals("Status: pending", text(order, R.id.order_status))
        assertEquals("8000.0", text(order, R.id.total_order))
        assertEquals(listOf("Beef Brochette" to "4500", "Red Wine - Glass" to "3500"),
            items(order).map { text(it, R.id.item_name) to text(it, R.id.item_price) })
    }

    @Test
    fun plusMinusAndRemoveChangeTheOrderTotal() {
        val (order) = openTable(0)
        val (beef, wine) = items(order)
        // Wine at quantity 2 gives 4500 + 2 × 3500 = 11500.
        wine.findViewById<View>(R.id.plus_button).performClick()
        assertEquals("2", text(wine, R.id.item_quantity))
        assertEquals("11500.0", text(order, R.id.total_order))

        // Two minus taps from 1 stop the beef at 0, leaving 2 × 3500 = 7000.
        beef.findViewById<View>(R.id.minus_button).performClick()
        beef.findViewById<View>(R.id.minus_button).performClick()
        assertEquals("0", text(beef, R.id.item_quantity))
        assertEquals("7000.0", text(order, R.id.total_order))

        // Removing the wine drops its 7000 and hides its row.
        wine.findViewById<View>(R.id.removeItem).performClick()
        assertEquals("0.0", text(order, R.id.total_order))
        assertEquals(View.GONE, wine.visibility)
    }

    @Test
    fun savingSendsTheItemsAndTheStandInKeepsThem() {
        val (order) = openTable(0)
        val (beef, wine) = items(order)
        // The beef is removed, and the wine is raised to 2 and ticked as delivered. The save
        // button stays hidden until the whole order is ticked.
        beef.findViewById<View>(R.id.removeItem).performClick()
        wine.findViewById<View>(R.id.plus_button).performClick()
        wine.findViewById<View>(R.id.status).performClick()
        assertEquals(View.GONE, order.findViewById<View>(R.id.save_changes_button).visibility)
        order.findViewById<View>(R.id.check_order).performClick()
        assertEquals(View.VISIBLE, order.findViewById<View>(R.id.save_changes_button).visibility)

        order.findViewById<View>(R.id.save_changes_button).performClick()
        // The result dialog is awaited, and afterwards the order checkbox is locked.
        waitUntil { ShadowDialog.getLatestDialog() is TopDialog }
        assertEquals("Well updated", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text)
        assertFalse(order.findViewById<CheckBox>(R.id.check_order).isEnabled)
        // Both dialogs are closed and the home tab is opened, so that openTable below starts from
        // the home tab.
        ShadowDialog.getLatestDialog().dismiss()
        (shownFragment(main).parentFragmentManager.findFragmentByTag("tag") as DialogFragment).dismiss()
        main.findViewById<View>(R.id.navigation_home).performClick()

        // Read back, the order has lost the removed beef. It reads delivered with 2 × 3500 = 7000,
        // and its wine is at 2 and locked.
        val (stored) = openTable(0)
        assertEquals("Status: delivered", text(stored, R.id.order_status))
        assertEquals("7000.0", text(stored, R.id.total_order))
        assertFalse(stored.findViewById<CheckBox>(R.id.check_order).isEnabled)
        val (storedWine) = items(stored)
        assertEquals(1, items(stored).size)
        assertEquals("2", text(storedWine, R.id.item_quantity))
        assertFalse(storedWine.findViewById<CheckBox>(R.id.status).isEnabled)
    }

    @Test
    fun aRecycledItemRowShowsOnlyTheItemItIsBoundToAndWaitsForItsPrice() {
        val wine = OrderItem(1, 301, 1, 1, 3500.0)
        // The middle item is already delivered; the other two are pending, as the wine's status
        // check below shows.
        val withdrawn = OrderItem(2, 999, 1, 1, 1000.0, "delivered")
        val steak = OrderItem(3, 202, 1, 2, 12000.0)
        val prices = mutableListOf<Double>()
        val adapter = OrderItemsAdapter(listOf(wine, withdrawn, steak), object : OrderItemsAdapter.OrderItemsListener {
            override fun onAddClicked(orderItem: OrderItem, price: Double) { prices.add(price) }
            override fun onMinusClicked(orderItem: OrderItem, price: Double) { prices.add(-price) }
            override fun onRemoveClicked(orderItem: OrderItem, price: Double) { prices.add(0.0) }
        })
        val answered = mutableListOf<String>()
        // Records the URL of every finished request, so the test can wait for the price lookups
        // that binding starts.
        VolleySingleton.getInstance(main).requestQueue.addRequestFinishedListener<Any> { answered.add(it.url) }
        val row = adapter.onCreateViewHolder(FrameLayout(main), 0)
        val view = row.itemView

        // Before its price arrives, plus and remove on the wine row neither change its quantity
        // nor reach the listener.
        adapter.onBindViewHolder(row, 0)
        view.findViewById<View>(R.id.plus_button).performClick()
        view.findViewById<View>(R.id.removeItem).performClick()
        assertEquals("1", text(view, R.id.item_quantity))
        assertEquals(emptyList<Double>(), prices)
        // The row is rebound to the delivered item while the wine's lookup is still running. Once
        // both lookups finish, the wine's answer must not change the wine item's status or fill
        // the price of a row that now shows another item.
        adapter.onBindViewHolder(row, 1)
        waitUntil { answered.count { "itemsPrice" in it } == 2 }
        assertEquals("pending", wine.status)
        assertEquals("", text(view, R.id.item_price))

        // Bound to the pending steak, the row drops the ticked and disabled state of the delivered
        // item.
        adapter.onBindViewHolder(row, 2)
        assertFalse(view.findViewById<CheckBox>(R.id.status).isChecked)
        assertTrue(view.findViewById<CheckBox>(R.id.status).isEnabled && view.findViewById<View>(R.id.plus_button).isEnabled)
        waitUntil { text(view, R.id.item_price) == "12000" }
        // With the price in, remove works: the row hides and the listener gets the 0.0 call.
        view.findViewById<View>(R.id.removeItem).performClick()
        assertEquals(View.GONE, view.visibility)
        // Rebinding shows the row again, and the prices list shows the earlier clicks on the wine
        // never reached the listener.
        adapter.onBindViewHolder(row, 0)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(listOf(0.0), prices)
    }

    @Test
    fun aRecycledOrderRowShowsTheStateOfTheOrderItIsBoundTo() {
        val pending = Order(1, "1", 7, "pending", 3500.0, "", "", listOf(OrderItem(1, 301, 1, 1, 3500.0)))
        val delivered = Order(2, "1", 7, "delivered", 4500.0, "", "", listOf(OrderItem(2, 201, 2, 1, 4500.0, "delivered")))
        val adapter = OrdersAdapter(listOf(pending, delivered))
        val row = adapter.onCreateViewHolder(FrameLayout(main), 0)
        val check = row.itemView.findViewById<CheckBox>(R.id.check_order)

        // Binding to the delivered order and back must leave the checkbox unticked and enabled,
        // with the save button hidden in between.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.save_changes_button).visibility)
        adapter.onBindViewHolder(row, 0)
        assertFalse(check.isChecked)
        assertTrue(check.isEnabled)
    }
}
