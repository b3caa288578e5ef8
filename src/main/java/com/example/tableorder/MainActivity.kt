/*
 * Hosts the signed-in screen. A bottom navigation bar and the action bar both follow one
 * NavController taken from the NavHostFragment, so the selected tab, the title and the up button
 * stay in step. The screen watches LoginViewModel's shared authenticationState and, once it is
 * UNAUTHENTICATED, opens LoginActivity and finishes itself. The sign-out menu item only sets that
 * state, so signing out reaches LoginActivity through the same observer.
 */
package com.example.tableorder

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.example.tableorder.ui.login.AuthenticationState
import com.example.tableorder.ui.login.LoginActivity
import com.example.tableorder.ui.login.LoginViewModel

/**
 * The main screen: the Home, Dashboard and Orders tabs, and sign-out in the action bar.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val navController = navHostFragment.navController
        // Each tab is a top-level destination, so the action bar shows no up button on them.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications
        ).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // The bottom bar's menu item ids have to match the destination ids above, or tapping a tab
        // does not navigate.
        NavigationUI.setupWithNavController(navView, navController)

        // LiveData gives a new observer the current value once the activity starts, so if nobody
        // is signed in this screen goes straight back to sign-in.
        LoginViewModel.authenticationState.observe(this) { authenticationState ->
            if (authenticationState == AuthenticationState.UNAUTHENTICATED) {
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing takes this screen off the back stack, so back on the sign-in screen
                // does not return here.
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            // Only the shared state changes here; the observer in onCreate does the navigation.
            LoginViewModel.authenticationState.value = AuthenticationState.UNAUTHENTICATED
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
