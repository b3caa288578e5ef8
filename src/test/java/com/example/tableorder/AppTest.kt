package com.example.tableorder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginActivity
import com.example.tableorder.ui.login.LoginViewModel
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import restaurantapi.ApiStub
import java.net.URL
import java.time.Duration
import org.json.JSONArray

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
}
