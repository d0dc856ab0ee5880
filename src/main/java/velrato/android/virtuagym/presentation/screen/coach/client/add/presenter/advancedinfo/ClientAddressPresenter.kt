package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.Locale
import javax.inject.Inject

/**
 * Holds the countries a client's address may be in, as the address form builds them from the
 * supported country codes, and the club's own country, which the form selects first.
 */
class ClientAddressPresenter @Inject constructor() : Presenter() {

    interface View {
        var streetName: String
        var streetExtra: String
        var zipcode: String
        var city: String
        var selectedCountryIndex: Int
        val selectedCountryCode: String
        fun setCountries(countryList: List<String>)
    }

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: View

    /** Every available locale of a supported country; several may share one country. */
    var supportedCountryLocales: ArrayList<Locale> = ArrayList()

    /** One locale per country, in the order of [supportedCountryNames]. */
    var supportedCountryLocalesList: List<Locale> = emptyList()

    /** The country names the form lists, sorted. */
    var supportedCountryNames: List<String> = emptyList()

    var clubLocale: Locale? = null
}
