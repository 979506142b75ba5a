package pl.pritalia.ui.util.components

/**
 * Both click handlers are required even when negativeButtonText is null.
 */
data class ConfirmDialogViewState(
    val title: String? = null,
    val textAlignment: TextPosition = TextPosition.Center,
    val message: Int,
    val positiveButtonText: Int,
    val negativeButtonText: Int? = null,
    val positiveButtonClick: () -> Unit,
    val negativeButtonClick: () -> Unit
)
