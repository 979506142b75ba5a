/*
 * Holds one shared composable lambda, built once with composableLambdaInstance and then reused,
 * that is used as a lazy grid item showing a loading state. It draws a full-width row with 10dp
 * vertical padding and a centred 20dp circular progress indicator in the theme's primary colour.
 * The body runs only when the composer cannot skip it, and trace start and end calls bracket the
 * drawing while a trace is in progress.
 */
package pl.pritalia.ui.profile.transactions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas of PaginatedGrid, created once and shared.
public object ComposableSingletonsPaginatedGridKt {
  // Loading indicator row shown as a grid item.
  internal val `lambda-1`: Function3<LazyGridItemScope, Composer, Int, Unit> =
      composableLambdaInstance(774793541, false) { _: LazyGridItemScope, composer: Composer, _rc: Int ->
    if ((_rc and 0x51) != 16 || !composer.skipping) {
      // The start and end trace calls each check isTraceInProgress, so every start made here is
      // paired with an end in the same pass.
      if (isTraceInProgress()) {
        traceEventStart(
            774793541,
            _rc,
            -1,
            "pl.pritalia.ui.profile.transactions.ui.ComposableSingletons\$PaginatedGridKt.lambda-1.<anonymous> (PaginatedGrid.kt:84)")
      }
      Row(
          modifier = Modifier
              .fillMaxWidth()
              .padding(vertical = 10.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top,
      ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // The row and indicator were emitted before and nothing has changed, so the composer skips
      // this group and keeps them.
      composer.skipToGroupEnd()
    }
  } as Function3<LazyGridItemScope, Composer, Int, Unit>
}
