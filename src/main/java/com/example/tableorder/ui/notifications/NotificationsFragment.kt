/*
 * Shows the logged-in user's tables as a list and opens a bottom sheet with a table's orders when
 * a row is tapped. On view creation it subscribes to the shared login state, and each
 * AUTHENTICATED value triggers fetchOrders with the user's acc_id. The results return through
 * tableList, whose observer toggles the empty view and feeds the adapter. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.example.tableorder.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.tableorder.adapters.NotificationAdapter
import com.example.tableorder.databinding.FragmentNotificationsBinding
import com.example.tableorder.decoration.DynamicItemDecoration
import com.example.tableorder.models.Company
import com.example.tableorder.models.LoggedInUser
import com.example.tableorder.models.Table
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginViewModel

class NotificationsFragment : Fragment() {

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private lateinit var mViewModel: NotificationViewModel
    private lateinit var user: LoggedInUser
    private var company: Company? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var ordersBottomSheetDialog : OrdersBottomSheetDialog
    private lateinit var mAdapter: NotificationAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the model and its last table list outlive a view
        // re-creation, and the new observer gets that list at once.
        mViewModel = ViewModelProvider(this)[NotificationViewModel::class.java]

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // LiveData replays its current state to each new observer, so every re-creation of the
        // view while logged in starts another fetch.
        LoginViewModel.authenticationState.observe(viewLifecycleOwner) { authState ->
            if (authState != AuthenticationState.UNAUTHENTICATED && authState is AuthenticationState.AUTHENTICATED) {
                // Authenticated
                user = authState.user
                company = authState.company
                // Fetch tables from the server
                mViewModel.fetchOrders(user.acc_id, requireContext())
            }
        }

        mRecyclerView = binding.tableList
        // One dialog instance is reused for every tap, so it keeps only the table passed most
        // recently.
        ordersBottomSheetDialog  = OrdersBottomSheetDialog()
        // Set up RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // Set up DynamicItemDecoration with initial spacing
        mRecyclerView.addItemDecoration(
            DynamicItemDecoration(
                8
            )
        )

        // Starts empty; the tableList observer below fills it once a fetch succeeds.
        mAdapter = NotificationAdapter(emptyList(), object : NotificationAdapter.OnItemClickListener {
            override fun onItemClick(table: Table) {
                // The table is set before show, so the dialog's onViewCreated already finds it
                // when it builds its adapter.
                ordersBottomSheetDialog.showOrders(table)
                ordersBottomSheetDialog.show(parentFragmentManager,"tag")
            }
        })
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Observe tables LiveData
        mViewModel.tableList.observe(viewLifecycleOwner) { tables ->
            // Show/hide layout based on table availability
            if (tables.isEmpty()) {
                // An empty list shows the placeholder, and the adapter is still updated so that
                // stale rows are cleared.
                binding.noTables.visibility = View.VISIBLE
            } else {
                binding.noTables.visibility = View.GONE
            }
            // Update RecyclerView with fetched tables
            mAdapter.updateData(tables)
        }


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the BottomSheetDialog in onViewCreated
        if (!::ordersBottomSheetDialog.isInitialized) {
            ordersBottomSheetDialog = OrdersBottomSheetDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers registered on viewLifecycleOwner stop at this point too, so no callback
        // touches the cleared binding.
        _binding = null
    }
}
