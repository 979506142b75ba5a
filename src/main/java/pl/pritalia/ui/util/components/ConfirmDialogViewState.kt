package pl.pritalia.ui.util.components

/**
 * Both click handlers are required even when dismissBtnRes is null.
 */
data class ConfirmDialogViewState(
    val title: String? = null,
    val textAlignment: TextPosition = TextPosition.Center,
    val messageRes: Int,
    val confirmBtnRes: Int,
    val dismissBtnRes: Int? = null,
    val onConfirmClicked: () -> Unit,
    val onDismissClicked: () -> Unit
)
