/*
 * Holds one accompaniment record, with status and delete flag as strings.
 */
package com.example.tableorder.models

data class Accompaniment(
    val id: String,
    val name: String,
    val siteId: String,
    val status: String,
    val deleteFlag: String
)
