/*
 * Pairs a numeric table id with its table number text.
 */
package com.example.tableorder.models

data class ServiceTable(
    val tbl_id: Int,
    val tbl_no: String,
)
