/*
 * Draws the filter form from FilterViewState and holds no state of its own. Every edit, click and
 * selection goes back to the caller as a UiAction. The progress dialog and the city picker are
 * drawn above the scrolling form whenever the view state asks for them, and the form stays
 * composed beneath them.
 */
package pl.pritalia.ui.product.search.filter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.price.getErrorMessage
import pl.pritalia.ui.product.search.filter.FilterViewModel.UiAction
import pl.pritalia.ui.product.search.filter.FilterViewState
import pl.pritalia.ui.util.components.PickCityDialog
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.input.ClickableInput
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.components.menus.TextFieldDropdownMenu

/**
 * The filter form: province, city (picked in the pick city dialog once a province is chosen),
 * price range, category and the category's attributes. Save hands the filters back.
 */
@Composable
fun FilterScreen(
    modifier: Modifier = Modifier,
    viewState: FilterViewState,
    onUiAction: (UiAction) -> Unit,
) {
    // Shown on top while loading. The form below is still composed and can still receive input.
    if (viewState.isLoading) ProgressDialog()

    // Selecting a city sends OnCitySelected and then OnCityFieldClicked, in that order. Dismissing
    // sends only OnCityFieldClicked, the same action the city field sends to open the dialog. The
    // FocusRequester is remembered, so it stays the same across recompositions while the dialog is
    // shown.
    if (viewState.pickCityDialogVisible) {
        PickCityDialog(
            items = viewState.filteredCityList,
            input = viewState.selectedCityName.orEmpty(),
            focusRequester = remember { FocusRequester() },
            onInputChanged = { onUiAction(UiAction.OnCityNameChanged(it)) },
            onSelected = {
                onUiAction(UiAction.OnCitySelected(it))
                onUiAction(UiAction.OnCityFieldClicked)
            },
            onDismiss = { onUiAction(UiAction.OnCityFieldClicked) },
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // A null selectedProvince shows as empty text; the chosen item goes out as
        // OnProvinceSelected.
        FilterSection(Modifier.fillMaxWidth(), stringResource(R.string.filter_name_province)) {
            TextFieldDropdownMenu(
                modifier = Modifier.fillMaxWidth(),
                items = viewState.provinceList,
                selectedText = viewState.selectedProvince?.name.orEmpty(),
                onItemSelected = { onUiAction(UiAction.OnProvinceSelected(it)) },
            )
        }
        // Typing is ignored because onValueChange is empty. The field is disabled until a province
        // is chosen, and onClick checks selectedProvince again, so a click without a province
        // sends nothing.
        FilterSection(Modifier.fillMaxWidth(), stringResource(R.string.filter_name_city)) {
            ClickableInput(
                modifier = Modifier.fillMaxWidth(),
                value = viewState.selectedCity?.name.orEmpty(),
                readOnly = true,
                isEnabled = viewState.selectedProvince != null,
                onValueChange = {},
                onClick = {
                    if (viewState.selectedProvince != null) onUiAction(UiAction.OnCityFieldClicked)
                },
            )
        }
        // isError comes from minPriceCorrect, while the message comes separately from
        // priceFromValidationResult. getErrorMessage() gives a string resource id, or null for no
        // message. The raw typed text goes out as OnPriceFromChanged, and the field shows
        // formattedPriceFrom.
        FilterSection(Modifier.fillMaxWidth(), stringResource(R.string.filter_name_price_from)) {
            Input(
                modifier = Modifier.fillMaxWidth(),
                value = viewState.formattedPriceFrom.orEmpty(),
                isError = !viewState.minPriceCorrect,
                errorMessage = viewState.priceFromValidationResult.getErrorMessage()?.let { stringResource(it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                trailingIcon = priceFromCurrencyLabel,
                singleLine = true,
                onValueChange = { onUiAction(UiAction.OnPriceFromChanged(it)) },
            )
        }
        // Mirrors the price-from field, using maxPriceCorrect, priceToValidationResult and
        // OnPriceToChanged.
        FilterSection(Modifier.fillMaxWidth(), stringResource(R.string.filter_name_price_to)) {
            Input(
                modifier = Modifier.fillMaxWidth(),
                value = viewState.formattedPriceTo.orEmpty(),
                isError = !viewState.maxPriceCorrect,
                errorMessage = viewState.priceToValidationResult.getErrorMessage()?.let { stringResource(it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                trailingIcon = priceToCurrencyLabel,
                singleLine = true,
                onValueChange = { onUiAction(UiAction.OnPriceToChanged(it)) },
            )
        }
        // Shown only when showCategories is true. A click sends OnCategoryFieldClicked, and no
        // picker is drawn in this screen.
        if (viewState.showCategories) {
            FilterSection(Modifier.fillMaxWidth(), stringResource(R.string.filter_name_category)) {
                ClickableInput(
                    modifier = Modifier.fillMaxWidth(),
                    value = viewState.selectedCategory?.name.orEmpty(),
                    readOnly = true,
                    onValueChange = {},
                    onClick = { onUiAction(UiAction.OnCategoryFieldClicked) },
                )
            }
        }
        // One AttributeField per attribute, in list order, each given the same onUiAction.
        viewState.attributes.forEach { attribute ->
            AttributeField(
                modifier = Modifier.fillMaxWidth(),
                attribute = attribute,
                onUiAction = onUiAction,
            )
        }
        // Enabled only while buttonEnabled is true. A tap sends OnSaveClicked.
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            textRes = R.string.accept,
            enabled = viewState.buttonEnabled,
            onClick = { onUiAction(UiAction.OnSaveClicked) },
        )
    }
}
