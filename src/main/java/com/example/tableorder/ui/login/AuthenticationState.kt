package com.example.tableorder.ui.login

import com.example.tableorder.models.Company
import com.example.tableorder.models.LoggedInUser

/**
 * Whether a server is signed in, and if so who and for which company.
 */
sealed class AuthenticationState {
    object UNAUTHENTICATED : AuthenticationState()
    data class AUTHENTICATED(val user: LoggedInUser, val company: Company) : AuthenticationState()
}
