/*
 * Stores a composable that draws Header using only its default arguments.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.runtime.Composable

public val HeaderLambda: @Composable () -> Unit = { Header() }
