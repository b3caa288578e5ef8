package com.example.tableorder.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the given spacing, in dp, around each row of a list.
 */
class DynamicItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = (spacing * view.resources.displayMetrics.density).toInt()
        outRect.set(px, px, px, px)
    }
}
