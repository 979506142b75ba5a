/*
 * Stores a composable drawing NewestProducts for a default-constructed HomeViewState and empty
 * lambda.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.runtime.Composable

import pl.pritalia.ui.product.home.HomeViewState

public val NewestProductsLambda: @Composable () -> Unit = { NewestProducts(viewState = HomeViewState()) {} }
