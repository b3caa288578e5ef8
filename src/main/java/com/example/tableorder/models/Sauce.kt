/*
 * An immutable sauce record whose id, site, status and delete flag are strings.
 */
package com.example.tableorder.models

data class Sauce(val id: String, val name: String, val siteId:String, val status: String, val deleteFlag: String)
