/*
 * Shows a list of tables as rows labelled "Table " plus the table number, and passes the tapped
 * row's Table to the listener given at construction. updateData swaps in a new list and rebinds
 * every row.
 */
package com.example.tableorder.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.tableorder.R
import com.example.tableorder.models.Table

class NotificationAdapter(
    private var tables: List<Table>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<NotificationAdapter.TableViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(table: Table)
    }

    inner class TableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tableNumberView: TextView = itemView.findViewById(R.id.table_number)

        /**
         * The click listener is set again on each bind, so a recycled row reports the table it now
         * shows rather than an earlier one.
         */
        fun bind(table: Table, listener: OnItemClickListener) {
            tableNumberView.text ="Table "+table.number
            itemView.setOnClickListener {
                listener.onItemClick(table)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
        return TableViewHolder(view)
    }

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        val table = tables[position]
        holder.bind(table, listener)
    }

    override fun getItemCount(): Int = tables.size
    /**
     * The new list replaces the old one outright, with no diffing, and every visible row is
     * redrawn.
     */
    fun updateData(tables: List<Table>) {
        this.tables = tables
        notifyDataSetChanged()
    }
}
