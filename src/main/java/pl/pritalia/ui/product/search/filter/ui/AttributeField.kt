/*
 * Renders one filter attribute as a collapsible section. A header row with the attribute's name
 * and an arrow toggles a locally remembered expanded flag, and while the section is expanded each
 * option appears as a labelled checkbox row. No checkbox state is kept here: a tap on a row or its
 * box sends OnAttributeCheckboxChecked with that option to onUiAction, and the tick shown comes
 * only from option.checked. A divider closes the section.
 */
package pl.pritalia.ui.product.search.filter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.pritalia.domain.product.model.attributes.Attribute
import pl.pritalia.domain.product.model.attributes.AttributeOption
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.search.filter.FilterViewModel

@Composable
fun AttributeField(
    modifier: Modifier = Modifier,
    attribute: Attribute,
    onUiAction: (FilterViewModel.UiAction) -> Unit
) {
    // The flag uses remember rather than rememberSaveable, so it is not restored after a
    // configuration change and the section starts collapsed whenever this field re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }

    // The arrow points up while expanded and down while collapsed, following the same flag the
    // header click flips.
    val iconRes = if (expanded) {
        R.drawable.ic_dropdown_arrow_up
    } else R.drawable.ic_dropdown_arrow

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = expanded.not() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = attribute.name,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.secondary
            )
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary
            )
        }

        // Options are composed only while expanded and animate in and out; collapsing leaves every
        // option's checked value as it was.
        AnimatedVisibility(visible = expanded) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // Rows follow the order of attribute.values, and an empty list leaves only the
                // header and divider visible.
                attribute.values.forEach { option ->
                    AttributeCheckbox(
                        Modifier.fillMaxWidth(),
                        option = option,
                        onUiAction = onUiAction
                    )
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * Each option row is stateless and takes all its display from the option it is given.
 */
@Composable
private fun AttributeCheckbox(
    modifier: Modifier,
    option: AttributeOption,
    onUiAction: (FilterViewModel.UiAction) -> Unit
) {
    Row(
        modifier = modifier
            .clickable {
                // The row click and the checkbox send the identical action, which carries only the
                // option and no new Boolean, so the handler decides the resulting state.
                onUiAction(FilterViewModel.UiAction.OnAttributeCheckboxChecked(option))
            }
            .padding(horizontal = 16.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = option.name,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.secondary
        )
        // onCheckedChange ignores its Boolean argument, so the box changes only when a changed
        // option arrives back through attribute.
        Checkbox(
            checked = option.checked,
            onCheckedChange = {
                onUiAction(FilterViewModel.UiAction.OnAttributeCheckboxChecked(option))
            }
        )
    }
}
