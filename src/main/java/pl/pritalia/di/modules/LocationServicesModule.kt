/*
 * Dagger module that supplies the fused location client and the location settings client, both
 * built from the application context. Neither provider is scoped, so each injection point gets the
 * result of a fresh call.
 */
package pl.pritalia.di.modules

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Using the application context rather than an activity keeps the clients from holding onto a
 * screen.
 */
@Module
class LocationServicesModule {

    @Provides
    fun provideLocationServices(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    @Provides
    fun provideLocationSettingsClient(@ApplicationContext context: Context): SettingsClient =
        LocationServices.getSettingsClient(context)
}
