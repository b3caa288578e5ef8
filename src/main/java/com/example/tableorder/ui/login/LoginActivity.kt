/*
 * Reads the user name and password and passes them to LoginViewModel.login. It then waits for the
 * shared authenticationState to become AUTHENTICATED before it opens MainActivity and finishes.
 * While a request is out, the progress bar shows and the button is disabled to block repeated
 * submissions. Only the error callback undoes this, because success leaves the screen.
 */
package com.example.tableorder.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.example.tableorder.MainActivity
import com.example.tableorder.R

/**
 * The launcher screen: signs the server in, then opens the main screen.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        val username = findViewById<EditText>(R.id.username)
        val password = findViewById<EditText>(R.id.password)
        val login = findViewById<Button>(R.id.login)
        val loading = findViewById<ProgressBar>(R.id.loading)

        // If someone is already signed in when this screen starts, LiveData delivers that state at
        // once and the screen goes straight to MainActivity.
        LoginViewModel.authenticationState.observe(this) { authenticationState ->
            if (authenticationState is AuthenticationState.AUTHENTICATED) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

        login.setOnClickListener {
            loading.visibility = View.VISIBLE
            login.isEnabled = false
            // Volley delivers its results on the main thread, so this callback can change the
            // views directly.
            loginViewModel.login(this, username.text.toString(), password.text.toString()) { message ->
                loading.visibility = View.GONE
                login.isEnabled = true
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
