package pl.pritalia.ui.product.create

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.ui.product.create.ui.CreateProductScreen
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class CreateProductActivity : Hilt_CreateProductActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects during super.onCreate, so it must run before setContent.
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                // The screen takes the Scaffold padding so it isn't drawn under the top bar.
                Scaffold(
                    topBar = {
                        ArrowBackTopBar(
                            title = "",
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                    content = { paddingValues ->
                        CreateProductScreen(
                            modifier = Modifier.padding(paddingValues),
                        )
                    }
                )
            }
        }
    }
}
