/*
 * Holds one order line's quantity, price and status, which defaults to pending.
 */
package com.example.tableorder.models

data class OrderItem(
    var id: Int = 0,
    var assign_id: Int = 0,
    val orderId: Int,
    var quantity: Int,
    val price: Double,
    var status: String = "pending"
)
