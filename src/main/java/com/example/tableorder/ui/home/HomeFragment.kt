package com.example.tableorder.ui.home

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tableorder.adapters.CategoryListAdapter
import com.example.tableorder.adapters.MenuAdapter
import com.example.tableorder.databinding.FragmentHomeBinding
import com.example.tableorder.models.Category
import com.example.tableorder.models.Company
import com.example.tableorder.models.LoggedInUser
import com.example.tableorder.models.MenuItem
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginViewModel

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    lateinit var homeViewModel: HomeViewModel
    private lateinit var user: LoggedInUser
    private var company: Company? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the view model and the selection outlive a rebuild of the
        // view on a configuration change.
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //Figure out who's logged in... and grab the user info.
        LoginViewModel.authenticationState.observe(viewLifecycleOwner, Observer { authenticationState ->
            when (authenticationState) {
                AuthenticationState.UNAUTHENTICATED -> {}
                is AuthenticationState.AUTHENTICATED -> {
                    user = authenticationState.user
                    company = authenticationState.company
                    // Start data is only requested while the fragment has a context.
                    context?.let {  homeViewModel.setStartData(it, user.site_id) }
                }
            }
        })

        //Set up category related stuff
        var myCategoryList: List<Category> = listOf()
        // The adapter below is built from this variable's value at creation. Later category lists
        // reach it only through updateList in the observer further down.
        homeViewModel.categoryList.observe(viewLifecycleOwner, Observer {
            myCategoryList = homeViewModel.categoryList.value!!
        })
        val searchView = binding.searchView
        val cartButton = binding.cartButton

        println("Categories are: $myCategoryList")

        //set up adapter and give it a click listener
        val categoryAdapter = CategoryListAdapter(myCategoryList)
        categoryAdapter.setOnItemClickListener(object : CategoryListAdapter.OnItemClickListener{
            override fun onItemClick(category: Category) {
                homeViewModel.onCategoryClicked(category)
            }
        })
        binding.categoryRecyclerView.adapter = categoryAdapter

        //Set up menu stuff
        var menuList: List<MenuItem> = listOf()
        // As with categories, the adapter keeps the list it was built with. Changes reach it only
        // through the updateList observers.
        homeViewModel.menuList.observe(viewLifecycleOwner, Observer{
            menuList = homeViewModel.menuList.value!!
        })
        val thisContext = requireContext()
        val menuAdapter = MenuAdapter(thisContext, menuList, homeViewModel.selectedMenuItems, homeViewModel)

        binding.menuRecyclerView.adapter = menuAdapter

        homeViewModel.categoryList.observe(viewLifecycleOwner, Observer { newCategoryList ->
            categoryAdapter.updateList(newCategoryList)
        })

        binding.categoryRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        //Set up the menu grid layoutManager
        val context = requireContext()
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val isPhone = screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL
        val screenWidth = context.resources.configuration.screenWidthDp
        // Size class decides before width. A large or xlarge screen at 800dp gets 4 columns, and
        // below 600dp it gets 3. A small or normal screen always gets 2, even in landscape at
        // 700dp.
        val columns = if (screenWidth >= 600 && !isPhone) {
            // Use columns = 4 for larger screen sizes
            4
        } else if (screenWidth < 600 && !isPhone) {
            // Use columns = 3 for smaller screen sizes
            3
        } else {
            // Use columns = 2 for mobile phones
            2
        }
        val layoutManager = GridLayoutManager(context, columns)
        binding.menuRecyclerView.layoutManager = layoutManager

        //Update Menu if a category is clicked
        homeViewModel.menuList.observe(viewLifecycleOwner, Observer { newMenuList ->
            menuAdapter.updateList(newMenuList)
        })

        homeViewModel.selectedCategory.observe(viewLifecycleOwner, Observer{ category ->
            val newMenuList = homeViewModel.filterMenuListByCategory(category)
            // A null result keeps the menu that is already shown.
            if (newMenuList != null) {
                menuAdapter.updateList(newMenuList)
            }
        })


        //Handle getting to the cart to add to order
        homeViewModel.navigateToCart.observe(viewLifecycleOwner, Observer {navigate ->
            if (navigate) {
                homeViewModel.onNavigatedToCart()
            }
        })

        // Writing selectedMenuItems here fires this observer again with the filtered set. Each
        // pass drops every item sharing the first unchecked item's assign_id, so it repeats until
        // no unchecked item is left. The cart button then shows the remaining count.
        homeViewModel.selectedMenuItems.observe(viewLifecycleOwner, Observer { selectedItems ->
            if (selectedItems.isNotEmpty()) {
                // Check if an item has been unchecked
                val uncheckedItem = homeViewModel.selectedMenuItems.value?.find { !it.isChecked }
                if (uncheckedItem != null) {
                    // Remove the unchecked item from the selectedMenuItems set
                    homeViewModel.selectedMenuItems.value =
                        homeViewModel.selectedMenuItems.value?.filterNot { it.assign_id == uncheckedItem.assign_id }
                            ?.toMutableSet()
                }
                cartButton.visibility = View.VISIBLE
                cartButton.text = selectedItems.size.toString()
            } else {
                cartButton.visibility = View.GONE
            }
        })

        cartButton.setOnClickListener {
            // user is only set by an AUTHENTICATED state, so a click before that throws on the
            // lateinit read. After the cart step, the current selection goes to the adapter, which
            // owns the check state of its rows.
            homeViewModel.onCartFabClicked(thisContext, user){
                //this is a button click listener, but the uncheck has to happen
                //in the adapter, so we'll just give it an instruction and let it take care of it.
                homeViewModel.selectedMenuItems.value?.let { menuAdapter.doClearOrUncheckSome(it) }
            }
        }

        //Filter the list based on the SearchView
        searchView.setQuery("", false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Returning false leaves submit to the SearchView's default handling. Filtering runs
            // on every text change instead.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
            override fun onQueryTextChange(query: String): Boolean {
                 homeViewModel.filterMenuListByQuery(query).observe(viewLifecycleOwner){filteredList ->
                     // Update the adapter with the filtered menu list
                     menuAdapter.updateList(filteredList)
                 }
                // True marks the text change as handled.
                return true
            }
        })

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Any binding access after this throws.
        _binding = null
    }
}
