/*
 * A reusable constraint block pins a ConstraintLayout child to its parent's bottom-start corner,
 * inset 12dp from both edges.
 */
package pl.pritalia.ui.util.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ProductCardBottomStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor = scope.parent.bottom, margin = 12.dp)
        scope.start.linkTo(anchor = scope.parent.start, margin = 12.dp)
    }
}
