/*
 * Stores a composable rendering HomeScreenImpl from a default-constructed HomeViewState with an
 * empty trailing lambda.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.runtime.Composable

import pl.pritalia.ui.product.home.HomeViewState

public val HomeScreenImplLambda2: @Composable () -> Unit = { HomeScreenImpl(state = HomeViewState()) {} }
