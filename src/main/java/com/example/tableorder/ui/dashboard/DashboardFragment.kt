/*
 * Shows order-status counts and a pie chart of them for the signed-in user. When the shared login
 * state becomes authenticated, onCreateView asks DashboardViewModel to fetch stats for the user's
 * acc_id. The view model publishes the result through LiveData. The fragment observes it to fill
 * three count views, rebuild the chart through setupPieChart and getPieData, and print the total
 * in the chart centre. The view binding exists only between onCreateView and onDestroyView.
 */
package com.example.tableorder.ui.dashboard

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.tableorder.databinding.FragmentDashboardBinding
import com.example.tableorder.models.DashboardStats
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginViewModel
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.charts.PieChart

class DashboardFragment : Fragment() {

    /**
     * Non-null only from the inflate call in onCreateView until onDestroyView, so reading binding
     * outside that window throws.
     */
    private var _binding: FragmentDashboardBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model and its last stats survive view recreation
        // and configuration changes.
        val dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val inProgressOrdersCount: TextView = binding.inProgressOrdersCount
        val completedOrdersCount: TextView = binding.completedOrdersCount
        val pendingOrdersCount: TextView = binding.pendingCount
        val chart: PieChart = binding.ordersStatusChart
        // Bound to viewLifecycleOwner, so the observer is removed with the view and never reaches
        // a cleared binding. Only the AUTHENTICATED state starts a fetch; every other state does
        // nothing.
        LoginViewModel.authenticationState.observe(viewLifecycleOwner) { authenticationState ->
            if (authenticationState != AuthenticationState.UNAUTHENTICATED) {
                when (authenticationState) {
                    is AuthenticationState.AUTHENTICATED -> {
                        // The account id of the authenticated user is passed on as the server id
                        // in the dashboard URL.
                        val serverId = authenticationState.user.acc_id
                        // The observer runs only while the view lifecycle is active, so the
                        // fragment is attached and requireContext does not throw here.
                        val context = requireContext()
                        dashboardViewModel.getDashboardStats(serverId, context)
                    }

                    else -> {}
                }
            }
        }
        // Each new stats value updates all three counters and rebuilds the chart. A recreated view
        // receives the view model's last value at once, before any new fetch returns.
        dashboardViewModel.dashboardStats.observe(viewLifecycleOwner) { stats ->
            inProgressOrdersCount.text = stats.inProgress.toString()
            completedOrdersCount.text = stats.delivered.toString()
            pendingOrdersCount.text = stats.pending.toString()
            setupPieChart(chart, stats)
            // Set after setupPieChart, which turns centre text on. For example, a totalAmount of
            // 1250 shows "1250" above "Total Amount".
            chart.centerText = "${stats.totalAmount}\nTotal Amount"
        }
        return root
    }

    private fun setupPieChart(chart: PieChart, stats: DashboardStats) {
        chart.apply {
            // Slices show shares rather than raw counts. For example, pending 2, in progress 3 and
            // delivered 5 display as 20%, 30% and 50%.
            setUsePercentValues(true)
            description.isEnabled = false
            setExtraOffsets(5f, 10f, 5f, 5f)

            dragDecelerationFrictionCoef = 0.95f
            isDrawHoleEnabled = true
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(110)
            // Both radii are percentages of the chart radius. The band from 58 to 61 is drawn as a
            // white ring at alpha 110 of 255.
            holeRadius = 58f
            transparentCircleRadius = 61f
            setDrawCenterText(true)
            rotationAngle = 0f
            isRotationEnabled = true
            isHighlightPerTapEnabled = true

            // Customize legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            legend.orientation = Legend.LegendOrientation.VERTICAL
            legend.setDrawInside(false)

            // Assigning data replaces the previous dataset, so repeated updates rebuild the chart
            // instead of adding to it, and the animation replays each time.
            data = getPieData(stats)
            animateY(1400, Easing.EaseInOutQuad)
            setEntryLabelColor(Color.WHITE)
            setEntryLabelTextSize(12f)
            setEntryLabelTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            // Slice names are not drawn on the chart, so the statuses are identified only through
            // the legend.
            setDrawEntryLabels(false)
        }
    }

    /**
     * Builds one dataset of three entries in fixed order. Colours are matched to entries by index,
     * so reordering the entries means reordering the colours too.
     */
    private fun getPieData(stats: DashboardStats): PieData {
        val entries = ArrayList<PieEntry>()

        // Add entries for each status
        entries.add(PieEntry(stats.pending.toFloat(), "Pending"))
        entries.add(PieEntry(stats.inProgress.toFloat(), "In Progress"))
        entries.add(PieEntry(stats.delivered.toFloat(), "Delivered"))

        // Set colors for each status
        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#FFA726"))  // Pending - Orange
        colors.add(Color.parseColor("#66BB6A"))  // In Progress - Green
        colors.add(Color.parseColor("#29B6F6"))  // Delivered - Blue

        // The dataset label is left empty, and the legend lists the three entry names.
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        // The gap between slices and the outward shift of a tapped slice are both in dp.
        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f

        val data = PieData(dataSet)
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))

        return data
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance itself
        // lives on.
        _binding = null
    }
}
