package pl.pritalia.activity_fragment.product.recycler
