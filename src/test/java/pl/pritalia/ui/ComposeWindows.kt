package pl.pritalia.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reads and drives the Compose screens of every window that is showing (activities, dialogs,
 * dropdown popups) through their semantics, as no ui-test of the Compose 1.6 line is served.
 */
object ComposeWindows {

    /**
     * Starts the activity [intent] names, with the Choreographer paused first: with frames that
     * run as soon as they are posted, an animation that never ends (a progress spinner) keeps the
     * main looper busy for ever, so frames run only as [settle] moves the clock.
     */
    fun start(intent: android.content.Intent): org.robolectric.android.controller.ActivityController<android.app.Activity> {
        ShadowChoreographer.setPaused(true)
        return Screens.start(intent)
    }

    /** Lets the clock run [millis] in frame steps, and background work run meanwhile. */
    fun settle(millis: Long = 2_000) {
        ShadowChoreographer.setPaused(true)
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
    }

    /** The semantics nodes of all showing windows, unmerged: the topmost window first, each in tree order. */
    fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.asReversed().forEach { collect(it, nodes) }
        return nodes
    }

    private fun collect(view: View, nodes: MutableList<SemanticsNode>) {
        if (view is ViewRootForTest) flatten(view.semanticsOwner.unmergedRootSemanticsNode, nodes)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), nodes)
    }

    private fun flatten(node: SemanticsNode, nodes: MutableList<SemanticsNode>) {
        nodes.add(node)
        node.children.forEach { flatten(it, nodes) }
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    fun hasText(text: String) = texts().any { it.contains(text) }

    /**
     * The texts of the nodes that are placed, with all their layout parents: a lazy list keeps the
     * items that left it composed for reuse but unplaced, so they show in [texts] and not on screen.
     */
    fun placedTexts(): List<String> = nodes().filter { node ->
        generateSequence(node.layoutInfo) { it.parentInfo }.all { it.isPlaced }
    }.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /**
     * Lets the screen run until it shows [text] or [millis] pass (a loaded machine answers late); whether it shows it.
     * A measure that Compose left pending (its draw pass, which would run it, does not run here) is run first,
     * as the ui-test library does, so lazy lists show the items of their latest state.
     */
    fun await(text: String, millis: Long = 10_000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            layOut()
            if (hasText(text)) return true
            settle(250)
        }
        layOut()
        return hasText(text)
    }

    /** Lets the screen and background work run until [condition] holds or [millis] pass (a loaded machine answers late); whether it holds. */
    fun until(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            settle(250)
        }
        return condition()
    }

    /** Runs the pending measure and layout of every showing Compose root. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layOut() {
        fun visit(view: View) {
            if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.forEach { visit(it) }
    }

    /** Clicks the nearest clickable node around the first node that shows [text]. */
    fun click(text: String) {
        val node = nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: error("no node shows \"$text\"; showing: ${texts()}")
        var current: SemanticsNode? = node
        while (current != null) {
            current.config.getOrNull(SemanticsActions.OnClick)?.action?.let {
                it()
                settle()
                return
            }
            current = current.parent
        }
        error("nothing clickable around \"$text\"")
    }

    /** The clickable around the first node showing [text] that is a button: no text field, not a bare title. */
    private fun button(text: String): SemanticsNode {
        for (node in nodes()) {
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == text }) continue
            var current: SemanticsNode? = node
            while (current != null && current.config.getOrNull(SemanticsActions.OnClick) == null) current = current.parent
            if (current != null && current.config.getOrNull(SemanticsActions.SetText) == null) return current
        }
        error("no button shows \"$text\"; showing: ${texts()}")
    }

    /** Clicks the button that shows [text], where a field label or title shows the same words. */
    fun clickButton(text: String) {
        button(text).config[SemanticsActions.OnClick].action!!()
        settle()
    }

    fun isButtonEnabled(text: String) = button(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** The editable text fields of the showing windows, in tree order. */
    fun textFields(): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Types [text] into the [index]th text field, as the keyboard does. */
    fun type(index: Int, text: String) {
        val field = textFields().getOrNull(index) ?: error("no text field $index; showing: ${texts()}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(500)
    }

    /** Types [text] into the text field that shows [label] (its label or placeholder). */
    fun typeInto(label: String, text: String) {
        val field = textFields().firstOrNull { field -> shows(field, label) }
            ?: error("no text field shows \"$label\"; showing: ${texts()}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(500)
    }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            node.children.any { shows(it, text) }

    /** Clicks the first clickable inside the clickable around [text] (the heart of a product card). */
    fun clickInside(text: String) {
        var card: SemanticsNode? = nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (card != null && card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        val inner = mutableListOf<SemanticsNode>()
        card?.children?.forEach { flatten(it, inner) }
        val target = inner.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: error("nothing clickable inside the card of \"$text\"")
        target.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    fun isEnabled(text: String): Boolean {
        var current: SemanticsNode? = nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (current != null) {
            if (current.config.getOrNull(SemanticsActions.OnClick) != null) {
                return current.config.getOrNull(SemanticsProperties.Disabled) == null
            }
            current = current.parent
        }
        return false
    }
}

/** Users and offers the tests start from, put straight into the stand-in server's store. */
object Fixtures {
    /** Opens the program from its launcher, as a user does, and follows it to the screen it opens. */
    fun openApp(): android.app.Activity {
        ShadowChoreographer.setPaused(true)
        Screens.launch()
        val next = Screens.awaitStartedActivity() ?: error("the launcher opened no screen")
        val screen = ComposeWindows.start(next).get()
        ComposeWindows.settle(4_000)
        return screen
    }

    private val count = AtomicInteger()

    /** A registered user; with [logIn], the app holds the user's token as after a log-in. */
    fun user(stubServer: StubServerRule, logIn: Boolean = true): Store.User {
        val n = count.incrementAndGet()
        val user = stubServer.store.register("ui$n-${System.nanoTime()}@example.com", "ui$n${System.nanoTime()}", "Haslo123!", false)!!
        if (logIn) {
            val token = stubServer.store.logIn(user)
            SessionManager(ApplicationProvider.getApplicationContext()).saveAuthToken(token)
        }
        return user
    }

    /** A published offer of [owner] in the "Klocki" category, in Warszawa. */
    fun offer(stubServer: StubServerRule, owner: Store.User, name: String, price: Int = 5000): Store.Offer {
        val store = stubServer.store
        val offer = Store.Offer(store.nextId(), owner.id, 21).apply {
            this.name = name
            description = "Opis: $name"
            this.price = price
            provinceId = 1
            cityId = 1
            status = Store.PUBLISHED
            shipping.put("methodName", "personalOnly").put("personalAvailable", true)
        }
        synchronized(store) { store.offers.add(offer) }
        return offer
    }
}
