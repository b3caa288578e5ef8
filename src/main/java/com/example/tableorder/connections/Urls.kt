/*
 * Builds the REST endpoint strings from one base URL when the companion object is first touched.
 * Most end in '=' or '/', so an id or path segment must be appended.
 */
package com.example.tableorder.connections

class Urls {
    companion object {
        // The system property "tableorder.api" points the app at another copy of the API.
        private val baseUrl = System.getProperty("tableorder.api", "https://tableorder.example/RestaurantApi/management.php/")
        val login = "${baseUrl}login"
        val tables = "${baseUrl}tables?site_id="
        /**
         * From here on the endpoints are var, so any code can replace them at runtime.
         */
        var fetchOrders = "${baseUrl}orders?server_id="
        var generateInvoice = "${baseUrl}orders/"
        var getMenuItems = "${baseUrl}menu_items/"
        var getCategories = "${baseUrl}categories/"
        var getChildrenMenus = "${baseUrl}menu_children/"
        var getCategoryById = "${baseUrl}categories?id="
        var updateOrder = "${baseUrl}orders?id="
        var others = "${baseUrl}others?site_id="
        var dashboard = "${baseUrl}orders/view?user_id="
        var itemsPrice = "${baseUrl}itemsPrice?assign_id="
    }
}
