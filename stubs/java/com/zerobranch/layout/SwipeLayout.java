/*
 * The opened flag lets the listener hear onOpen and onClose only when the state changes. On
 * release, a drag past half the widest lower child opens the item, and anything less closes it.
 */
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for zerobranch SwipeLayout (com.zerobranch.layout is not served). A FrameLayout whose last child
 * is the dragged item and whose other children lie under it; dragging the item to the left (or openRight)
 * moves it aside by the width of the view under it and tells the listener, close() moves it back.
 * Only the members ConversationRecyclerAdapter calls.
 */
public class SwipeLayout extends FrameLayout {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    public interface SwipeActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }

    private boolean enabledSwipe = true;
    private boolean opened = false;
    private SwipeActionsListener actionsListener;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        this.enabledSwipe = enabledSwipe;
    }

    public void setOnActionsListener(SwipeActionsListener listener) {
        this.actionsListener = listener;
    }

    public void openRight(boolean smooth) {
        View dragged = draggedItem();
        if (dragged == null) return;
        moveTo(dragged, -rightItemWidth(), smooth);
        if (!opened) {
            opened = true;
            if (actionsListener != null) actionsListener.onOpen(RIGHT, false);
        }
    }

    public void close(boolean smooth) {
        View dragged = draggedItem();
        if (dragged == null) return;
        moveTo(dragged, 0f, smooth);
        if (opened) {
            opened = false;
            if (actionsListener != null) actionsListener.onClose();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabledSwipe || draggedItem() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = draggedItem().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getX() - downX) > getResources().getDisplayMetrics().density * 8;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View dragged = draggedItem();
        if (!enabledSwipe || dragged == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = dragged.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamping to between minus the width and 0 lets the item move left only, whereas
                // the library also swipes right when its swipeDirection attribute asks for it.
                float translation = Math.max(-rightItemWidth(), Math.min(0f, startTranslation + event.getX() - downX));
                dragged.setTranslationX(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dragged.getTranslationX() < -rightItemWidth() / 2f) openRight(true);
                else close(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private View draggedItem() {
        // The library picks the dragged item by its draggedItem attribute; this stub always takes
        // the last child.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private float rightItemWidth() {
        float width = 0f;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    private static void moveTo(View view, float translationX, boolean smooth) {
        view.animate().cancel();
        if (smooth) view.animate().translationX(translationX).start();
        else view.setTranslationX(translationX);
    }
}
