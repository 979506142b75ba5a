/*
 * Window helpers that mark content as secure or make the window fill the screen, picking an
 * approach by SDK level.
 */
package pl.pritalia.util.extension

import android.os.Build
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

/**
 * FLAG_SECURE keeps window content out of screenshots and off non-secure displays.
 */
fun Window.protect() = setFlags(
    WindowManager.LayoutParams.FLAG_SECURE,
    WindowManager.LayoutParams.FLAG_SECURE
)

fun Window.fullScreen() = when {
    // From API 30, the decor stops fitting system windows; the listener reads insets but returns
    // them unchanged.
    Build.VERSION.SDK_INT >= 30 -> {
        setDecorFitsSystemWindows(false)
        decorView.setOnApplyWindowInsetsListener { _, windows ->
            val statusBarInset = windows.getInsets(WindowInsets.Type.systemBars())
            val navBarInset =
                windows.getInsets(WindowInsets.Type.ime() or WindowInsets.Type.systemGestures())
            windows
        }
        Unit
    }
    else -> {
        // Before API 30, passing each flag as both value and mask sets just that bit.
        setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }
}
