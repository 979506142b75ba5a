/*
 * Turns day selection on a CalendarView on or off by intercepting touches, and dims the view while
 * it is off.
 */
package pl.pritalia.util.extension

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView

/**
 * Shared by every CalendarView in the process. It holds the last listener so the next call removes
 * it instead of stacking another.
 */
private var calendarDayOnItemTouchAdapterListener: RecyclerView.OnItemTouchListener? = null
fun CalendarView.manageTouchSelection(canTouch: Boolean) {
    calendarDayOnItemTouchAdapterListener?.let(this::removeOnItemTouchListener)
    val listener = object : RecyclerView.OnItemTouchListener {
        // Returning true while touch is off claims every gesture, so no day cell receives it.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = !canTouch
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }
    }
    calendarDayOnItemTouchAdapterListener = listener
    addOnItemTouchListener(listener)
    isEnabled = canTouch
    alpha = if (canTouch) 1f else 0.5f
}
