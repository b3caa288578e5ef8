/*
 * Holds one order's table, server, status, total and OrderItem lines; timestamps stay strings.
 */
package com.example.tableorder.models

data class Order(
    val id: Int,
    val tableNumber: String,
    val serverId: Int,
    val status: String,
    val totalAmount: Double,
    val createdAt: String,
    val updatedAt: String,
    val orderItems: List<OrderItem>
)
