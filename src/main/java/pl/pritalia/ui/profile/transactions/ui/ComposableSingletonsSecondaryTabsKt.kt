/*
 * Holds two shared composable lambdas used with SecondaryTabs. One is a horizontal divider in the
 * theme's inverseSurface colour, and the other is a SecondaryTabs call given fixed sample tabs.
 * Each lambda is created once through composableLambdaInstance and executes its body only when the
 * composer cannot skip it. When tracing is active, trace start and end calls wrap the drawing.
 */
package pl.pritalia.ui.profile.transactions.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import pl.pritalia.ui.profile.R

// Composable lambdas of SecondaryTabs, created once and shared.
public object ComposableSingletonsSecondaryTabsKt {
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(368579021, false)
      { composer: Composer, _rc: Int ->
    if ((_rc and 0b1011) != 0b10 || !composer.skipping) {
      // The trace key given here is the same one passed to composableLambdaInstance for this
      // lambda.
      if (isTraceInProgress()) {
        traceEventStart(368579021, _rc, -1,
            "pl.pritalia.ui.profile.transactions.ui.ComposableSingletons\$SecondaryTabsKt.lambda-1.<anonymous> (SecondaryTabs.kt:29)")
      }
      HorizontalDivider(
          color = MaterialTheme.colorScheme.inverseSurface,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(1492009565,
      false) { composer: Composer, _rc: Int ->
    if ((_rc and 0b1011) != 0b10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1492009565, _rc, -1,
            "pl.pritalia.ui.profile.transactions.ui.ComposableSingletons\$SecondaryTabsKt.lambda-2.<anonymous> (SecondaryTabs.kt:60)")
      }
      // Sample input has two tabs without counters, and index 0 is selected. The selection handler
      // is empty, so tapping a tab leaves the first tab selected. Unlike the PrimaryTabs sample,
      // no pager state is passed.
      SecondaryTabs(
          tabs = listOf(
              Tab(R.string.fragment_profile_transactions_published_active),
              Tab(R.string.fragment_profile_transactions_published_inactive),
          ),
          selectedTabIndex = 0,
          onTabSelected = { },
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
