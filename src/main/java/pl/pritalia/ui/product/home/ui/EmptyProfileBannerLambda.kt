/*
 * Stores a composable drawing EmptyProfileBanner with an empty trailing lambda.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.runtime.Composable

public val EmptyProfileBannerLambda: @Composable () -> Unit = { EmptyProfileBanner {} }
