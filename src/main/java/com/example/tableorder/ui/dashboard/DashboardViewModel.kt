/*
 * Fetches dashboard counts for one server id with Volley and publishes them as DashboardStats
 * through LiveData. The request goes on the shared queue from VolleySingleton. The success
 * callback reads the "data" object and sets the value. Errors are only logged, so the previous
 * stats stay visible.
 */
package com.example.tableorder.ui.dashboard

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.tableorder.VolleySingleton
import com.example.tableorder.connections.Urls
import com.example.tableorder.models.DashboardStats

class DashboardViewModel() : ViewModel() {

    private val _dashboardStats = MutableLiveData<DashboardStats>()
    val dashboardStats: LiveData<DashboardStats> = _dashboardStats

    fun getDashboardStats(serverId: Int, context: Context) {
        // The id is appended directly to the base URL; for example, id 7 gives the base URL
        // followed by "7".
        val dashboardUrl:String = Urls.dashboard+serverId

        val requestQueue = VolleySingleton.getInstance(context).requestQueue

        // Expects a "data" object with pending, in_progress, delivered and total_amount. getInt
        // throws JSONException for a missing or non-numeric key, and truncates decimals, so a
        // total of 12.5 becomes 12.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, dashboardUrl,null,
            { response ->
                val pendingOrdersCount = response.getJSONObject("data").getInt("pending")
                val inProgressOrdersCount = response.getJSONObject("data").getInt("in_progress")
                val deliveredOrdersCount = response.getJSONObject("data").getInt("delivered")
                val totalAmount = response.getJSONObject("data").getInt("total_amount")
                val stats = DashboardStats(pendingOrdersCount,inProgressOrdersCount,deliveredOrdersCount,totalAmount)
                // Volley delivers responses on the main thread, so the value can be set directly
                // instead of posted.
                _dashboardStats.value = stats

            }, { error ->
                Log.i("Error", error.toString())
            }
        )
        requestQueue.add(jsonObjectRequest)

    }


}
