package pl.pritalia.activity.basket
