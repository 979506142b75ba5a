/*
 * Stores a composable with an AnimatedVisibilityScope receiver, so it fits animated-visibility
 * content slots, showing ProgressDialog.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import pl.pritalia.ui.util.components.ProgressDialog

public val HomeScreenImplLambda1: @Composable AnimatedVisibilityScope.() -> Unit = { ProgressDialog() }
