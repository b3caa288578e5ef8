/*
 * Checks the Dashboard tab against orders placed through the UI. The default server places two
 * orders, and one of them is moved to in progress. The test then expects one pending, one in
 * progress and none completed, both in the counters and in the pie chart's entries.
 */
package com.example.tableorder

import android.view.View
import android.widget.TextView
import com.example.tableorder.ui.dashboard.DashboardFragment
import com.example.tableorder.ui.home.TopDialog
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class DashboardTest : AppTest() {

    @Test
    fun dashboardCountsTheOrdersOfTheSignedInServer() {
        val main = signIn()
        val home = homeOf(main)
        placeOrder(home, 0, "Beef Brochette", "Red Wine")
        placeOrder(home, 1, "Pizza Pepperoni")

        // One item of the first order delivered puts that order in progress.
        val (order) = openTable(main, 0)
        // This marks the order's second item as delivered, then checks the order and saves the
        // change.
        items(order)[1].findViewById<View>(R.id.status).performClick()
        order.findViewById<View>(R.id.check_order).performClick()
        order.findViewById<View>(R.id.save_changes_button).performClick()
        // The test waits for the TopDialog shown after saving, so the change is stored before the
        // dashboard loads.
        waitUntil { ShadowDialog.getLatestDialog() is TopDialog }

        main.findViewById<View>(R.id.navigation_dashboard).performClick()
        waitUntil { shownFragment(main) is DashboardFragment }
        val chart = main.findViewById<PieChart>(R.id.orders_status_chart)
        // chart.data is null until the dashboard's figures have loaded.
        waitUntil { chart.data != null }
        fun count(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("1", "1", "0"),
            listOf(count(R.id.pending_count), count(R.id.in_progress_orders_count), count(R.id.completed_orders_count)))
        // The centre text puts the summed amount of both orders, 18000, above its label.
        assertEquals("18000\nTotal Amount", chart.centerText)
        assertEquals(listOf(1f, 1f, 0f), chart.data.dataSet.entries.map { it.value })
    }
}
