/*
 * Holds one cart line; every field is var, so it can change in place.
 */
package com.example.tableorder.models

data class CartItem(
    var menuItem: MenuItem,
    var quantity: Int,
    var consumed_amount: Float,
    var accompaniment: Accompaniment?,
    var sauce: Sauce?,
    var comment: String?
)
