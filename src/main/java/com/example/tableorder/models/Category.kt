/*
 * Holds one category record, with every field, including ids and date, kept as a string.
 */
package com.example.tableorder.models

data class Category(
    val itemId: String,
    val itemName: String,
    val classItem: String,
    val siteId: String,
    val depId: String,
    val regDate: String,
    val status: String,
    val deleteFlag: String
)
