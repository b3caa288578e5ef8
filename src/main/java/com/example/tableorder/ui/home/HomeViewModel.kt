/*
 * Holds the menu, the category choice and the cart for one table order, and builds the cart bottom
 * sheet. setStartData starts parallel Volley requests for categories and menu items, and their
 * callbacks fill LiveData; setMenuList and setSelectedCategory then reorder a filtered list so the
 * chosen category's items come first. onCartFabClicked brings the cart in line with
 * selectedMenuItems and builds one row per CartItem, whose listeners change quantity,
 * accompaniment, sauce, comment and the running total. It also loads the site's tables into a
 * spinner, and its button calls generateInvoice, which sends the cart and totalConsumed in one
 * POST. generateInvoice uses the progress bar assigned by onCartFabClicked, so the sheet must be
 * opened before an order is sent.
 */
package com.example.tableorder.ui.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.example.tableorder.R
import com.example.tableorder.VolleySingleton
import com.example.tableorder.connections.Urls
import com.example.tableorder.models.Accompaniment
import com.example.tableorder.models.CartItem
import com.example.tableorder.models.Category
import com.example.tableorder.models.LoggedInUser
import com.example.tableorder.models.MenuItem
import com.example.tableorder.models.Sauce
import com.example.tableorder.models.ServiceTable
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sheet listeners and network callbacks share this state. Cart rows change CartItem objects that
 * generateInvoice later reads, and every LiveData write here uses value, so all of it runs on the
 * main thread, where Volley delivers its listeners.
 */
class HomeViewModel : ViewModel() {

    /**
     * Menu items the user has ticked. Each opening of the sheet rebuilds the cart from this set,
     * the remove button shrinks it, and a successful order replaces it. It starts non-null, which
     * the !! reads in onCartFabClicked rely on.
     */
    val selectedMenuItems = MutableLiveData<MutableSet<MenuItem>>(mutableSetOf())
    /**
     * Running cart total shown in the sheet and sent as total_amount. The sheet's buttons change
     * it, and it is set back to zero after each order request finishes, whether the request
     * succeeded or failed.
     */
    private var totalConsumed = MutableLiveData<Float>(0f)

    /**
     * Assigned from the sheet layout on every opening; generateInvoice shows it while the request
     * runs and hides it in both listeners.
     */
    lateinit var progress: ProgressBar

    /**
     * Event flag exposed as navigateToCart; onNavigatedToCart sets it back to false once the event
     * is handled, so an observer that attaches later does not receive the same event again.
     */
    private val _navigateToCart = MutableLiveData<Boolean>()
    val navigateToCart: LiveData<Boolean> get() = _navigateToCart

    /**
     * CartItems of the current order, kept between sheet openings so per-item choices survive and
     * cleared only after the server accepts the order.
     */
    val cart = mutableListOf<CartItem>()

    /**
     * Holds the last temperature chosen in any row, wrapped as an Accompaniment; that row's
     * CartItem is given the same object.
     */
    private var selectedAccompaniment: Accompaniment? = null
    private var selectedSauce: Sauce? = null

    /**
     * Full table list for the user's site from the last fetch, read by the search filter. While it
     * is still null the filter gives an empty spinner.
     */
    var serviceTables: List<ServiceTable>? = null

    /**
     * Table the order goes to. The invoice button sends nothing while it is null, and it keeps its
     * value across sheet openings.
     */
    var selectedTable: ServiceTable? = null

    private var comment: String = ""



    /**
     * Builds and shows the cart sheet for the user's site. callback runs when a row is removed and
     * after an order request finishes, so the caller can refresh the menu's check marks. context
     * must also be a LifecycleOwner, because the total's observer is attached through the sheet
     * view's context, which is this same context.
     */
    fun onCartFabClicked(context: Context, user: LoggedInUser, callback: () -> Unit) {
        // Inflate the layout for the bottom sheet
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_cart, null)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(view)

        val cartItemsGroup = view.findViewById<GridLayout>(R.id.cart_items_group)
        val generateInvoiceButton = view.findViewById<ImageButton>(R.id.generate_invoice)
        val totalCartView = view.findViewById<TextView>(R.id.total_cart)
        val tableSpinner = view.findViewById<Spinner>(R.id.table_spinner)
        val searchView = view.findViewById<SearchView>(R.id.table_search)


        // Load the tables of the site into the spinner
        fetchTables(context, user.site_id) { tables ->
            this.serviceTables = tables
            // Overriding both getView and getDropDownView shows tbl_no, instead of the
            // ArrayAdapter default of toString(), in both the closed spinner and its open list.
            val adapter = object : ArrayAdapter<ServiceTable>(
                context,
                android.R.layout.simple_spinner_item,
                tables
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val itemView = super.getView(position, convertView, parent) as TextView
                    itemView.text = getItem(position)?.tbl_no
                    return itemView
                }

                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val itemView = super.getDropDownView(position, convertView, parent) as TextView
                    itemView.text = getItem(position)?.tbl_no
                    return itemView
                }
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            tableSpinner.adapter = adapter
            tableSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Spinner reports position 0 once when the adapter is first laid out, so
                    // selectedTable is set to the first table before the user picks one. After a
                    // table search the spinner holds the matching tbl_no strings instead.
                    val shown = parent?.getItemAtPosition(position)
                    // When several tables share a tbl_no, the lookup resolves to the earliest one
                    // in the fetched list. The lookup list and the search list come from the same
                    // fetch.
                    selectedTable = shown as? ServiceTable ?: tables.first { it.tbl_no == shown }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Set listener for SearchView query changes
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView; filtering already happens
            // as the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Typing "1" against tables 1, 10 and 2 keeps 1 and 10, because the match is
            // case-insensitive anywhere in tbl_no; an empty query matches every table. The new
            // String adapter replaces the custom one, while the selection listener set in the
            // fetch callback stays on the spinner.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Filter the table list based on the newText entered by the user
                val filteredTables = serviceTables?.filter { table ->
                    table.tbl_no.contains(newText ?: "", ignoreCase = true)
                }

                // Update the Spinner with the filtered list
                val filteredTableNumbers = filteredTables?.map { it.tbl_no }
                val adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_item,
                    filteredTableNumbers ?: emptyList()
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                tableSpinner.adapter = adapter

                return true
            }
        })

        // This total is local to the sheet. It starts from what the cart holds, and the plus,
        // minus and remove buttons move it.
        var totalCartAmount = 0f


        // Reassigned on each opening so that generateInvoice targets the bar of the sheet now
        // showing.
        progress = view.findViewById(R.id.progress)


        println("Selected sofar: ${selectedMenuItems.value}")

        // Add the selected menu items to the cart
        if (cart.isEmpty()) {
            // First opening for an order: each selected item enters with quantity 1, and the total
            // is the sum of unit prices.
            for (item in selectedMenuItems.value!!) {
                cart.add(CartItem(item, 1, 0f, null, null, ""))
                // Two items priced 1500 and 800 give 2300 here; the recomputation after this
                // branch gives the same value, since every quantity is 1.
                totalCartAmount += item.price.toFloat()
                totalConsumed.value = totalCartAmount
            }

        } else {
            // Add newly selected items and remove the ones that are no longer selected
            for (item in selectedMenuItems.value!!) {
                // Lookup relies on MenuItem equality, so items already in the cart keep their
                // quantity, accompaniment, sauce and comment across openings until the order is
                // placed.
                val existingCartItem = cart.find { it.menuItem == item }
                // New selections join with quantity 1, and items already in the cart are left as
                // they are.
                if (existingCartItem == null) {
                    cart.add(CartItem(item, 1, 0f, null, null, ""))
                }

            }

            // Removals are collected first and applied with removeAll, because removing from cart
            // while iterating it would throw ConcurrentModificationException.
            val itemsToRemove = mutableListOf<CartItem>()
            val selectedMenuItemsSet = selectedMenuItems.value!!.toSet()
            for (cartItem in cart) {
                if (!selectedMenuItemsSet.contains(cartItem.menuItem)) {
                    itemsToRemove.add(cartItem)
                }
            }
            cart.removeAll(itemsToRemove)
        }
        // The total is recomputed from the cart after either branch, so quantities set on an
        // earlier opening still count: an item at 1500 with quantity 3 plus one at 800 with
        // quantity 1 gives 5300. price is parsed to a number here.
        totalCartAmount = cart.sumOf { it.menuItem.price.toDouble() * it.quantity }.toFloat()
        totalConsumed.value = totalCartAmount



        // Each row's listeners capture that row's CartItem and views, so its buttons change only
        // that row and its share of the total.
        for (cartItem in cart) {
            // Inflate the layout for each cart item
            val cartItemView =
                LayoutInflater.from(context).inflate(R.layout.cart_item, cartItemsGroup, false)

            //Access ui elements
            val itemNameTextView = cartItemView.findViewById<TextView>(R.id.item_name)
            val itemQuantityTextView = cartItemView.findViewById<TextView>(R.id.item_quantity)
            val itemPriceTextView = cartItemView.findViewById<TextView>(R.id.item_price)
            val plusButton = cartItemView.findViewById<ImageButton>(R.id.plus_button)
            val minusButton = cartItemView.findViewById<ImageButton>(R.id.minus_button)
            val removeButton = cartItemView.findViewById<ImageButton>(R.id.removeItem)

            val expandableLayout = cartItemView.findViewById<LinearLayout>(R.id.expandable_layout)
            val expandButton = cartItemView.findViewById<ImageButton>(R.id.expand_button)
            val temperatureRadioGroup =
                cartItemView.findViewById<RadioGroup>(R.id.temperature_radio_group)

            val sauceAccompanimentsView =
                cartItemView.findViewById<LinearLayout>(R.id.acc_sauce)
            val saucesSpinner =
                cartItemView.findViewById<Spinner>(R.id.sauces_spinner)
            val accompanimentsSpinner =
                cartItemView.findViewById<Spinner>(R.id.accompaniment_spinner)

            val commentEditText = cartItemView.findViewById<EditText>(R.id.comment_edit_text)

            // Add a TextWatcher to listen for changes in the EditText
            commentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The last typed text is also kept in the shared comment field; each CartItem
                    // starts with no comment and holds only what is typed in its own row.
                    comment = p0.toString()
                    cartItem.comment = comment
                }



                override fun afterTextChanged(p0: Editable?) {

                }

            })


            itemNameTextView.text = cartItem.menuItem.catg_name
            // The quantity is taken from the stored CartItem, so reopening the sheet shows the
            // quantities set before.
            itemQuantityTextView.text = ": ${cartItem.quantity}"
            itemPriceTextView.text = "/${cartItem.menuItem.price}"

            // The temperature choice appears only for items whose dep_id is "2"; other rows use
            // GONE, so the hidden group takes no space.
            if (cartItem.menuItem.dep_id == "2") {
                temperatureRadioGroup.visibility = View.VISIBLE
            } else {
                temperatureRadioGroup.visibility = View.GONE
            }
            // The chosen temperature is stored as the item's accompaniment
            temperatureRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
                // When the group is cleared, the checked id matches no button, and the stored name
                // becomes the text "null".
                val selectedTemperature = selectedRadioButton?.text.toString()
                // Only the name and site id are filled, in the same argument order used when
                // parsing accompaniments. The accompaniment spinner also writes
                // cartItem.accompaniment, so on a row that shows both controls the last choice
                // wins.
                selectedAccompaniment = Accompaniment(
                    "",
                    selectedTemperature,
                    user.site_id.toString(),
                    "",
                    ""
                )
                cartItem.accompaniment = selectedAccompaniment

            }

            // Accompaniments and sauces are only offered for item 24

            if (cartItem.menuItem.item_id == "24") {
                sauceAccompanimentsView.visibility = View.VISIBLE

            } else {
                sauceAccompanimentsView.visibility = View.GONE
            }

            // Each such row sends its own request for the site's accompaniments and sauces. The
            // row's spinners are filled when that request returns, which can happen after the
            // sheet is already showing.
            if (cartItem.menuItem.item_id == "24") {
                fetchAccompanimentsAndSauces(context, user.site_id.toString()) { accompaniments, sauces ->
                    if (accompaniments == null || sauces == null) {
                        // On failure the section is hidden, and the row is ordered without an
                        // accompaniment or sauce unless a temperature was chosen.
                        sauceAccompanimentsView.visibility = View.GONE
                    } else {
                        val accompanimentNames = accompaniments.map { it.name }
                        val sauceNames = sauces.map { it.name }

                        val accompanimentAdapter = ArrayAdapter<String>(
                            context,
                            android.R.layout.simple_spinner_dropdown_item,
                            accompanimentNames
                        )
                        accompanimentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        accompanimentsSpinner.adapter = accompanimentAdapter

                        // Create ArrayAdapter for the sauces
                        val sauceAdapter = ArrayAdapter<String>(
                            context,
                            android.R.layout.simple_spinner_dropdown_item,
                            sauceNames
                        )
                        sauceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        saucesSpinner.adapter = sauceAdapter

                        // The spinner reports position 0 once it is laid out, so the row gets the
                        // first accompaniment unless the user picks another. Picks are matched
                        // back by name, so duplicate names resolve to the first entry.
                        accompanimentsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                // Get the selected item from the spinner
                                val selectedAccompanimentName = parent.getItemAtPosition(position).toString()

                                // Find the selected Accompaniment object based on the name
                                val accompaniment = accompaniments.first { it.name == selectedAccompanimentName }

                                // Set the selected Accompaniment object to your CartItem
                                cartItem.accompaniment = accompaniment
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}

                        }

                        // Same name matching as above, writing cartItem.sauce; the first sauce is
                        // likewise set as soon as the spinner is laid out.
                        saucesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                // Get the selected item from the spinner
                                val selectedSauceName = parent.getItemAtPosition(position).toString()

                                // Find the selected Sauce object based on the name
                                val sauce = sauces.first { it.name == selectedSauceName }

                                // Set the selected Sauce object to your CartItem
                                cartItem.sauce = sauce
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}

                        }
                    }
                }

            }




            // Toggle the expandable section of the cart item
            expandButton.setOnClickListener {
                if (expandableLayout.visibility == View.VISIBLE) {
                    expandableLayout.visibility = View.GONE
                    expandButton.setImageResource(R.drawable.expand_more)
                } else {
                    expandableLayout.visibility = View.VISIBLE
                    expandButton.setImageResource(R.drawable.expand_less)
                }
            }

            // Set listeners for remove button for each cart item
            removeButton.setOnClickListener {
                // The row's share is the unit price times the current quantity, so a row at 1500
                // with quantity 2 lowers the total by 3000.
                val itemTotalCost = cartItem.menuItem.price.toFloat() * cartItem.quantity
                cart.remove(cartItem)
                cartItemsGroup.removeView(cartItemView)

                totalCartAmount -= itemTotalCost

                totalConsumed.value = totalCartAmount
                // Unticking the item in selectedMenuItems stops the next opening from adding it
                // back, and isChecked lets the menu show it as unselected once callback runs.
                selectedMenuItems.value!!.remove(cartItem.menuItem)
                cartItem.menuItem.isChecked = false
                callback()
            }





            // Set listeners for plus button
            plusButton.setOnClickListener {
                // Quantity has no upper bound. Each press adds one unit price to the total: at
                // 1500, going from quantity 2 to 3 raises the total by 1500.
                cartItem.quantity++
                itemQuantityTextView.text = ": ${cartItem.quantity}"
                // Calculate and update the consumed amount for the item
                val consumedAmount = cartItem.menuItem.price.toFloat() * cartItem.quantity
                // consumed_amount is set only by these buttons; generateInvoice sends quantity and
                // price, not this field.
                cartItem.consumed_amount = consumedAmount
                totalCartAmount += cartItem.menuItem.price.toFloat()
                totalConsumed.value = totalCartAmount
            }
            // Set listeners for minus button
            minusButton.setOnClickListener {
                // Quantity stops at zero. A row at zero stays in the cart and is sent with
                // quantity 0.
                if (cartItem.quantity > 0) {
                    cartItem.quantity--
                    itemQuantityTextView.text = ": ${cartItem.quantity}"
                    // Calculate and update the consumed amount for the item
                    val consumedAmount = cartItem.menuItem.price.toFloat() * cartItem.quantity
                    cartItem.consumed_amount = consumedAmount
                    // The total never drops below zero.
                    if (totalCartAmount >= cartItem.menuItem.price.toDouble()) {
                        totalCartAmount -= cartItem.menuItem.price.toFloat()
                    }
                    totalConsumed.value = totalCartAmount
                }
            }



            // Add the cart item view to the cartItemsGroup
            cartItemsGroup.addView(cartItemView)
        }





        // With no table selected, nothing is sent and the sheet stays open. Otherwise the button
        // stays disabled until the request's callback dismisses the dialog, which happens on
        // success and on failure alike.
        generateInvoiceButton.setOnClickListener {
            // Generate the invoice when the "Generate Invoice" button is clicked
            if (selectedTable != null) {
                // The catch covers only a NumberFormatException thrown while generateInvoice runs.
                // A failed request is reported through its error listener instead, which still
                // runs the callback.
                try {
                    // Disable the button and the rest of the elements in bottom sheet
                    generateInvoiceButton.isEnabled = false
                    view.isEnabled = false

                    val tableNumber = selectedTable!!.tbl_no
                    // Only tbl_no is sent, as table_number; the table's tbl_id is not part of the
                    // order.
                    generateInvoice(tableNumber, context, user) {
                        dialog.dismiss()

                        // Because the callback runs after both success and failure, the total is
                        // zeroed either way. The cart is cleared only on success, and the next
                        // opening recomputes the total from whatever the cart still holds.
                        totalCartAmount = 0f
                        totalConsumed.value = totalCartAmount

                        callback()
                    }

                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    // Enable the button
                    generateInvoiceButton.isEnabled = true
                    view.isEnabled = true
                }
            } else {
                // Enable the button
                generateInvoiceButton.isEnabled = true
                view.isEnabled = true
            }
        }


        // Observe the totalConsumed LiveData to update the UI; the sheets opened before let go of it
        totalConsumed.removeObservers(totalCartView.context as LifecycleOwner)
        // LiveData hands its latest value to a newly active observer, so the label at once shows
        // the total computed above, for example "2300.0 Rwf" for a Float of 2300.
        totalConsumed.observe(totalCartView.context as LifecycleOwner) { consumed ->
            totalCartView.text = "$consumed Rwf"
        }

        // Show the bottom sheet with the dynamically created cart items
        dialog.show()

    }

    /**
     * Posts the order with its items, then clears the selection and the cart on success. It
     * shows a message and runs the callback whether the request succeeds or fails.
     */
    fun generateInvoice(
        tableNumber: String,
        context: Context,
        user: LoggedInUser,
        callback: () -> Unit
    ) {
        // progress is lateinit and is assigned only in onCartFabClicked; calling this earlier
        // throws UninitializedPropertyAccessException.
        progress.visibility = View.VISIBLE
        // Volley runs both listeners on the main thread, which the LiveData writes in the success
        // listener need.
        val url = Urls.generateInvoice
        val queue = VolleySingleton.getInstance(context).requestQueue
        // Create the JSON object to be sent in the POST request
        val fullOrderJsonObject = JSONObject()
        // The body has the shape {order:{table_number, server_id, site_id, total_amount},
        // order_items:[...]}, with one entry in order_items per CartItem.
        val orderJsonObject = JSONObject()
        val orderItemsJsonArray = JSONArray()

        // Add the order details
        orderJsonObject.put("table_number", tableNumber)
        orderJsonObject.put("server_id", user.acc_id)
        orderJsonObject.put("site_id", user.site_id)
        // total_amount is the displayed total and is not recomputed from the items. After two plus
        // presses on a single 1500 item, 4500 is sent.
        orderJsonObject.put("total_amount", totalConsumed.value)

        // Add the order to the full order object
        fullOrderJsonObject.put("order", orderJsonObject)

        // Add the order items
        for (cartItem in cart) {
            val itemJsonObject = JSONObject()

            itemJsonObject.put("assign_id", cartItem.menuItem.assign_id)
            itemJsonObject.put("quantity", cartItem.quantity)
            itemJsonObject.put("price", cartItem.menuItem.price)
            itemJsonObject.put("dep_id", cartItem.menuItem.dep_id)
            // An empty string is sent when no accompaniment or sauce is set; for a temperature
            // choice, the temperature text is sent as accomp.
            itemJsonObject.put("accomp", cartItem.accompaniment?.name ?: "")
            itemJsonObject.put("sauce", cartItem.sauce?.name ?: "")
            itemJsonObject.put("comment", cartItem.comment)


            // Add the menu item object to the order items array
            orderItemsJsonArray.put(itemJsonObject)
        }

        // Add the order items array to the full order object
        fullOrderJsonObject.put("order_items", orderItemsJsonArray)





        println("fullOrderJsonObject: $fullOrderJsonObject")

        // Create the JSON object request
        val request = JsonObjectRequest(
            Request.Method.POST, url, fullOrderJsonObject,
            { response ->
                Log.i("TableOrderModel",response.toString())

                progress.visibility = View.GONE

                // The success response must carry a message string, since getString reads it
                // directly.
                TopDialog(context, response.getString("message")).show()

                // Create a new LinkedHashSet and assign it to selectedMenuItems.value
                selectedMenuItems.value = LinkedHashSet<MenuItem>()
                // With the selection replaced by a new empty set and the cart emptied, the next
                // sheet opening takes the cart-empty path and starts from the new selection.
                cart.clear()

                callback()
            },
            { error ->
                Log.e("Error order",error.toString())
                progress.visibility = View.GONE

                // On failure the cart and selection are kept, so a new opening can send the same
                // order again with its quantities and choices.
                TopDialog(context, "Error in creating order").show()

                callback()

            }
        )

        // Add the request to the Volley request queue
        queue.add(request)

    }

    /**
     * Called by the observer once it has acted on navigateToCart.
     */
    fun onNavigatedToCart() {
        _navigateToCart.value = false
    }

    // Define LiveData objects to hold categories and menu items
    private val _categoryList = MutableLiveData<List<Category>>()
    private val _menuList = MutableLiveData<List<MenuItem>>()
    val categoryList: LiveData<List<Category>>
        get() = _categoryList

    val menuList: LiveData<List<MenuItem>>
        get() = _menuList

    /**
     * siteId scopes only the category request; the menu request URL carries no site.
     */
    fun setStartData(context: Context, siteId: Int) {

        // The two requests run in parallel and may finish in either order. If categories arrive
        // first, setMenuList applies the selected category once the menu is in.
        getCategories(context, siteId)
        get_menu_items(context)
    }

    /**
     * Fetches the menu as a JSON array of flat objects and publishes it through setMenuList. Every
     * key read below must be present, since getString throws on a missing key and the catch then
     * drops the whole list. The empty error listener leaves menuList unchanged on network failure.
     */
    fun get_menu_items(context: Context) {

        val queue = VolleySingleton.getInstance(context).requestQueue
        val url = Urls.getMenuItems


        val stringRequest = StringRequest(Request.Method.GET, url,
            { response ->
                try {
                    val menuItemList = mutableListOf<MenuItem>()
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {

                        val itemObj = jsonArray.getJSONObject(i)
                        val assignId = itemObj.getString("assign_id")
                        val item = itemObj.getString("item")
                        val catgId = itemObj.getString("catg_id")
                        val unitId = itemObj.getString("unit_id")
                        val image = itemObj.getString("image")
                        val siteId = itemObj.getString("site_id")
                        val depId = itemObj.getString("dep_id")
                        val hasParent = itemObj.getString("has_parent")
                        val pieceNo = itemObj.getString("piece_no")
                        val orderable = itemObj.getString("orderable")
                        val type = itemObj.getString("type")
                        val status = itemObj.getString("status")
                        val catgName = itemObj.getString("catg_name")
                        val itemId = itemObj.getString("item_id")
                        val itemName = itemObj.getString("item_name")
                        val classItem = itemObj.getString("class_item")
                        val regDate = itemObj.getString("reg_date")
                        val deleteFlag = itemObj.getString("delete_flag")
                        val unitName = itemObj.getString("unit_name")
                        val price = itemObj.getString("price")


                        val menuItem = MenuItem(
                            assignId,
                            item,
                            catgId,
                            unitId,
                            image,
                            siteId,
                            depId,
                            hasParent,
                            pieceNo,
                            orderable,
                            type,
                            status,
                            catgName,
                            itemId,
                            itemName,
                            classItem,
                            regDate,
                            deleteFlag,
                            unitName,
                            price
                        )

                        menuItemList.add(menuItem)

                    }

                    setMenuList(menuItemList)

                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            },
            {
            })

        queue.add(stringRequest)


    }

    /**
     * Calls back with both lists on success, or with two nulls on a network error. The response is
     * an object holding an accompaniments array and a saurces array, and every key read below must
     * be present; siteId is appended directly to Urls.others.
     */
    fun fetchAccompanimentsAndSauces(
        context: Context,
        siteId: String,
        callback: (List<Accompaniment>?, List<Sauce>?) -> Unit
    ) {
        val queue = VolleySingleton.getInstance(context).requestQueue
        val url = Urls.others + siteId

        val request = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->
                val accompanimentsList = mutableListOf<Accompaniment>()
                val saucesList = mutableListOf<Sauce>()

                val accompanimentsArray = response.getJSONArray("accompaniments")
                for (i in 0 until accompanimentsArray.length()) {
                    val accompanimentObj = accompanimentsArray.getJSONObject(i)
                    val accmId = accompanimentObj.getString("accm_id")
                    val name = accompanimentObj.getString("accm_name")
                    val siteId = accompanimentObj.getString("site_id")
                    val status = accompanimentObj.getString("status")
                    val deleteFlag = accompanimentObj.getString("delete_flag")

                    val accompaniment = Accompaniment(
                        accmId,
                        name,
                        siteId,
                        status,
                        deleteFlag
                    )
                    accompanimentsList.add(accompaniment)
                }

                val saucesArray = response.getJSONArray("saurces")
                for (i in 0 until saucesArray.length()) {
                    val sauceObj = saucesArray.getJSONObject(i)
                    val srcId = sauceObj.getString("src_id")
                    val name = sauceObj.getString("src_name")
                    val siteId = sauceObj.getString("site_id")
                    val status = sauceObj.getString("status")
                    val deleteFlag = sauceObj.getString("delete_flag")

                    val sauce = Sauce(
                        srcId,
                        name,
                        siteId,
                        status,
                        deleteFlag
                    )
                    saucesList.add(sauce)
                }

                callback(accompanimentsList, saucesList)
            },
            {
                println(it.toString())
                // Passing null for both lists makes the caller in onCartFabClicked hide that row's
                // section.
                callback(null, null)
            })

        queue.add(request)
    }


    /**
     * Calls back only on success. On error it only logs, so the spinner stays empty and
     * selectedTable keeps the value from an earlier opening.
     */
    private fun fetchTables(context: Context, siteId: Int, callback: (List<ServiceTable>) -> Unit) {
        val queue = VolleySingleton.getInstance(context).requestQueue
        val url = Urls.tables + siteId

        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->
                val tables = mutableListOf<ServiceTable>()
                println("Response tables: $response")

                val tablesArray = response.getJSONArray("tables")
                for (i in 0 until tablesArray.length()) {
                    val tableObj = tablesArray.getJSONObject(i)
                    val tblId = tableObj.getInt("tbl_id")
                    val tblNo = tableObj.getString("tbl_no")
                    tables.add(ServiceTable(tblId, tblNo))
                }

                callback(tables)
            },
            { error ->
                Log.e("Order item", error.toString())

            })

        queue.add(jsonObjectRequest)


    }


    /**
     * Requests the site's categories, publishes them and selects the first one, which also
     * reorders the filtered menu if the menu has already arrived.
     */
    fun getCategories(context: Context, siteId: Int) {

        val queue = VolleySingleton.getInstance(context).requestQueue
        // siteId goes in a query string here, while the other requests append their id straight to
        // a base URL.
        val url = Urls.getCategories + "?site_id=$siteId"


        val stringRequest = StringRequest(Request.Method.GET, url,
            { response ->

                println("My response: $response")
                try {


                    val jsonData = JSONArray(response)
                    val items = mutableListOf<Category>()

                    for (i in 0 until jsonData.length()) {
                        val jsonObject = jsonData.getJSONObject(i)
                        val item_id = jsonObject.getString("item_id")
                        val item_name = jsonObject.getString("item_name")
                        val class_item = jsonObject.getString("class_item")
                        val site_id = jsonObject.getString("site_id")
                        val dep_id = jsonObject.getString("dep_id")
                        val reg_date = jsonObject.getString("reg_date")
                        val status = jsonObject.getString("status")
                        val delete_flag = jsonObject.getString("delete_flag")

                        val category = Category(
                            item_id,
                            item_name,
                            class_item,
                            site_id,
                            dep_id,
                            reg_date,
                            status,
                            delete_flag
                        )
                        items.add(category)
                    }

                    setCategoryList(items)

                    // Select the first category by default, when the site has any
                    items.firstOrNull()?.let { setSelectedCategory(it) }
                } catch (exception: JSONException) {
                    println("Exception $exception")
                    exception.printStackTrace()
                }
            },
            { error ->
                println("Error: $error")
            })

        // Set a retry policy for the request
        stringRequest.retryPolicy = DefaultRetryPolicy(
            30000, // Timeout duration in milliseconds
            1, // Number of retries
            1f // Backoff multiplier
        )


        // The retry policy gives the first attempt 30 s. With multiplier 1, the single retry gets
        // twice that, so up to about 90 s can pass before the error listener runs.
        queue.add(stringRequest)
    }


    /**
     * Fetches one category as a JSON object and passes it to callback. A parse failure or a
     * network error never calls the callback.
     */
    fun getCategoryById(context: Context, id: Int, callback: (Category) -> Unit) {
        val queue = VolleySingleton.getInstance(context).requestQueue
        val url = Urls.getCategoryById + id

        val stringRequest = StringRequest(Request.Method.GET, url,
            { response ->

                // Parse the JSON response
                try {

                    val jsonObject = JSONObject(response)

                    val item_id = jsonObject.getString("item_id")
                    val item_name = jsonObject.getString("item_name")
                    val class_item = jsonObject.getString("class_item")
                    val site_id = jsonObject.getString("site_id")
                    val dep_id = jsonObject.getString("dep_id")
                    val reg_date = jsonObject.getString("reg_date")
                    val status = jsonObject.getString("status")
                    val delete_flag = jsonObject.getString("delete_flag")

                    val category = Category(
                        item_id,
                        item_name,
                        class_item,
                        site_id,
                        dep_id,
                        reg_date,
                        status,
                        delete_flag
                    )


                    // Invoke the callback with the category object
                    callback(category)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            },
            {
            })

        queue.add(stringRequest)
    }


    private fun setCategoryList(categories: List<Category>) {
        _categoryList.value = categories
    }

    private fun setMenuList(menuItems: List<MenuItem>) {
        _menuList.value = menuItems
        // Every menu load resets the filtered list to the full order; a category selected before
        // the menu arrived then puts its items first again.
        _filteredMenuList.value = menuItems
        _selectedCategory.value?.let { setSelectedCategory(it) }

    }

    /**
     * Currently chosen category, set by getCategories, by onCategoryClicked, and again by
     * setMenuList when the menu arrives.
     */
    private val _selectedCategory = MutableLiveData<Category>()
    val selectedCategory: LiveData<Category> get() = _selectedCategory

    private fun setSelectedCategory(selectedCategory: Category) {
        _selectedCategory.value = selectedCategory
        filterMenuListByCategory(selectedCategory)
    }

    /**
     * List the menu screen shows: the full menu reordered so the selected category's items come
     * first, each group keeping its menu order.
     */
    private val _filteredMenuList = MutableLiveData<List<MenuItem>>()


    /**
     * Handles a user's tap on a category and ends in the same reordering as the default selection.
     */
    fun onCategoryClicked(category: Category) {
        _selectedCategory.value = category

        updateMenuList(category)
    }

    fun onMenuItemClicked(menuItem: MenuItem, context: Context) {
    }


    private fun updateMenuList(category: Category) {
        _selectedCategory.value = category

        filterMenuListByCategory(category)

    }


    // Moves the items of the given category to the front of the filtered list
    fun filterMenuListByCategory(category: Category): List<MenuItem>? {
        // A menu item belongs to the category when its item_id equals the category's itemId. With
        // items A(5), B(7) and C(5) and category 5, the list becomes A, C, B.
        val filteredList = menuList.value?.filter { it.item_id == category.itemId }
        val remainingList =
            menuList.value?.filter { it.item_id != category.itemId } // Get the remaining elements

        // Before the menu has loaded, both lists are null, so the filtered list keeps its old
        // value and that old value is returned.
        if (filteredList != null && remainingList != null) {
            val updatedList = filteredList + remainingList // Concatenate the lists
            _filteredMenuList.value = updatedList
        }

        return _filteredMenuList.value
    }

    val filteredMenuList: LiveData<List<MenuItem>>
        get() = _filteredMenuList

    // Moves the menu items matching the search query to the front of the list
    fun filterMenuListByQuery(query: String): LiveData<List<MenuItem>> {
        // Each call returns a new LiveData. Its block runs on the IO dispatcher once it gains an
        // active observer, and it reads the menu as it stands at that moment.
        return liveData(Dispatchers.IO) {
            val originalList = menuList.value ?: emptyList()
            // Query "tea" over Coffee, Green Tea and Juice gives Green Tea, Coffee, Juice; both
            // catg_name and item_name are checked without regard to case.
            val filteredList = originalList.filter { item ->
                item.catg_name.contains(query, ignoreCase = true) ||
                        item.item_name.contains(query, ignoreCase = true)
            }

            val updatedList = mutableListOf<MenuItem>()
            updatedList.addAll(filteredList)
            // contains uses equality, so any item equal to a matched item is also treated as
            // matched and left out of the remainder.
            val remainingList = originalList.filterNot { item ->
                filteredList.contains(item)
            }
            updatedList.addAll(remainingList)

            emit(updatedList)
        }
    }


}
