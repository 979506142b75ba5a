/*
 * Hosts the product-creation screen and turns the view model's navigation actions into activity
 * launches. A coroutine started in composition collects navAction and opens the category picker,
 * the system picker for several images, or the promoting screen for a new product. Picker results
 * come back through the two registered launchers and are handed to onCategorySelected and
 * onImagesPicked, so the activity keeps no product data itself.
 */
package pl.pritalia.ui.product.create

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity
import pl.pritalia.activity.pickCategory.PickCategoryActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.ui.product.create.CreateProductViewModel.NavAction
import pl.pritalia.ui.product.create.ui.CreateProductScreen
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.util.extension.createFileFromUri

@AndroidEntryPoint
class CreateProductActivity : Hilt_CreateProductActivity() {
    /**
     * The same instance the screen's hiltViewModel() gets, as both are scoped to this activity.
     */
    private val viewModel by viewModels<CreateProductViewModel>()

    /**
     * A cancelled pick leaves the current category unchanged.
     */
    private val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val category = result.data?.getSerializableExtra(Extras.OBJECT) as? CategoryItem
        // Both checks are needed, so an OK result with no CategoryItem extra, or an extra of
        // another type, is ignored just like a cancel.
        if (result.resultCode == Activity.RESULT_OK && category != null) {
            // requireNotNull throws if the picked category has no id.
            viewModel.onCategorySelected(requireNotNull(category.id).toInt())
        }
    }

    /**
     * The picked images are copied to files, which are uploaded once the product is created.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        viewModel.onImagesPicked(uris.map { Uri.fromFile(createFileFromUri(it, FILE_PREFIX, FILE_EXTENSION)) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                // Keyed on Unit, the collector starts once when this content enters composition
                // and is cancelled when it leaves, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.navAction.collect { navAction ->
                        when (navAction) {
                            NavAction.NavigatePickCategory ->
                                categoryLauncher.launch(Intent(this@CreateProductActivity, PickCategoryActivity::class.java))

                            // The MIME filter limits the picker to images; a cancelled pick still
                            // calls onImagesPicked with an empty list.
                            NavAction.NavigatePickImages -> imageLauncher.launch(arrayOf("image/*"))

                            is NavAction.NavigatePromotingScreen -> startActivity(
                                OfferPromotingActivity.createIntent(
                                    context = this@CreateProductActivity,
                                    productId = navAction.productId,
                                    isPublishedExtra = false
                                )
                            )
                        }
                    }
                }
                // The back arrow goes through the back dispatcher, so any registered back
                // callbacks run before the activity finishes.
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

    /**
     * Name parts for the file made from each picked image.
     */
    private companion object {
        const val FILE_PREFIX = "temp_img_"
        const val FILE_EXTENSION = ".png"
    }
}
