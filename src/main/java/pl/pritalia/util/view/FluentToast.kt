/*
 * Keeps the set-up in the fields of one object that every caller shares, so two places that call
 * makeText before either calls display mix their settings. display copies the fields into a
 * Toaster.Config and keeps the built toast so that cancel can hide it later.
 */
package pl.pritalia.util.view

import android.widget.Toast
import androidx.annotation.ColorInt
import com.norvilin.toaster.Toaster
import pl.pritalia.App

/**
 * One toast set up step by step (text, colours, duration) and shown with display(), drawn by
 * Toaster. Each makeText starts a new set-up.
 */
object FluentToast {

    private var text: CharSequence = ""
    private var duration: Int = Toast.LENGTH_SHORT
    @ColorInt private var textColor: Int? = null
    @ColorInt private var backgroundColor: Int? = null
    private var toast: Toast? = null

    fun makeText(text: CharSequence, duration: Int): FluentToast {
        this.text = text
        this.duration = duration
        // The colours are reset so that a colour set for an earlier toast does not carry over;
        // makeText always overwrites text and duration anyway.
        textColor = null
        backgroundColor = null
        return this
    }

    fun applyText(text: CharSequence): FluentToast {
        this.text = text
        return this
    }

    fun applyTextColor(@ColorInt color: Int): FluentToast {
        textColor = color
        return this
    }

    fun applyDuration(duration: Int): FluentToast {
        this.duration = duration
        return this
    }

    fun applyBackgroundColor(@ColorInt color: Int): FluentToast {
        backgroundColor = color
        return this
    }

    fun display() {
        val config = Toaster.Config(App.applicationContext()).text(text).length(duration)
        // A colour left null is never passed to the config, so the config keeps its own setting.
        textColor?.let { config.textColor(it) }
        backgroundColor?.let { config.backgroundColor(it) }
        // Only the latest toast is kept. An earlier toast that is still showing is not cancelled
        // here.
        toast = config.build().also { it.show() }
    }

    fun cancel() {
        toast?.cancel()
        toast = null
    }
}
