package pl.pritalia.ui.profile.transactions.ui

import androidx.annotation.StringRes

/**
 * title holds a string resource id, resolved with stringResource when rendered.
 */
data class Tab(
    @StringRes
    val title: Int,
    val counter: TabCounter? = null,
)
