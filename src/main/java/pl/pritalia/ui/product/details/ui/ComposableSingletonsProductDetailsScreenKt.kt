package pl.pritalia.ui.product.details.ui

import androidx.compose.runtime.Composable
import pl.pritalia.ui.product.details.ProductDetailsViewState

// Preview content: the details screen filled with the mock product
internal val lambda_1: @Composable () -> Unit = {
    ProductDetailsScreen(
        viewState = ProductDetailsViewState(mockProduct()),
        onUiAction = {},
    )
}
