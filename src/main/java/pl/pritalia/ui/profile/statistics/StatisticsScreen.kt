/*
 * Renders a scrollable profile statistics screen as a vertical stack of card sections built from a
 * StatisticsViewState. StatisticsScreen decides which cards appear and feeds each one values read
 * from viewState.statistics. StatisticsSection draws the shared card frame, a coloured header
 * above a white body that hosts the caller's rows, and SectionRow lays out one labelled value
 * inside that body. Data flows one way from the view state into text, and a null statistics object
 * yields blank values or a zero count.
 */
package pl.pritalia.ui.profile.statistics

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun StatisticsScreen(
    modifier: Modifier = Modifier,
    viewState: StatisticsViewState
) {
    // The scroll state is remembered so the scroll position survives recomposition; because
    // verticalScroll comes before padding, the 16 dp top gap scrolls away with the content.
    val state = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state)
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first card gets no top padding of its own because the column already supplies 16 dp;
        // each later card adds its own 16 dp gap.
        StatisticsSection(
            icon = R.drawable.ic_tag,
            title = R.string.fragment_statistics_sold_title
        ) {
            // soldValue and soldItems are passed through as nullable strings, so a missing
            // statistics object shows an empty value instead of failing.
            SectionRow(icon = R.drawable.ic_cash, text = R.string.fragment_statistics_sold_value, value = viewState.statistics?.soldValue)
            SectionRow(modifier = Modifier.padding(top = 10.dp), icon = R.drawable.ic_sigma, text = R.string.fragment_statistics_sold_count, value = viewState.statistics?.soldItems)
        }
        StatisticsSection(
            modifier = Modifier.padding(top = 16.dp),
            icon = R.drawable.ic_bag,
            title = R.string.fragment_statistics_bought_title
        ) {
            SectionRow(icon = R.drawable.ic_cash, text = R.string.fragment_statistics_bought_value, value = viewState.statistics?.boughtValue)
            SectionRow(modifier = Modifier.padding(top = 10.dp), icon = R.drawable.ic_sigma, text = R.string.fragment_statistics_bought_count, value = viewState.statistics?.boughtItems)
        }
        // The announcements card appears only when announcementsVisible is true; the other cards
        // keep their order and spacing either way.
        if (viewState.announcementsVisible) {
            StatisticsSection(
                modifier = Modifier.padding(top = 16.dp),
                icon = R.drawable.ic_list,
                title = R.string.fragment_statistics_announcements_title
            ) {
                // The safe calls before toString() mean a null statistics object or a null count
                // gives null here, which SectionRow turns into an empty string.
                SectionRow(icon = R.drawable.ic_sigma, text = R.string.fragment_statistics_announcements_count, value = viewState.statistics?.announcements?.toString())
            }
        }
        StatisticsSection(
            modifier = Modifier.padding(top = 16.dp),
            icon = R.drawable.ic_list,
            title = R.string.fragment_statistics_lifetime_title
        ) {
            // Unlike the other rows, lifetime is formatted into the string resource as an
            // argument, and a missing value falls back to 0 so the format argument is never null.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.fragment_statistics_lifetime_count, viewState.statistics?.lifetime ?: 0),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun StatisticsSection(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    // fillMaxWidth(0.8f) makes each card 80% of the parent width, for example 288 dp on a 360 dp
    // wide screen. The shadow comes before the clip so it can draw outside the clipped area, and
    // the clip uses the same 11 dp radius so the header and body stay inside the rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth(0.8f)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(11.dp)
            )
            .clip(shape = RoundedCornerShape(11.dp))
    ) {
        // The header background rounds only its top corners, matching the outer 11 dp clip.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.secondary,
                    shape = RoundedCornerShape(topStart = 11.dp, topEnd = 11.dp)
                )
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip this decorative icon and
            // rely on the title text beside it.
            Icon(
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(20.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Color.White
            )
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = stringResource(id = title),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge
            )
        }
        // The body rounds only its bottom corners. content() runs in this ColumnScope, so the
        // caller's rows are start-aligned inside 20 dp horizontal padding.
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(bottomEnd = 11.dp, bottomStart = 11.dp)
                )
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
private fun SectionRow(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    value: String?
) {
    // SpaceBetween pushes the icon-and-label group to the start edge and the value text to the end
    // edge.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary
            )
            Text(
                modifier = Modifier.padding(start = 15.dp),
                text = stringResource(id = text),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // A null value becomes an empty string, so the row keeps its layout with no value shown.
        Text(
            text = value ?: "",
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    // The preview forces the light theme regardless of the device setting.
    PritaliaTheme(
        isDarkTheme = false
    ) {

    }
}
