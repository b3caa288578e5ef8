package com.example.tableorder.ui.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.tableorder.VolleySingleton
import com.example.tableorder.connections.Urls
import com.example.tableorder.models.Company
import com.example.tableorder.models.LoggedInUser
import org.json.JSONException
import org.json.JSONObject

/**
 * Signs a server in against the API. The state is shared by the whole app, so every screen
 * observes the same authenticationState.
 */
class LoginViewModel : ViewModel() {

    companion object {
        val authenticationState = MutableLiveData<AuthenticationState>(AuthenticationState.UNAUTHENTICATED)
    }

    /**
     * Posts the credentials; on success the state becomes AUTHENTICATED with the user and company
     * the API returned, otherwise onError gets the message to show.
     */
    fun login(context: Context, username: String, password: String, onError: (String) -> Unit) {
        val body = JSONObject()
        body.put("username", username)
        body.put("password", password)

        val request = JsonObjectRequest(Request.Method.POST, Urls.login, body,
            { response ->
                try {
                    val userObj = response.getJSONObject("user")
                    val user = LoggedInUser(
                        userObj.getInt("acc_id"),
                        userObj.getString("l_name"),
                        userObj.getString("f_name"),
                        userObj.getString("email"),
                        userObj.getInt("role_id"),
                        userObj.getInt("co_id"),
                        userObj.getInt("site_id"),
                        userObj.getInt("dep_id"),
                        userObj.getString("mobile")
                    )
                    val companyObj = response.getJSONObject("company")
                    val company = Company(
                        companyObj.getInt("cpy_ID"),
                        companyObj.getString("cmp_sn"),
                        companyObj.getString("cmp_full"),
                        companyObj.getString("phone"),
                        companyObj.getString("address")
                    )
                    authenticationState.value = AuthenticationState.AUTHENTICATED(user, company)
                } catch (exception: JSONException) {
                    onError("Unexpected answer from the server")
                }
            },
            { error ->
                // The API explains a refusal in the "message" of its body.
                val message = try {
                    JSONObject(String(error.networkResponse.data)).getString("message")
                } catch (exception: Exception) {
                    "Could not reach the server"
                }
                onError(message)
            })

        VolleySingleton.getInstance(context).requestQueue.add(request)
    }
}
