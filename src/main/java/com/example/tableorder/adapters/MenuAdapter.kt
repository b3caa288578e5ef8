/*
 * Binds menu items to cards and tracks which items the user has picked, publishing the picked set
 * through a shared MutableLiveData. Tapping a card's add button flips that row's hidden checkbox.
 * handleAdd then adds or removes the item in selectedSubMenuItems and its row view in
 * selectedSubMenuItemViews, and pushes the set to the LiveData. An observer registered at
 * construction reacts to each new value: an empty set wipes all selection state, and any other set
 * resyncs the tracked rows against it. Cards also scale up while pressed and shrink back on
 * release.
 */
package com.example.tableorder.adapters

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.tableorder.R
import com.example.tableorder.models.MenuItem
import com.example.tableorder.ui.home.HomeViewModel
import java.util.HashSet
import kotlin.math.roundToInt

/**
 * context must also be a LifecycleOwner, because the constructor registers an observer with it.
 */
open class MenuAdapter(
    private val context: Context,
    private var menuList: List<MenuItem>,
    private var selectedMenuItems: MutableLiveData<MutableSet<MenuItem>>,
    val homeViewModel: HomeViewModel

) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Row views whose item is currently picked; handleAdd tags each one with its MenuItem so it
     * can be matched against a selection later.
     */
    private var selectedSubMenuItemViews: MutableSet<View> = HashSet()
    /**
     * The picked items; after every add or remove this set is assigned to selectedMenuItems.
     */
    private var selectedSubMenuItems: MutableSet<MenuItem> = HashSet()
    private var listener: OnItemClickListener? = null

    init {
        // Publishes an empty set and registers the selection observer, replacing any value already
        // held by selectedMenuItems.
        this.doClearOrUncheckSome(selectedSubMenuItems)

    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuCard: CardView = itemView.findViewById(R.id.menu_item_card)
        val menuImage: ImageView = itemView.findViewById(R.id.menu_item_image)
        val menuTitle: TextView = itemView.findViewById(R.id.menu_item_title)
        val menuPrice: TextView = itemView.findViewById(R.id.menu_item_price)
        val addToCart: ImageButton = itemView.findViewById(R.id.add_to_cart_button)
        val menuDescription: TextView = itemView.findViewById(R.id.menu_item_description)
        val checkBox: CheckBox = itemView.findViewById(R.id.check)
    }

    interface OnItemClickListener {
        fun onItemClick(menuItem: MenuItem)
    }
    /**
     * Replaces the whole list and redraws every row; the selection sets are left untouched.
     */
    fun updateList( menuItems: List<MenuItem>){
        this.menuList=menuItems
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_item_card, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menuItem = menuList[position]

        Glide.with(holder.itemView.context)
            .load("https://images.example${menuItem.image}")
            .into(holder.menuImage)
        holder.menuTitle.text = menuItem.item_name
        // For example, category Drinks with unit Bottle shows "Drinks_ Bottle", while an empty
        // unit shows "Drinks" alone.
        holder.menuDescription.text =if(menuItem.unit_name=="") menuItem.catg_name  else menuItem.catg_name+"_ "+menuItem.unit_name
        holder.menuPrice.text = "${menuItem.price} Rwf"

        // The checked state comes from the item, so a recycled row shows its new item's mark, but
        // the box stays hidden until the observer reveals it.
        holder.checkBox.isChecked = menuItem.isChecked
        holder.checkBox.visibility = View.GONE

        holder.addToCart.setImageResource(R.drawable.add)

        holder.addToCart.setOnClickListener {
            onAddToCartClicked(menuItem, holder.itemView)

        }
        holder.checkBox.setOnClickListener {
            holder.checkBox.toggle()
            handleAdd(holder.itemView, menuItem)
        }


        // Set touch listener for the main CardView
        holder.menuCard.setOnTouchListener { v, event ->
            when (event.action) {
                // Pressing enlarges the card by 10% over 500 ms and lifts it with translationZ and
                // a higher card elevation.
                MotionEvent.ACTION_DOWN -> {
                    // Animate to maximized state (scale up and increase shadow)
                    val scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                        holder.menuCard,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f), // Slightly enlarge
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f),
                        PropertyValuesHolder.ofFloat("translationZ", 20f) // Increase shadow
                    )
                    scaleUp.duration = 500
                    scaleUp.start()

                    holder.menuCard.cardElevation = dpToPx(8, holder.itemView.context).toFloat() // Increase elevation
                }
                // Cancel is handled like release, so a drag that leaves the card still restores
                // its size and 4 dp elevation.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Animate back to normal state (scale down and reduce shadow)
                    val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                        holder.menuCard,
                        PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f), // Shrink back to original size
                        PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f),
                        PropertyValuesHolder.ofFloat("translationZ", 0f) // Reduce shadow
                    )
                    scaleDown.duration = 500
                    scaleDown.start()

                    holder.menuCard.cardElevation = dpToPx(4, holder.itemView.context).toFloat()  // Reset elevation
                }
            }
            // Returning true consumes every touch that reaches the card, so the card's own click
            // handling does not run.
            true
        }
    }

    override fun getItemCount(): Int = menuList.size


    /**
     * Rounds dp times screen density to whole pixels; for example, 8 dp at density 2.75 gives 22
     * px and 4 dp gives 11 px.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }
    private fun onAddToCartClicked(menuItem: MenuItem, menuItemView: View) {
        handleAdd(menuItemView, menuItem)


    }

    /**
     * The flipped checkbox state decides the action: unchecked removes the item, checked adds it.
     * Either way the resulting set is published, which triggers the observer.
     */
    private fun handleAdd(menuItemView: View, menuItem: MenuItem) {
        val checkBox = menuItemView.findViewById<CheckBox>(R.id.check)
        checkBox.visibility = View.GONE

        checkBox.isChecked = !checkBox.isChecked

        if (!checkBox.isChecked) {
            menuItem.isChecked = false
            // Removal matches on assign_id, so a different MenuItem instance with the same id is
            // still found; views are then dropped by comparing their tag to the found item.
            val menuItemToRemove =
                selectedSubMenuItems.find { it.assign_id == menuItem.assign_id }
            menuItemToRemove?.let {
                selectedSubMenuItems =
                    selectedSubMenuItems.filterNot { item ->
                        item.assign_id == it.assign_id
                    }.toMutableSet()
                selectedSubMenuItemViews =
                    selectedSubMenuItemViews.filterNot { v -> v.tag == it }.toMutableSet()

            }
        } else {
            menuItem.isChecked = true
            selectedSubMenuItemViews.add(menuItemView)
            menuItemView.tag = menuItem
            selectedSubMenuItems.add(menuItem)
            // The disabled box stays that way until clearSelections or the observer enables it
            // again.
            checkBox.isEnabled = false
        }

        selectedMenuItems.value = selectedSubMenuItems

    }

    /**
     * Undoes what selection did: unchecks each selected item and each tracked checkbox, hides the
     * checkbox and enables it again.
     */
    fun clearSelections() {
        // Items are unchecked before the set is cleared, so rows rebound later do not show them as
        // checked.
        selectedSubMenuItems.forEach { it.isChecked = false }
        selectedSubMenuItems.clear()
        for (vi in selectedSubMenuItemViews) {
            val ck = vi.findViewById<CheckBox>(R.id.check)
            ck.isChecked = false
            ck.visibility = View.GONE
            ck.isEnabled = true
        }
        selectedSubMenuItemViews.clear()
    }

    /**
     * Each call adds another observer to selectedMenuItems, and every observer reruns on each
     * later value.
     */
    fun doClearOrUncheckSome(updatedSelection: MutableSet<MenuItem>) {
        selectedMenuItems.value = updatedSelection

        // This cast throws ClassCastException when context is not a LifecycleOwner.
        selectedMenuItems.observe(context as LifecycleOwner) { menuItems ->
            if (menuItems.isEmpty()) {
                clearSelections()
            } else {
                // Each tracked row is re-enabled, then checked and shown only if its tagged item
                // is still selected. A row stays tracked only while its box is visible, and
                // untagged rows keep whatever visibility they had.
                val updatedViews =
                    selectedSubMenuItemViews.filter { v ->
                        // Get the tag of the view, which may be null, and cast it to MenuItem?
                        val tagItem = v.tag as? MenuItem

                        val ck = v.findViewById<CheckBox>(R.id.check)
                        ck.isEnabled = true
                        // Safely use tagItem if it's not null
                        tagItem?.let { menuItem ->
                            // Check if the menu item is contained in the selection
                            ck.isChecked = menuItems.contains(menuItem)
                            // Set visibility based on whether the menu item is contained in selected items
                            ck.visibility =
                                if (menuItems.contains(menuItem)) View.VISIBLE else View.INVISIBLE
                        }



                        ck.visibility == View.VISIBLE
                    }.toSet()
                    selectedSubMenuItemViews.clear()
                selectedSubMenuItemViews.addAll(updatedViews)

                // Drops items absent from the published set; when both are the same instance,
                // nothing changes.
                selectedSubMenuItems.retainAll(menuItems)
            }
        }
    }
}
