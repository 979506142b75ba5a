/*
 * Holds two shared composable lambdas used with PrimaryTabs. One draws a horizontal divider in the
 * theme's onPrimaryContainer colour. The other renders PrimaryTabs with a fixed set of sample
 * tabs. Each lambda is created once through composableLambdaInstance and runs its body only when
 * the composer cannot skip it. While a trace is in progress, trace start and end calls bracket the
 * drawing.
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

// Composable lambdas of PrimaryTabs, created once and shared.
public object ComposableSingletonsPrimaryTabsKt {
  /**
   * The divider colour is read from MaterialTheme.colorScheme, so it changes with the current
   * theme.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-648450267, false)
      { composer: Composer, _rc: Int ->
    if ((_rc and 0b1011) != 0b10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-648450267, _rc, -1,
            "pl.pritalia.ui.profile.transactions.ui.ComposableSingletons\$PrimaryTabsKt.lambda-1.<anonymous> (PrimaryTabs.kt:45)")
      }
      HorizontalDivider(
          color = MaterialTheme.colorScheme.onPrimaryContainer,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1232449521, false)
      { composer: Composer, _rc: Int ->
    if ((_rc and 0b1011) != 0b10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1232449521, _rc, -1,
            "pl.pritalia.ui.profile.transactions.ui.ComposableSingletons\$PrimaryTabsKt.lambda-2.<anonymous> (PrimaryTabs.kt:105)")
      }
      // Sample input has four tabs. The first three show counters of 1, 100 and 100, and the last
      // has no counter. The second to fourth tabs share one label resource. Index 0 is selected,
      // pagerState is null and onTabSelected does nothing, so the display stays on the first tab.
      PrimaryTabs(
          tabs = listOf(
              Tab(R.string.fragment_profile_transactions_published_active,
                  TabCounter(1)),
              Tab(R.string.fragment_profile_transactions_published_inactive,
                  TabCounter(100)),
              Tab(R.string.fragment_profile_transactions_published_inactive,
                  TabCounter(100)),
              Tab(R.string.fragment_profile_transactions_published_inactive),
          ),
          selectedTabIndex = 0,
          pagerState = null,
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
