/*
 * Groups the orders listed under one table number string.
 */
package com.example.tableorder.models

data class Table(
    val number: String,
    val orders: List<Order>
)
