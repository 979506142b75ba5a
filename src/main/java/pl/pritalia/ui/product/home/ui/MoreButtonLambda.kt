/*
 * Stores a composable drawing MoreButton labelled "Test" whose trailing lambda does nothing.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.runtime.Composable

public val MoreButtonLambda: @Composable () -> Unit = { MoreButton(text = "Test") {} }
