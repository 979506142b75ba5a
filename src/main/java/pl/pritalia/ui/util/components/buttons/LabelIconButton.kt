/*
 * Shows a clickable vertical column with a drawable icon stacked above a string-resource label,
 * both tinted with one colour. By default the colour is the theme's secondary container. The
 * private preview renders it inside PritaliaTheme with sample resources.
 */
package pl.pritalia.ui.util.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun LabelIconButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    textRes: Int,
    color: Color = MaterialTheme.colorScheme.secondaryContainer,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.clickable { onClick.invoke() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            tint = color,
            contentDescription = null
        )
        Text(
            text = stringResource(id = textRes),
            color = color,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        // The preview omits color to show the default secondary container tint.
        LabelIconButton(
            modifier = Modifier,
            iconRes = R.drawable.ic_bookmark,
            textRes = R.string.lorem_ipsum_short,
            onClick = {}
        )
    }
}
