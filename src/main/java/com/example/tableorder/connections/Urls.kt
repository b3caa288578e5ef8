package com.example.tableorder.connections

class Urls {
    companion object {
        private const val baseUrl = "https://tableorder.example/RestaurantApi/management.php/"
        const val login = "${baseUrl}login"
        /**
         * Each address ends in '=' or '/', so callers append the id or path segment directly, with
         * no separator.
         */
        const val tables = "${baseUrl}tables?site_id="
        var fetchOrders = "${baseUrl}orders?server_id="
        var generateInvoice = "${baseUrl}orders/"
        var getMenuItems = "${baseUrl}menu_items/"
        var getCategories = "${baseUrl}categories/"
        var getChildrenMenus = "${baseUrl}menu_children/"
        var getCategoryById = "${baseUrl}categories?id="
        var updateOrder = "${baseUrl}orders?id="
    }
}
