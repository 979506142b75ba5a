package pl.pritalia.ui.profile.transactions.ui

import androidx.annotation.StringRes

/**
 * name holds a string resource id, resolved with stringResource when rendered.
 */
data class Tab(
    @StringRes
    val name: Int,
    val counter: TabCounter? = null,
)
