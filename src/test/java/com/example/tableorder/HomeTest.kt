/*
 * Drives the home tab of the signed-in app through Robolectric: the category strip and menu order,
 * search, selecting items, the cart bottom sheet's quantities and totals, and placing orders. Each
 * test starts from the home fragment that openHome prepares. It acts through clicks and typed
 * text. It reads results from views, from the fragment's HomeViewModel, from the latest
 * Robolectric dialog, and from storedOrders(). Work that finishes after a click is awaited with
 * waitUntil before asserting. The private helpers wrap AppTest's shared helpers so that tests can
 * name menu items by title.
 */
package com.example.tableorder

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.example.tableorder.models.Category
import com.example.tableorder.ui.home.HomeFragment
import com.example.tableorder.ui.home.HomeViewModel
import com.example.tableorder.ui.home.TopDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class HomeTest : AppTest() {
    private lateinit var home: HomeFragment

    /**
     * The !! makes a missing id fail the test at once, rather than later as a null.
     */
    private fun <T : View> view(id: Int): T = home.requireView().findViewById<T>(id)!!
    /**
     * Gives the menu titles in their shown order, which the ordering tests compare as whole lists.
     */
    private fun titles() = menuRows(home).map { it.findViewById<TextView>(R.id.menu_item_title).text.toString() }
    /**
     * Being a getter, it looks the button up again on each use instead of holding a view from an
     * earlier layout.
     */
    private val cartButton get() = view<Button>(R.id.cart_button)
    private fun add(title: String, nth: Int = 0) = add(home, title, nth)
    private fun openCart() = openCart(home)

    /**
     * Gives the cart rows in grid order; tests destructure them in the order the items were added.
     */
    private fun BottomSheetDialog.rows(): List<View> =
        findViewById<GridLayout>(R.id.cart_items_group)!!.let { group -> (0 until group.childCount).map { group.getChildAt(it) } }

    private fun BottomSheetDialog.total() = findViewById<TextView>(R.id.total_cart)!!.text.toString()

    /**
     * Runs before each test, so every test begins signed in on its own home fragment.
     */
    @Before
    fun openHome() {
        home = homeOf(signIn())
    }

    @Test
    fun menuLoadsWithTheFirstCategorySelectedAndItsItemsFirst() {
        val strip = view<RecyclerView>(R.id.category_recycler_view)
        // The strip lists the categories in this order. The first, Pizza, is the selected one, so
        // its items lead the menu and the Wine and Beef items follow.
        assertEquals(listOf("Pizza", "Beef", "Wine"),
            (0 until strip.childCount).map { strip.getChildAt(it).findViewById<TextView>(R.id.category_name).text.toString() })
        assertEquals("Pizza", home.homeViewModel.selectedCategory.value!!.itemName)
        // Pizza Margherita appears as two separate rows, which the cart test tells apart with a
        // second argument to add.
        assertEquals(listOf("Pizza Margherita", "Pizza Margherita", "Pizza Pepperoni", "Red Wine", "White Wine",
            "Beef Brochette", "Beef Steak"), titles())
    }

    @Test
    fun tappingACategoryPutsItsItemsFirstInTheirOrder() {
        // Child 1 is Beef, per the strip order checked above. The reorder is awaited because it
        // does not finish within the click.
        view<RecyclerView>(R.id.category_recycler_view).getChildAt(1).performClick()
        waitUntil { titles()[0] == "Beef Brochette" }

        // Beef's two items now lead, followed by the Wine and then the Pizza items.
        assertEquals(listOf("Beef Brochette", "Beef Steak", "Red Wine", "White Wine", "Pizza Margherita",
            "Pizza Margherita", "Pizza Pepperoni"), titles())
    }

    @Test
    fun searchPutsItemsWhoseNameOrCategoryMatchFirst() {
        // Upper case still matches Beef Steak, so the match ignores case; Red Wine is next.
        view<SearchView>(R.id.search_view).setQuery("STEAK", false)
        waitUntil { titles()[0] == "Beef Steak" }
        assertEquals("Red Wine", titles()[1])

        // Neither wine title contains drinks, so the two wines lead through their category,
        // followed by the first Pizza Margherita.
        view<SearchView>(R.id.search_view).setQuery("drinks", false)
        waitUntil { titles()[0] == "Red Wine" }
        assertEquals(listOf("Red Wine", "White Wine", "Pizza Margherita"), titles().take(3))
    }

    @Test
    fun addButtonTogglesTheSelectionAndTheCartButtonCountsIt() {
        // Two different items give a count of 2 on a cart button that is now shown.
        add("Pizza Pepperoni")
        add("Beef Steak")
        assertEquals(View.VISIBLE, cartButton.visibility)
        assertEquals("2", cartButton.text)

        // A second tap on the same item takes it out of the selection instead of raising a
        // quantity, which leaves only Beef Steak.
        add("Pizza Pepperoni")
        assertEquals("1", cartButton.text)
        assertEquals(listOf("Beef Steak"), home.homeViewModel.selectedMenuItems.value!!.map { it.item_name })

        // With the last item deselected, the button is hidden rather than showing 0.
        add("Beef Steak")
        assertEquals(View.GONE, cartButton.visibility)
    }

    @Test
    fun cartTotalFollowsPlusMinusAndRemove() {
        add("Pizza Margherita", 1)
        add("Red Wine")
        val sheet = openCart()
        // The sheet lists rows in the order the items were added, so the pizza comes first.
        val (pizza, wine) = sheet.rows()
        assertEquals(": 1", pizza.findViewById<TextView>(R.id.item_quantity).text)
        assertEquals("/9000", pizza.findViewById<TextView>(R.id.item_price).text)
        // The pizza costs 9000, plus 3500 for the wine, gives 12500.
        assertEquals("12500.0 Rwf", sheet.total())

        // Quantity 2 gives 2 × 9000 + 3500 = 21500.
        pizza.findViewById<View>(R.id.plus_button).performClick()
        assertEquals(": 2", pizza.findViewById<TextView>(R.id.item_quantity).text)
        assertEquals("21500.0 Rwf", sheet.total())

        // Removing the wine drops its 3500, so 18000 remains and the row leaves the grid.
        wine.findViewById<View>(R.id.removeItem).performClick()
        assertEquals("18000.0 Rwf", sheet.total())
        assertEquals(1, sheet.rows().size)

        // Three minus taps from 2 stop at 0 rather than going negative, and the total falls to 0.
        repeat(3) { pizza.findViewById<View>(R.id.minus_button).performClick() }
        assertEquals(": 0", pizza.findViewById<TextView>(R.id.item_quantity).text)
        assertEquals("0.0 Rwf", sheet.total())
        // A row at quantity 0 still counts on the cart button; only the removed wine left the
        // count.
        assertEquals("1", cartButton.text)
    }

    @Test
    fun rowsExpandToTemperatureForTheBarAndExtrasForItem24() {
        add("Beef Brochette")
        add("Red Wine")
        val (beef, wine) = openCart().rows()
        // Each row's extra section starts hidden and opens with that row's own expand button.
        for (row in listOf(beef, wine)) {
            assertEquals(View.GONE, row.findViewById<View>(R.id.expandable_layout).visibility)
            row.findViewById<View>(R.id.expand_button).performClick()
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.expandable_layout).visibility)
        }
        // The wine row offers the temperature choice and no sauce section; the beef row offers the
        // reverse.
        assertEquals(View.GONE, beef.findViewById<View>(R.id.temperature_radio_group).visibility)
        assertEquals(View.VISIBLE, wine.findViewById<View>(R.id.temperature_radio_group).visibility)
        assertEquals(View.GONE, wine.findViewById<View>(R.id.acc_sauce).visibility)
        assertEquals(View.VISIBLE, beef.findViewById<View>(R.id.acc_sauce).visibility)

        // The spinner entries arrive after the row expands, so the test waits for the adapter
        // before reading them.
        val accompaniments = beef.findViewById<Spinner>(R.id.accompaniment_spinner)
        waitUntil { accompaniments.adapter != null }
        assertEquals(listOf("Fries", "Rice"), (0 until accompaniments.count).map { accompaniments.getItemAtPosition(it) })
        val sauces = beef.findViewById<Spinner>(R.id.sauces_spinner)
        assertEquals(listOf("Pepper", "Mushroom"), (0 until sauces.count).map { sauces.getItemAtPosition(it) })
    }

    @Test
    fun placingTheOrderSendsTheChosenTableAndItemsThenClearsTheSelection() {
        add("Beef Brochette")
        add("Red Wine")
        val sheet = openCart()
        val (beef, wine) = sheet.rows()
        // The beef gets quantity 2, the second sauce and a comment, and the wine gets the cold
        // temperature. The JSON checks below trace each of these choices.
        beef.findViewById<View>(R.id.plus_button).performClick()
        beef.findViewById<View>(R.id.expand_button).performClick()
        beef.findViewById<Spinner>(R.id.sauces_spinner).let { sauces ->
            waitUntil { sauces.adapter != null }
            sauces.setSelection(1)
        }
        beef.findViewById<EditText>(R.id.comment_edit_text).setText("well done")
        wine.findViewById<View>(R.id.cold_radio_button).performClick()

        val tables = sheet.findViewById<Spinner>(R.id.table_spinner)!!
        // All five tables are listed in this order before any filtering.
        assertEquals(listOf("1", "2", "3", "10", "12"), (0 until tables.count).map { tables.adapter.getView(it, null, tables).let { v -> (v as TextView).text.toString() } })
        // Filtering by 1 keeps tables 1, 10 and 12, so position 2 is table 12.
        sheet.findViewById<SearchView>(R.id.table_search)!!.setQuery("1", false)
        assertEquals(3, tables.count)
        tables.setSelection(2)
        waitUntil { tables.selectedItemPosition == 2 }
        // Placing the order is awaited through the result dialog, whose message names the order
        // number and the chosen table.
        sheet.findViewById<View>(R.id.generate_invoice)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is TopDialog }

        assertEquals("Order #1 placed for table 12",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text)
        // After the order the sheet closes and the selection empties, which hides the cart button.
        assertFalse(sheet.isShowing)
        assertEquals(View.GONE, cartButton.visibility)
        assertTrue(home.homeViewModel.selectedMenuItems.value!!.isEmpty())

        // storedOrders() holds one entry per table, and each entry holds its orders with their
        // order_items.
        val table = storedOrders().getJSONObject(0)
        assertEquals("12", table.getString("table_number"))
        val order = table.getJSONArray("orders").getJSONObject(0)
        // Beef at 12500 − 3500 = 9000 for two gives 4500 each, so the total is 2 × 4500 + 3500.
        assertEquals(12500.0, order.getDouble("total_amount"), 0.0)
        val items = order.getJSONArray("order_items")
        // Items go out in cart order with their assign_id and quantity: 201 is the beef and 301 is
        // the wine.
        assertEquals(listOf(201 to 2, 301 to 1), (0 until items.length()).map { items.getJSONObject(it).let { i -> i.getInt("assign_id") to i.getInt("quantity") } })
        // The beef keeps the first accompaniment, Fries, since none was picked; the sauce at
        // position 1 is Mushroom.
        assertEquals(listOf("Fries", "Mushroom", "well done"), items.getJSONObject(0).let { listOf(it.getString("accomp"), it.getString("sauce"), it.getString("comment")) })
        // The wine's temperature is sent in the accomp field.
        assertEquals("Cold", items.getJSONObject(1).getString("accomp"))
    }

    @Test
    fun theNextOrderStartsItsTotalFromItsOwnCart() {
        // A first order of Beef Steak is placed so that the second cart follows an order that had
        // its own total.
        add("Beef Steak")
        openCart().findViewById<View>(R.id.generate_invoice)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is TopDialog }

        add("Pizza Pepperoni")
        val sheet = openCart()
        // The new cart shows only the pepperoni's 10000; any amount left over from the steak order
        // would raise this figure.
        assertEquals("10000.0 Rwf", sheet.total())
        sheet.findViewById<View>(R.id.generate_invoice)!!.performClick()
        // Both orders fall under the same table entry, and the second order's stored total must
        // also be 10000.
        waitUntil { storedOrders().getJSONObject(0).getJSONArray("orders").length() == 2 }
        assertEquals(10000.0, storedOrders().getJSONObject(0).getJSONArray("orders").getJSONObject(1).getDouble("total_amount"), 0.0)
    }

    @Test
    fun afterAnOrderOrARemovalOneTapAddsTheItemAgainAndItStartsClean() {
        // The wine is ordered at quantity 2 with a comment, so the later order shows whether
        // either value survives.
        add("Red Wine")
        openCart().let { sheet ->
            sheet.rows()[0].findViewById<View>(R.id.plus_button).performClick()
            sheet.rows()[0].findViewById<EditText>(R.id.comment_edit_text).setText("cold please")
            sheet.findViewById<View>(R.id.generate_invoice)!!.performClick()
        }
        waitUntil { ShadowDialog.getLatestDialog() is TopDialog }

        add("Pizza Pepperoni")
        add("Red Wine")
        // After the order, one tap selects the wine again and the count is 2 with the pepperoni,
        // rather than deselecting the wine.
        assertEquals("2", cartButton.text)
        openCart().let { sheet ->
            sheet.rows().first { text(it, R.id.item_name) == "Food" }.findViewById<View>(R.id.removeItem).performClick()
            sheet.dismiss()
        }
        // The search is awaited so that the pepperoni row leads the menu before it is tapped.
        view<SearchView>(R.id.search_view).setQuery("pepperoni", false)
        waitUntil { titles()[0] == "Pizza Pepperoni" }
        // After the removal, one tap reselects the pepperoni and the count returns to 2 instead of
        // toggling it off.
        add("Pizza Pepperoni")
        assertEquals("2", cartButton.text)

        openCart().findViewById<View>(R.id.generate_invoice)!!.performClick()
        waitUntil { storedOrders().getJSONObject(0).getJSONArray("orders").length() == 2 }
        val items = storedOrders().getJSONObject(0).getJSONArray("orders").getJSONObject(1).getJSONArray("order_items")
        // Both items go out at quantity 1 with an empty comment, so nothing from the wine's
        // earlier order or the removed row carries over; 103 is the pepperoni.
        assertEquals(setOf("301 1 ", "103 1 "), (0 until items.length()).map { items.getJSONObject(it).let { i -> "${i.getInt("assign_id")} ${i.getInt("quantity")} ${i.getString("comment")}" } }.toSet())
    }

    @Test
    fun eachItemIsSentWithOnlyTheCommentTypedInItsRow() {
        add("Pizza Pepperoni")
        // The comment typed before dismissing is still on the pepperoni when the cart is reopened
        // after the wine is added.
        openCart().let { sheet ->
            sheet.rows()[0].findViewById<EditText>(R.id.comment_edit_text).setText("thin crust")
            sheet.dismiss()
        }
        add("Red Wine")
        openCart().findViewById<View>(R.id.generate_invoice)!!.performClick()
        waitUntil { storedOrders().length() == 1 }
        val items = storedOrders().getJSONObject(0).getJSONArray("orders").getJSONObject(0).getJSONArray("order_items")
        // Only the pepperoni (103) carries the comment; the wine (301) is sent with an empty one.
        assertEquals(setOf("103 thin crust", "301 "), (0 until items.length()).map { items.getJSONObject(it).let { i -> "${i.getInt("assign_id")} ${i.getString("comment")}" } }.toSet())
    }

    @Test
    fun aTableSearchBeforeTheTablesAreInAndASiteWithoutCategoriesLeaveTheTabWorking() {
        add("Red Wine")
        // The button is clicked directly with no wait, so the table search runs before the table
        // list has loaded.
        cartButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val tables = sheet.findViewById<Spinner>(R.id.table_spinner)!!
        sheet.findViewById<SearchView>(R.id.table_search)!!.setQuery("1", false)
        // Right after the click the spinner is empty. Once the five tables arrive, all of them
        // show, so the earlier filter is not applied to them.
        assertEquals(0, tables.count)
        waitUntil { tables.count == 5 }

        // Site 3 yields no categories, and the empty list must leave the selected category as it
        // was.
        home.homeViewModel.getCategories(home.requireContext(), 3)
        waitUntil { home.homeViewModel.categoryList.value!!.isEmpty() }
        assertEquals("Pizza", home.homeViewModel.selectedCategory.value!!.itemName)
    }

    @Test
    fun getCategoryByIdFetchesThatCategory() {
        var category: Category? = null
        // A fresh view model is enough here. The callback receives the category for id 24, whose
        // itemId comes back as a string.
        HomeViewModel().getCategoryById(RuntimeEnvironment.getApplication(), 24) { category = it }
        waitUntil { category != null }
        assertEquals("Beef", category!!.itemName)
        assertEquals("24", category!!.itemId)
    }
}
