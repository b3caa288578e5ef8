/*
 * Holds three state counts and a total amount, all Ints, so the amount has no fractional part.
 */
package com.example.tableorder.models

data class DashboardStats(
    val pending: Int,
    val inProgress: Int,
    val delivered: Int,
    val totalAmount: Int
)
