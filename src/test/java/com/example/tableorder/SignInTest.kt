/*
 * Signs in and out through the login and main activities and checks the shared
 * LoginViewModel.authenticationState after each step. On success it checks the user and company
 * that are handed over. On failure it checks the toast and the unchanged login screen. It also
 * checks tab switching in the bottom navigation.
 */
package com.example.tableorder

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.tableorder.ui.dashboard.DashboardFragment
import com.example.tableorder.ui.home.HomeFragment
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginActivity
import com.example.tableorder.ui.login.LoginViewModel
import com.example.tableorder.ui.notifications.NotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTest() {

    @Test
    fun rightCredentialsOpenTheMainScreenWithTheUserAndCompany() {
        signIn("bob", "bob123")

        // On success the state carries the account and site ids and the company's full name.
        val state = LoginViewModel.authenticationState.value as AuthenticationState.AUTHENTICATED
        assertEquals(8, state.user.acc_id)
        assertEquals(1, state.user.site_id)
        assertEquals("Kigali Bistro Ltd", state.company.cmp_full)
    }

    @Test
    fun wrongOrEmptyCredentialsStayOnTheSignInScreenWithAMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        for ((username, password) in listOf("alice" to "wrong", "" to "")) {
            // The toast is cleared first so that the wait sees this attempt's toast, not the
            // previous one.
            ShadowToast.reset()
            typeCredentials(login, username, password)
            waitUntil { ShadowToast.getLatestToast() != null }

            assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast())
            assertEquals(AuthenticationState.UNAUTHENTICATED, LoginViewModel.authenticationState.value)
            // A failed attempt starts no activity, keeps the login screen open and leaves the
            // button usable for another try.
            assertNull(shadowOf(login).nextStartedActivity)
            assertFalse(login.isFinishing)
            assertTrue(login.findViewById<View>(R.id.login).isEnabled)
        }
    }

    @Test
    fun signOutReturnsToTheSignInScreen() {
        val main = signIn()

        // clickMenuItem returns true when the logout item was handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_logout))

        assertEquals(AuthenticationState.UNAUTHENTICATED, LoginViewModel.authenticationState.value)
        assertTrue(main.isFinishing)
        next(main, LoginActivity::class.java)
    }

    @Test
    fun bottomNavigationSwitchesTheTabs() {
        val main = signIn()
        fun shown() = shownFragment(main)
        assertTrue(shown() is HomeFragment)

        for ((tab, type) in listOf(
            R.id.navigation_dashboard to DashboardFragment::class.java,
            R.id.navigation_notifications to NotificationsFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        )) {
            main.findViewById<View>(tab).performClick()
            waitUntil { type.isInstance(shown()) }
            // Each bottom navigation item id is also its destination id. Home comes last to check
            // switching back.
            assertEquals(tab, NavHostFragment.findNavController(shown()).currentDestination!!.id)
        }
    }
}
