/*
 * A (String) -> Unit callback that ignores its argument and does nothing.
 */
package pl.pritalia.ui.profile.profileDetails.ui.children

internal object ChildrenParentContentLambda : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
