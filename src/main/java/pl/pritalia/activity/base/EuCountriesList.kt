/*
 * Builds the list of country display names offered by this provider, resolving each string
 * resource through the Application on every call. Each call returns a new ArrayList exposed as a
 * List<String>. The instance holds no state between calls, so every result reflects the resources
 * as they resolve at that moment, including the current locale.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class EuCountriesList(private val application: Application) : () -> List<String> {

    override operator fun invoke(): List<String> {
        val countries = ArrayList<String>()

        // Poland is added first, ahead of the rest, so it always sits at index 0. The following
        // entries, Austria through Sweden, run alphabetically by their English resource names.
        countries.add(application.getString(R.string.eu_country_poland))
        countries.add(application.getString(R.string.eu_country_austria))
        countries.add(application.getString(R.string.eu_country_belgium))
        countries.add(application.getString(R.string.eu_country_bulgaria))
        countries.add(application.getString(R.string.eu_country_croatia))
        countries.add(application.getString(R.string.eu_country_cyprus))
        countries.add(application.getString(R.string.eu_country_czech_republic))
        countries.add(application.getString(R.string.eu_country_denmark))
        countries.add(application.getString(R.string.eu_country_estonia))
        countries.add(application.getString(R.string.eu_country_finland))
        countries.add(application.getString(R.string.eu_country_france))
        countries.add(application.getString(R.string.eu_country_germany))
        countries.add(application.getString(R.string.eu_country_greece))
        countries.add(application.getString(R.string.eu_country_hungary))
        countries.add(application.getString(R.string.eu_country_ireland))
        countries.add(application.getString(R.string.eu_country_italy))
        countries.add(application.getString(R.string.eu_country_latvia))
        countries.add(application.getString(R.string.eu_country_lithuania))
        countries.add(application.getString(R.string.eu_country_luxembourg))
        countries.add(application.getString(R.string.eu_country_malta))
        countries.add(application.getString(R.string.eu_country_netherlands))
        countries.add(application.getString(R.string.eu_country_portugal))
        countries.add(application.getString(R.string.eu_country_romania))
        countries.add(application.getString(R.string.eu_country_slovakia))
        countries.add(application.getString(R.string.eu_country_slovenia))
        countries.add(application.getString(R.string.eu_country_spain))
        countries.add(application.getString(R.string.eu_country_sweden))
        countries.add(application.getString(R.string.eu_country_united_kingdom))

        // The list always holds 28 entries in the fixed order above, whatever the resolved strings
        // say, so any index a caller keeps stays stable across calls.
        return countries
    }
}
