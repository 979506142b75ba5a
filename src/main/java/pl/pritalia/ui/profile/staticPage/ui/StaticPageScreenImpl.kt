/*
 * Turns the HTML content from StaticPageViewState into scrollable, styled text with underlined
 * links. The HTML is parsed once per content value, and each link becomes a tagged range. A tap
 * inside any such range sends OnPrivacyPolicyClicked to the view model, and a tap elsewhere does
 * nothing.
 */
package pl.pritalia.ui.profile.staticPage.ui

import android.text.style.URLSpan
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.staticPage.StaticPageViewModel
import pl.pritalia.ui.profile.staticPage.StaticPageViewState
import pl.pritalia.ui.util.utils.extensions.fromHtml

/**
 * Annotation tag that marks link ranges in the built text; the click handler looks those ranges up
 * by this tag.
 */
private const val LINK_TAG = "URL"

/**
 * The page's HTML content as text. A link in it opens the terms and privacy policy page.
 */
@Composable
fun StaticPageScreenImpl(
    modifier: Modifier = Modifier,
    viewState: StaticPageViewState,
    onUiAction: (StaticPageViewModel.UiAction) -> Unit,
) {
    // Keyed on the content, so the parsing reruns only when the content changes.
    val text = remember(viewState.content) {
        val spanned = viewState.content.fromHtml()
        buildAnnotatedString {
            // The plain text keeps the spanned text's character positions, so each span's start
            // and end index the annotated string directly. For example, a link over characters 10
            // to 20 is tagged and underlined over those same characters.
            append(spanned.toString())
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                addStringAnnotation(LINK_TAG, span.url, start, end)
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // The tap offset is matched against the tagged ranges only, so every link sends the same
        // action whatever its URL.
        ClickableText(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.secondary),
        ) { offset ->
            if (text.getStringAnnotations(LINK_TAG, offset, offset).isNotEmpty()) {
                onUiAction(StaticPageViewModel.UiAction.OnPrivacyPolicyClicked)
            }
        }
    }
}
