/*
 * Holds company details and is Serializable, so Java serialization can carry it.
 */
package com.example.tableorder.models

import java.io.Serializable

data class Company(
    val cpy_ID: Int,
    val cmp_sn: String,
    val cmp_full: String,
    val phone: String,
    val address: String
) : Serializable
