/*
 * Keeps one menu entry with its ids, price and dates all held as strings.
 */
package com.example.tableorder.models

/**
 * Only has_parent, piece_no and orderable may be null; isChecked is the sole mutable field and
 * starts false.
 */
data class MenuItem (
    val assign_id: String,
    val item: String,
    val catg_id: String,
    val unit_id: String,
    val image: String,
    val site_id: String,
    val dep_id: String,
    val has_parent: String?,
    val piece_no: String?,
    val orderable: String?,
    val type: String,
    val status: String,
    val catg_name: String,
    val item_id: String,
    val item_name: String,
    val class_item: String,
    val reg_date: String,
    val delete_flag: String,
    val unit_name: String,
    val price: String,
    var isChecked: Boolean = false
)
