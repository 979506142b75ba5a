/*
 * Renders the create-product form from the view model's state and turns user input into
 * CreateProductUiAction values sent back to that view model. Each new state recomposes the form,
 * including the loading dialog and the delivery section, whose contents depend on the chosen
 * method.
 */
package pl.pritalia.ui.product.create.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import pl.pritalia.domain.product.model.delivery.DeliveryMethodType
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.create.CreateProductUiAction
import pl.pritalia.ui.product.create.CreateProductViewModel
import pl.pritalia.ui.util.components.Checkbox
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.Radio
import pl.pritalia.ui.util.components.buttons.OutlinedButton
import pl.pritalia.ui.util.components.buttons.PrimaryButton
import pl.pritalia.ui.util.components.input.ClickableInput
import pl.pritalia.ui.util.components.menus.MenuItemWrapper
import pl.pritalia.ui.util.components.menus.TextFieldDropdownMenu
import pl.pritalia.ui.util.components.input.Input

/**
 * The create-product form: photos, title, description, price, province and city, the delivery
 * method with its package size or the other method's name and cost, and the category. Provinces
 * and delivery methods load when the form opens; the cities of a province load once it is picked.
 */
@Composable
fun CreateProductScreen(modifier: Modifier = Modifier) {
    // hiltViewModel returns the view model from the nearest ViewModelStoreOwner, so the same
    // instance and its state outlive recomposition.
    val viewModel: CreateProductViewModel = hiltViewModel()
    // collectAsState starts from the state flow's current value and recomposes on every change.
    val state by viewModel.state.collectAsState()
    // A single bound reference serves every callback below.
    val onUiAction = viewModel::onUiAction

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onUiAction(CreateProductUiAction.OnProvinceClicked) }

    // The dialog is drawn over the form rather than instead of it, so the form stays composed
    // while loading.
    if (state.isLoading) ProgressDialog()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.add,
            onClick = { onUiAction(CreateProductUiAction.OnAddImageClicked) },
        )
        // Fields are controlled: they show state values and change only after the view model
        // updates state from the sent action.
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = state.title,
            placeholder = R.string.activity_create_product_title,
            singleLine = true,
            onValueChange = { onUiAction(CreateProductUiAction.OnTitleInputChanged(it)) },
        )
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = state.description,
            placeholder = R.string.activity_create_product_description,
            onValueChange = { onUiAction(CreateProductUiAction.OnDescriptionInputChanged(it)) },
        )
        // The field shows formattedPrice from state, so what appears is the view model's
        // formatting of the typed text, not the raw keystrokes.
        Input(
            modifier = Modifier.fillMaxWidth(),
            value = state.formattedPrice,
            placeholder = R.string.activity_create_product_price,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            onValueChange = { onUiAction(CreateProductUiAction.OnPriceInputChanged(it)) },
        )
        // Each province is paired with its position in state.provinces; picking one sends
        // OnProvinceSelected first and then OnCityClicked, in that order.
        TextFieldDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = state.provinces.mapIndexed { index, province -> MenuItemWrapper(province.name, index) },
            label = R.string.filter_name_province,
            selectedText = state.selectedProvince?.name.orEmpty(),
            onItemSelected = {
                onUiAction(CreateProductUiAction.OnProvinceSelected(it))
                onUiAction(CreateProductUiAction.OnCityClicked)
            },
        )
        // orEmpty shows a blank field while no city is selected.
        TextFieldDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = state.cities.mapIndexed { index, city -> MenuItemWrapper(city.name, index) },
            label = R.string.filter_name_city,
            selectedText = state.selectedCity?.name.orEmpty(),
            onItemSelected = { onUiAction(CreateProductUiAction.OnCitySelected(it)) },
        )
        // Each method draws its radio; only the selected method also draws its package sizes and,
        // for the custom type, its name and cost fields.
        state.deliveryMethods.forEach { method ->
            // personalAvailable is no method of its own but a flag beside the chosen one.
            if (method.name == DeliveryName.personalAvailable) {
                Checkbox(
                    checked = state.personalAvailable,
                    onCheckedChange = { onUiAction(CreateProductUiAction.OnPersonalAvailableClicked(it)) },
                    label = R.string.personal_collection_possible,
                )
                // return@forEach ends only this iteration, like continue, so the remaining methods
                // are still drawn.
                return@forEach
            }
            // A method counts as selected when its name equals the selected delivery's name;
            // nothing else is compared.
            Radio(
                modifier = Modifier.padding(top = 10.dp),
                checked = state.selectedDelivery?.name == method.name,
                onCheckedChange = {
                    onUiAction(
                        when (method.name) {
                            // InPost and personal-only each have their own action, and every other
                            // name sends the generic other-method action.
                            DeliveryName.inpost -> CreateProductUiAction.OnInPostDeliverySelected
                            DeliveryName.personalOnly -> CreateProductUiAction.OnPersonalOnlyMethodSelected
                            else -> CreateProductUiAction.OnOtherDeliveryMethodSelected
                        }
                    )
                },
                text = method.label,
            )
            // Methods that are not selected stop after their radio, so sizes and custom fields
            // show only under the selected one.
            if (state.selectedDelivery?.name != method.name) return@forEach
            // A null choices list draws no size radios; a size is sent by its index in
            // method.choices and shown as checked by matching name.
            method.choices?.forEachIndexed { index, choice ->
                Radio(
                    modifier = Modifier.padding(start = 32.dp),
                    checked = state.selectedPackageSize?.name == choice.name,
                    onCheckedChange = { onUiAction(CreateProductUiAction.OnPackageSizeSelected(index)) },
                    text = choice.label,
                )
            }
            // The method's type, not its name, decides whether the free-text name and cost inputs
            // appear.
            if (method.type == DeliveryMethodType.custom) {
                Input(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.otherMethodTitle,
                    placeholder = R.string.delivery_name_hint,
                    singleLine = true,
                    onValueChange = { onUiAction(CreateProductUiAction.OnOtherMethodTitleChanged(it)) },
                )
                // Like the main price field, this shows the view model's formatted value rather
                // than the raw input.
                Input(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.formattedOtherMethodPrice,
                    placeholder = R.string.delivery_cost_hint,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    onValueChange = { onUiAction(CreateProductUiAction.OnOtherMethodPriceInputChanged(it)) },
                )
            }
        }
        // The template is named after the category it belongs to.
        ClickableInput(
            modifier = Modifier.fillMaxWidth(),
            value = state.attributes?.name.orEmpty(),
            label = R.string.category_title,
            onValueChange = {},
            onClick = { onUiAction(CreateProductUiAction.OnCategoryClicked) },
        )
        // Save sends only the action; the form's values already live in the view model's state, so
        // none are passed.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.save,
            onClick = { onUiAction(CreateProductUiAction.OnSaveClicked) },
        )
    }
}
