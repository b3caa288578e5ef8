/*
 * Holds the signed-in account's contact details and company, site and department ids, all mutable
 * and Java-serializable.
 */
package com.example.tableorder.models

import java.io.Serializable

data class LoggedInUser(
    var acc_id: Int,
    var l_name: String,
    var f_name: String,
    var email: String,
    var role_id: Int,
    var co_id: Int,
    var site_id: Int,
    var dep_id: Int,
    var mobile: String,
): Serializable
