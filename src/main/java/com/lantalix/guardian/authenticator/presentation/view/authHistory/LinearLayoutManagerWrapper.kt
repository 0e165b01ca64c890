/*
 * Provides a linear layout manager that never scrolls vertically by itself. It also catches index
 * errors during layout and prints them instead of letting them crash the app.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWrapper : LinearLayoutManager {
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    /**
     * Returns false whatever orientation was given, so the RecyclerView using it does not scroll
     * vertically.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * The layout pass is guarded, so an IndexOutOfBoundsException there is printed instead of
     * crashing.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The layout pass that threw is abandoned, so children may stay as they were until the
        // next layout.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
