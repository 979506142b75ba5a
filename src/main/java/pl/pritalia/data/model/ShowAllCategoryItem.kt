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
     * Lazy, so the drawable is looked up only when icon is first read, not at construction.
     */
    val icon: Drawable? by lazy {
        ContextCompat.getDrawable(App.applicationContext(),
            R.drawable.ic_view_grid_outline)
    }

    override fun toString(): String {
        return "name = $name" +
                "\ncategory = $category" +
                "\nicon = ${icon != null}"
    }
}
