package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView is not served; the served
 * com.kizitonwose.calendar 2.x has another package and API). As in 1.x it is a RecyclerView; the app only
 * adds and removes item touch listeners on it (util/extension/_CalendarView.kt).
 */
public class CalendarView extends RecyclerView {
    public CalendarView(@NonNull Context context) {
        super(context);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
