/*
 * Assisted-injection factory through which Dagger builds a MainViewModel from an Application.
 */
package pl.pritalia.activity.main

import android.app.Application

import dagger.assisted.AssistedFactory

@AssistedFactory
interface MainViewModelFactory {

    fun create(application: Application): MainViewModel
}
