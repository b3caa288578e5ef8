/*
 * Checks that the app's launcher intent opens LoginActivity, and that the activity started from
 * that intent shows the username, password and login views.
 */
package com.example.tableorder

import android.view.View
import com.example.tableorder.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class StartTest : AppTest() {

    @Test
    fun launcherOpensTheSignInScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        for (id in listOf(R.id.username, R.id.password, R.id.login)) {
            assertEquals(View.VISIBLE, login.findViewById<View>(id).visibility)
        }
    }
}
