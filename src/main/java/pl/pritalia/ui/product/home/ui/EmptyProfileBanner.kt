/*
 * Shows a banner, shown when the child profile is missing, that asks the user to complete it. The
 * banner sits inside Section under a heading and is drawn as a bordered, centred column with an
 * explanation, an underlined link and a decorative bag icon. Only the link reacts to input:
 * tapping it sends OnFillProfileClicked through onUiAction, and whoever supplies that callback
 * decides what happens next.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.home.HomeViewModel
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun EmptyProfileBanner(modifier: Modifier = Modifier, onUiAction: (HomeViewModel.UiAction) -> Unit) {
    // The caller's modifier goes to Section, not to the inner Column, so outside sizing applies to
    // the whole section while the Column always fills the width it is given.
    Section(modifier, "Propozycje dla twojego dziecka") {
        // The border is applied before the padding, so the 16dp gap lies inside the rounded
        // outline rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, color = MaterialTheme.colorScheme.primary, shape = RoundedCornerShape(6.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Tutaj wyświetlimy rzeczy dostosowane do wieku i płci Twojego dziecka",
                color = MaterialTheme.colorScheme.secondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            // Padding comes before clickable in the chain, so the 15dp gap above the text is not
            // part of the tappable area.
            Text(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .clickable { onUiAction(HomeViewModel.UiAction.OnFillProfileClicked) },
                text = "Przejdź do PROFILU i uzupełnij dane",
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(textDecoration = TextDecoration.Underline)
            )
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it; the tint recolours the drawable to the theme's secondary colour.
            Icon(
                painter = painterResource(R.drawable.ic_shopping_bag_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .size(80.dp),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}

/**
 * Passes a no-op callback, so tapping the link in the preview does nothing.
 */
@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        EmptyProfileBanner(onUiAction = {})
    }
}
