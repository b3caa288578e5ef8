/*
 * Fills a RecyclerView with one card per Category, showing its itemName, and passes the tapped
 * Category to a single optional listener. The list is held by reference and replaced as a whole
 * through updateList, which redraws every card instead of working out what changed.
 */
package com.example.tableorder.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.tableorder.databinding.CategoryListItemBinding
import com.example.tableorder.models.Category

/**
 * The category strip: one card per category; a tap on a card reports its category to the
 * listener.
 */
class CategoryListAdapter(private var categories: List<Category>) :
    RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and taps before then are ignored.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(category: Category)
    }

    class CategoryViewHolder(val binding: CategoryListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Replaces the list and rebinds every card.
     */
    fun updateList(categories: List<Category>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.categoryName.text = category.itemName
        // The listener is set again on every bind, so a recycled card reports the category at its
        // current position, not the one it first showed.
        holder.binding.cardView.setOnClickListener {
            listener?.onItemClick(category)
        }
    }

    override fun getItemCount(): Int = categories.size
}
