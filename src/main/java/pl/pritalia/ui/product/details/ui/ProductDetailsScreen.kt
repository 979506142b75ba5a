/*
 * Renders a product's detail page as one vertically scrolling column driven entirely by a
 * ProductDetailsViewState, and reports user intent upward only through the onUiAction callback as
 * ProductDetailsViewModel.UiAction values. ProductDetailsScreen stacks private section composables
 * (seller info, header with action buttons, attribute list, platform ad, legal note, report
 * button), separated by SectionSpacer bands. Most sections take a nullable product and fall back
 * to blank text or zero counts, so the page can compose before the product arrives. Every click
 * handler that sends an action reads the id from the current product and does nothing while the
 * product is null.
 */
package pl.pritalia.ui.product.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.ui.product.R
import pl.pritalia.domain.product.model.details.ProductDetails
import pl.pritalia.domain.product.model.details.ProductOwner
import pl.pritalia.domain.product.model.details.ProductShipping
import pl.pritalia.domain.product.model.details.ProductSimpleAttribute
import pl.pritalia.ui.product.details.ProductDetailsViewModel
import pl.pritalia.ui.product.details.ProductDetailsViewState
import pl.pritalia.ui.util.components.ProfileCounterItem
import pl.pritalia.ui.util.components.buttons.LabelIconButton
import pl.pritalia.ui.util.components.buttons.PrimaryButton
import pl.pritalia.ui.util.components.buttons.ReportButton
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.buttons.TextButton
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview
import java.util.Locale

/**
 * Top-level screen; the column owns a single remembered scroll state, so the whole page scrolls as
 * one unit and keeps its position across recompositions. Sections are drawn in a fixed order, each
 * with its own width: 0.8 of the width for seller info, 0.9 for the header and legal note, and
 * full width elsewhere.
 */
@Composable
fun ProductDetailsScreen(modifier: Modifier = Modifier, viewState: ProductDetailsViewState, onUiAction: (ProductDetailsViewModel.UiAction) -> Unit) {
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Falls back to an empty list while the product is null, so the carousel always receives a
        // non-null list.
        ImageCarousel(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            images = viewState.product?.images ?: listOf()
        )
        // The owner is passed through as nullable; UserInfo substitutes its own defaults for each
        // missing field.
        UserInfo(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(0.8f),
            owner = viewState.product?.owner
        )
        Divider(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.outline)
        )
        // Receives the nullable product together with the callback; its buttons only emit actions
        // once a product is present.
        Header(
            modifier = Modifier.fillMaxWidth(0.9f),
            details = viewState.product,
            onUiAction = onUiAction
        )
        SectionSpacer()

        // ProductAttributes needs a non-null ProductDetails, so while loading the whole block is
        // left out rather than filled with placeholders. The spacers before and after it are still
        // drawn, so two 24dp bands then sit back to back as one 48dp gap.
        viewState.product?.let {
            ProductAttributes(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                details = it
            )
        }
        SectionSpacer()
        // Only the first entry of platformAds is shown and any further ads are ignored; with no
        // ads the elvis fallback is used in place of an image path.
        val platformAdUrl = viewState.platformAds.firstOrNull()?.imagePath ?: ""
        PlatformAd(
            modifier = Modifier.fillMaxWidth(),
            url = platformAdUrl
        )
        SectionSpacer()
        LawInfo(modifier = Modifier.fillMaxWidth(0.9f))
        SectionSpacer()
        // Reports the product owner's id, not the product id, and ignores the tap while the
        // product is null.
        ReportButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { viewState.product?.let { onUiAction(ProductDetailsViewModel.UiAction.OnReportUserClicked(it.owner.id)) } }
        )
        SectionSpacer()
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
        }
    }
}

/**
 * Seller row with the avatar on the left and the name plus two counters stacked on the right. With
 * a null owner it shows the placeholder avatar, a blank name and both counts as 0.
 */
@Composable
private fun UserInfo(modifier: Modifier = Modifier, owner: ProductOwner?) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Avatar(owner?.avatarPath)
        Column(
            modifier = Modifier.padding(start = 13.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = owner?.username ?: "")
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                ProfileCounterItem(
                    iconRes = R.drawable.ic_check_filled,
                    textRes = R.string.activity_product_details_sold,
                    count = owner?.soldCount ?: 0
                )
                ProfileCounterItem(
                    modifier = Modifier.padding(start = 10.dp),
                    iconRes = R.drawable.ic_like_filled,
                    textRes = R.string.activity_product_details_recommendations,
                    count = owner?.recommendationsCount ?: 0
                )
            }
        }
    }
}


/**
 * Picks between the bundled placeholder and a remote load: a null or whitespace-only path never
 * reaches AsyncImage. Both branches use the same 82dp size, so the row keeps its layout whichever
 * branch runs.
 */
@Composable
private fun Avatar(path: String?) {
    if (path.isNullOrBlank()) {
        Image(
            painter = painterResource(R.drawable.ic_person),
            contentDescription = null,
            modifier = Modifier.size(82.dp)
        )
    } else {
        AsyncImage(
            model = path,
            contentDescription = null,
            modifier = Modifier.size(82.dp),
            fallback = painterResource(R.drawable.ic_person)
        )
    }
}

/**
 * Product name, price, a row of three icon actions, then a column of full-width buttons. Each
 * action that needs an id takes it from the nullable details and is skipped while details is null.
 */
@Composable
private fun Header(modifier: Modifier = Modifier, details: ProductDetails?, onUiAction: (ProductDetailsViewModel.UiAction) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uppercasing with Locale.ROOT gives the same result on every device, whatever the user's
        // language settings.
        Text(
            text = details?.name?.uppercase(Locale.ROOT) ?: "",
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = details?.priceFormatted ?: "",
            modifier = Modifier.padding(top = 10.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.displaySmall
        )
        Row(
            modifier = Modifier
                .padding(vertical = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The three buttons each get weight(1f), so they share the row width equally. Icon and
            // colour are chosen by two different comparisons: null details gives the outline heart
            // in primary, false gives the outline heart in secondaryContainer, and true gives the
            // filled heart in primary.
            LabelIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                iconRes = if (details?.isFavorite == true) R.drawable.ic_heart_filled else R.drawable.ic_heart,
                textRes = R.string.activity_product_details_like,
                color = if (details?.isFavorite == false) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.primary,
                onClick = { details?.let { onUiAction(ProductDetailsViewModel.UiAction.OnLikeClicked(it.id)) } }
            )
            LabelIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                iconRes = R.drawable.ic_message,
                textRes = R.string.activity_product_details_ask,
                onClick = { details?.let { onUiAction(ProductDetailsViewModel.UiAction.OnAskQuestionClicked(it.id)) } }
            )
            LabelIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                iconRes = R.drawable.ic_tag,
                textRes = R.string.propose_price,
                onClick = { details?.let { onUiAction(ProductDetailsViewModel.UiAction.OnAskForPriceClicked(it.id)) } }
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(0.9f),
                textRes = R.string.activity_product_details_buy_now,
                onClick = { details?.let { onUiAction(ProductDetailsViewModel.UiAction.OnBuyNowClicked(it.id)) } }
            )
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(0.9f),
                textRes = R.string.activity_product_details_add_to_basket,
                onClick = { details?.let { onUiAction(ProductDetailsViewModel.UiAction.OnAddToBasketClicked(it.id)) } }
            )
            // Opens the seller's items, so it sends the owner's id instead of the product id.
            TextButton(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(0.9f),
                textRes = R.string.activity_product_details_check_seller_items,
                onClick = { details?.let { onUiAction(ProductDetailsViewModel.UiAction.OnCheckUserItemsClicked(it.owner.id)) } }
            )
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(0.9f),
                textRes = R.string.activity_product_details_rate,
                onClick = { }
            )
            SecondaryButton(
                modifier = Modifier
                    .padding(vertical = 15.dp)
                    .fillMaxWidth(0.9f),
                textRes = R.string.activity_product_details_billing_data,
                onClick = { }
            )
        }
    }
}

/**
 * Description heading and text, then label/value rows for category, location, delivery, personal
 * pickup and the custom attributes, with dividers between them.
 */
@Composable
private fun ProductAttributes(modifier: Modifier = Modifier, details: ProductDetails) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Opis",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = details.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.labelMedium
        )
        Divider(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.outline)
        )
        ProductAttribute(
            label = stringResource(R.string.activity_product_details_category),
            value = details.categoryName
        )
        Divider(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.outline)
        )
        ProductAttribute(
            label = stringResource(R.string.activity_product_details_location),
            value = details.location
        )
        Divider(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.outline)
        )
        // The delivery value depends on the shipping method. For inpost it is the label, then the
        // shipping name if present, then the formatted price; for other it is the label and price;
        // for any other method it is the label alone.
        ProductAttribute(
            label = stringResource(R.string.activity_product_details_delivery),
            value = when (details.shipping.methodName) {
                // appendLine ends every line with a line break, so the built value also ends with
                // one. For mockProduct's shipping this gives two lines, the label and then the
                // price, because shippingName is null and its line is skipped.
                DeliveryName.inpost -> buildString {
                    appendLine(details.shipping.methodLabel)
                    details.shipping.shippingName?.let { appendLine(it) }
                    appendLine(details.shipping.priceFormatted)
                }

                DeliveryName.other -> buildString {
                    appendLine(details.shipping.methodLabel)
                    appendLine(details.shipping.priceFormatted)
                }

                else -> details.shipping.methodLabel
            }
        )
        Divider(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.outline)
        )
        // The personal-pickup row and its divider are hidden for personalOnly delivery.
        // personalAvailable is compared with true, so a null value shows as no.
        if (details.shipping.methodName != DeliveryName.personalOnly) {
            ProductAttribute(
                label = stringResource(R.string.activity_product_details_personal_delivery),
                value = if (details.shipping.personalAvailable == true) stringResource(R.string.yes) else stringResource(R.string.no)
            )
            Divider(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.outline)
            )
        }
        // A divider is drawn only between custom attributes, never after the last one; with a
        // single attribute, as in mockProduct, no divider follows it. With an empty list nothing
        // is drawn here, and the column ends on the divider above.
        details.attributes.forEachIndexed { index, attribute ->
            ProductAttribute(
                label = attribute.name,
                value = attribute.value
            )
            if (index != details.attributes.lastIndex) {
                Divider(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.outline)
                )
            }
        }
    }
}

/**
 * SpaceBetween pushes the label and the value to opposite edges, and TextAlign.End keeps
 * multi-line values such as the delivery text aligned to the right.
 */
@Composable
private fun ProductAttribute(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.End
        )
    }
}

/**
 * No placeholder is given, and the modifier from the screen sets only the width, so the height
 * here is whatever AsyncImage measures for the loaded content.
 */
@Composable
private fun PlatformAd(modifier: Modifier = Modifier, url: String) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Centres a single string resource with 12dp of vertical padding inside a box of the given width.
 */
@Composable
private fun LawInfo(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.activity_product_details_law_info_placeholder),
            modifier = Modifier.padding(vertical = 12.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A 24dp full-width band painted in the surface colour. It separates the screen's sections, and
 * adjacent spacers stack their heights.
 */
@Composable
private fun SectionSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(MaterialTheme.colorScheme.surface)
    )
}



/**
 * Wrapped in PritaliaTheme because every section reads colors and type from MaterialTheme.
 */
@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
        Column {
            // The empty images and platformAds lists exercise the fallback paths, while
            // mockProduct fills every other section.
            ProductDetailsScreen(
                modifier=Modifier,
                viewState = ProductDetailsViewState(
                    isLoading =false,
                    product = mockProduct(),
                    userProducts = listOf(),
                    platformAds = listOf()
                ),
                onUiAction = {}
            )
        }
    }
}

/**
 * Sample ProductDetails for the preview. Each raw price is given alongside a preformatted string,
 * and the screen shows only the formatted ones. A null shippingName and a single attribute
 * exercise the skipped delivery line and the no-trailing-divider case.
 */
internal fun mockProduct(): ProductDetails = ProductDetails(
    id = 1,
    name = "Testowy przedmiot",
    description = "Testowy opis testowego produktu",
    categoryName = "Zabawki",
    location = "Warszawa",
    price = 10000,
    priceFormatted = "100.00 zł",
    isFavorite = false,
    isPromoted = false,
    shipping = ProductShipping(
        methodName = DeliveryName.inpost,
        methodLabel = "InPost Paczkomaty",
        shippingName = null,
        price = 1390,
        priceFormatted = "13.90 zł",
        personalAvailable = false
    ),
    images = listOf(),
    attributes = listOf(ProductSimpleAttribute("Stan", "Nowy")),
    owner = ProductOwner(
        id = 1,
        username = "Testowy user",
        soldCount = 51,
        recommendationsCount = 10,
        avatarPath = ""
    )
)
