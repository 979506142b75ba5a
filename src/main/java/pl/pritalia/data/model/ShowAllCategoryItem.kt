package pl.pritalia.data.model

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import pl.pritalia.App
import pl.pritalia.R
import java.io.Serializable

data class ShowAllCategoryItem(
    val name: String?,
    val category: CategoryItem?
) : Serializable {

    /**
     * Looked up on each read, not held, so the item stays serializable (a Drawable is not).
     */
    val icon: Drawable?
        get() = ContextCompat.getDrawable(App.applicationContext(),
            R.drawable.ic_view_grid_outline)

    override fun toString(): String {
        return "name = $name" +
                "\ncategory = $category" +
                "\nicon = ${icon != null}"
    }
}
