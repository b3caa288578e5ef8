package com.example.tableorder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.tableorder.ui.home.HomeFragment
import com.example.tableorder.ui.home.TopDialog
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginActivity
import com.example.tableorder.ui.login.LoginViewModel
import com.example.tableorder.ui.notifications.NotificationsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import restaurantapi.ApiStub
import java.net.URL
import java.time.Duration

/**
 * Runs the app under Robolectric against the API stand-in, fresh for each test: seed data, no
 * orders, nobody signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
abstract class AppTest {

    @Before
    fun startApi() {
        ApiStub.start()
        LoginViewModel.authenticationState.value = AuthenticationState.UNAUTHENTICATED
    }

    /** Runs the main looper, while Volley talks to the stand-in, until done() holds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Launches the activity that `from` started, checking that it is of the given type. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Types the credentials on the sign-in screen and presses the login button. */
    fun typeCredentials(login: LoginActivity, username: String, password: String) {
        login.findViewById<EditText>(R.id.username).setText(username)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.login).performClick()
    }

    /** Signs a seeded server in from the launcher screen and opens the main screen. */
    fun signIn(username: String = "alice", password: String = "alice123"): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeCredentials(login, username, password)
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return next(login, MainActivity::class.java)
    }

    /** The fragment of the main screen's current tab. */
    fun shownFragment(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** What the API stand-in holds of a server's orders, grouped by table. */
    fun storedOrders(serverId: Int = 7) =
        JSONArray(URL(System.getProperty("tableorder.api") + "orders?server_id=$serverId").readText())

    /** The Home tab of the main screen, once its menu is in. */
    fun homeOf(main: MainActivity): HomeFragment {
        val home = shownFragment(main) as HomeFragment
        waitUntil { menuRows(home).size == 7 && menuRows(home)[0].findViewById<TextView>(R.id.menu_item_title).text.startsWith("Pizza") }
        return home
    }

    fun menuRows(home: HomeFragment): List<View> =
        home.requireView().findViewById<RecyclerView>(R.id.menu_recycler_view)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Presses the add button of the N-th menu row with that title. */
    fun add(home: HomeFragment, title: String, nth: Int = 0) =
        menuRows(home).filter { it.findViewById<TextView>(R.id.menu_item_title).text == title }[nth]
            .findViewById<View>(R.id.add_to_cart_button).performClick()

    /** Opens the cart sheet from the cart button, once its tables are in. */
    fun openCart(home: HomeFragment): BottomSheetDialog {
        home.requireView().findViewById<View>(R.id.cart_button).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        waitUntil { sheet.findViewById<Spinner>(R.id.table_spinner)!!.adapter != null }
        return sheet
    }

    /** Orders the menu rows with these titles for the table at that place in the spinner. */
    fun placeOrder(home: HomeFragment, table: Int, vararg titles: String) {
        titles.forEach { add(home, it) }
        val sheet = openCart(home)
        sheet.findViewById<Spinner>(R.id.table_spinner)!!.setSelection(table)
        waitUntil { sheet.findViewById<Spinner>(R.id.table_spinner)!!.selectedItemPosition == table }
        sheet.findViewById<View>(R.id.generate_invoice)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is TopDialog }
        ShadowDialog.getLatestDialog().dismiss()
    }

    fun children(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    fun items(order: View) = children(order.findViewById(R.id.order_items_recycler_view))
    fun tables(tab: NotificationsFragment): RecyclerView = tab.requireView().findViewById(R.id.table_list)

    fun ordersTab(main: MainActivity): NotificationsFragment {
        main.findViewById<View>(R.id.navigation_notifications).performClick()
        waitUntil { shownFragment(main) is NotificationsFragment }
        return shownFragment(main) as NotificationsFragment
    }

    /** Opens the orders sheet of the N-th table and gives its order rows once their items are in. */
    fun openTable(main: MainActivity, n: Int): List<View> {
        val tab = ordersTab(main)
        waitUntil { tables(tab).childCount > n }
        tables(tab).getChildAt(n).performClick()
        waitUntil { tab.parentFragmentManager.findFragmentByTag("tag")?.view != null }
        val list = tab.parentFragmentManager.findFragmentByTag("tag")!!.requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView)
        waitUntil { children(list).all { order -> items(order).all { text(it, R.id.item_price).isNotEmpty() } } }
        return children(list)
    }
}
