/*
 * Draws the home screen from a HomeViewState and sends every user action back as a
 * HomeViewModel.UiAction through the onUiAction callback. HomeScreen can show a login confirm
 * dialog, and it shows either a full-screen spinner while initInProgress is set or the scrolling
 * content in HomeScreenImpl. The content column stacks, in order: newest products, the first ad
 * banner, either the empty-profile banner or the assistant sections, and then the hot-offer
 * sections.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.home.HomeViewModel
import pl.pritalia.ui.product.home.HomeViewState
import pl.pritalia.ui.util.components.ConfirmDialog
import pl.pritalia.ui.util.components.ConfirmDialogViewState
import pl.pritalia.ui.util.components.TextPosition
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    viewState: HomeViewState,
    onUiAction: (HomeViewModel.UiAction) -> Unit,
) {
    AnimatedVisibility(visible = viewState.isLoading) {

    }

    // The Yes and No buttons each send their own UiAction. These callbacks do not hide the dialog;
    // it goes away only when a new state arrives with loginDialogVisible false.
    AnimatedVisibility(visible = viewState.loginDialogVisible) {
        ConfirmDialog(
            ConfirmDialogViewState(
                textAlignment = TextPosition.Start,
                messageRes = R.string.register_dialog_message,
                confirmBtnRes = R.string.yes,
                dismissBtnRes = R.string.no,
                onConfirmClicked = { onUiAction(HomeViewModel.UiAction.OnLoginDialogConfirmClicked) },
                onDismissClicked = { onUiAction(HomeViewModel.UiAction.OnLoginDialogDismissed) },
            ),
        )
    }

    // The choice between content and spinner depends only on initInProgress. isLoading does not
    // take part in it.
    if (!viewState.initInProgress) {
        HomeScreenImpl(
            modifier,
            viewState,
            onUiAction,
        )
    } else {
        FullScreenLoading()
    }
}

@Composable
internal fun HomeScreenImpl(
    modifier: Modifier = Modifier,
    state: HomeViewState,
    onUiAction: (HomeViewModel.UiAction) -> Unit,
) {
    // rememberScrollState keeps the scroll position when the screen recomposes after a state
    // update.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(Color.White),
    ) {
        NewestProducts(
            Modifier.padding(top = 12.dp),
            state,
            onUiAction,
        )

        // Only the first banner is ever shown. The isNotEmpty check stops first() from throwing on
        // an empty list, and the click sends the id and clickUrl of that same first banner.
        if (state.adBanners.isNotEmpty()) {
            AdBanner(
                Modifier.padding(start = 16.dp, end = 16.dp, top = 32.dp),
                state.adBanners.first(),
                { onUiAction(HomeViewModel.UiAction.OnBannerClicked(state.adBanners.first().id, state.adBanners.first().clickUrl)) },
            )
        }

        Spacer(Modifier.height(22.dp))

        // When sections is empty, the forEach below draws nothing, so this banner and the
        // assistant sections never show together.
        AnimatedVisibility(visible = state.sections.isEmpty()) {
            EmptyProfileBanner(
                Modifier.padding(horizontal = 16.dp),
                onUiAction,
            )
        }

        // Each section is passed in whole, and its assistantCode is also given as a separate
        // argument.
        state.sections.forEach {
            AssistantSection(
                Modifier.padding(vertical = 10.dp),
                it,
                onUiAction,
                it.assistantCode,
            )
        }

        Spacer(Modifier.height(22.dp))

        // One HotOffersSection is drawn for each entry; an empty list leaves only the spacer
        // above.
        state.hotOffers.forEach {
            HotOffersSection(
                Modifier.padding(vertical = 10.dp),
                it,
                onUiAction,
            )
        }
    }
}

@Composable
fun FullScreenLoading() {
    // The Box fills the space it is given and centres a 44 dp spinner.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(44.dp),
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    // The preview uses a default HomeViewState with a no-op handler, so taps in it do nothing.
    PritaliaTheme {
        HomeScreen(
            viewState = HomeViewState(),
            onUiAction = {},
        )
    }
}
