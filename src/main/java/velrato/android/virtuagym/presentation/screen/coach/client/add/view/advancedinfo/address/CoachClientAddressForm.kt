/*
 * Builds a client address form with street, extra street, zipcode and city text fields and a
 * country spinner, and acts as the view of an injected ClientAddressPresenter. Construction
 * injects the presenter, limits each text field and registers this form as the presenter's view.
 * It then takes the device's available locales and keeps those whose country code is listed in a
 * string array resource. The spinner shows distinct sorted display names, and a locale list in the
 * same order turns a spinner position back into a country code. The primary club's country, when
 * found, is preselected.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetCoachClientAddressFormBinding
import java.util.HashSet
import java.util.Locale
import javax.inject.Inject

class CoachClientAddressForm(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ClientAddressPresenter.View {

    /**
     * Inflates with attachToParent true, so the first access, which happens in init, adds the
     * form's children to this layout.
     */
    private val binding: WidgetCoachClientAddressFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCoachClientAddressFormBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Inject
    lateinit var presenter: ClientAddressPresenter

    override var streetName: String
        get() = binding.streetName.text.toString()
        set(streetName) {
            // Hint animation is turned off around setText so the floating hint moves into place
            // without animating; the other text setters follow the same pattern.
            binding.streetNameLayout.setHintAnimationEnabled(false)
            binding.streetName.setText(streetName)
            binding.streetNameLayout.setHintAnimationEnabled(true)
        }

    override var streetExtra: String
        get() = binding.streetExtra.text.toString()
        set(streetExtra) {
            binding.streetExtraLayout.setHintAnimationEnabled(false)
            binding.streetExtra.setText(streetExtra)
            binding.streetExtraLayout.setHintAnimationEnabled(true)
        }

    override var zipcode: String
        get() = binding.zipcode.text.toString()
        set(zip) {
            binding.zipcodeLayout.setHintAnimationEnabled(false)
            binding.zipcode.setText(zip)
            binding.zipcodeLayout.setHintAnimationEnabled(true)
        }

    override var city: String
        get() = binding.city.text.toString()
        set(cityName) {
            binding.cityLayout.setHintAnimationEnabled(false)
            binding.city.setText(cityName)
            binding.cityLayout.setHintAnimationEnabled(true)
        }

    override var selectedCountryIndex: Int
        get() = binding.countries.selectedItemPosition
        set(countryIndex) {
            binding.countries.setSelection(countryIndex)
        }

    override fun setCountries(countryList: List<String>) {
        ArrayAdapter(context, android.R.layout.simple_spinner_item, countryList).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.countries.adapter = this
        }
    }

    /**
     * Reads the spinner position and indexes the deduplicated locale list. For example, names
     * [France, Germany] and position 1 give the locale displayed as Germany, whose code is DE.
     */
    override val selectedCountryCode: String
        get() = presenter.supportedCountryLocalesList[presenter.view.selectedCountryIndex].country

    fun setCountry(countryCode: String) {
        // Compares codes in lowercase under the English locale, so de matches DE. An unknown code
        // leaves the current selection unchanged.
        val countryIndex = presenter.supportedCountryLocalesList.indexOfFirst { it.country.lowercase(Locale.ENGLISH) == countryCode.lowercase(Locale.ENGLISH) }
        if (countryIndex != -1) {
            presenter.view.selectedCountryIndex = countryIndex
        }
    }

    init {
        Injector.createComponent(this).inject(this)

        val inputFilterType = InputFilterType.NO_EMOJI

        // Each text field filters input by the NO_EMOJI filter type and stops at 255 characters.
        binding.streetName.filters = arrayOf(CustomInputFilter(inputFilterType), InputFilter.LengthFilter(255))
        binding.streetExtra.filters = arrayOf(CustomInputFilter(inputFilterType), InputFilter.LengthFilter(255))
        binding.zipcode.filters = arrayOf(CustomInputFilter(inputFilterType), InputFilter.LengthFilter(255))
        binding.city.filters = arrayOf(CustomInputFilter(inputFilterType), InputFilter.LengthFilter(255))

        // Must come before the presenter.view calls below, which go through this reference.
        presenter.view = this

        val localizedCountries = presenter.resourceRetriever.getStringArray(R.array.supported_countries)
        val allLocales = Locale.getAvailableLocales()
        val clubCountryCode = VelratoAppBase.getSettings().getString("primary_club.country_code")

        presenter.supportedCountryLocales = ArrayList()

        // Several locales can share one country code across languages, so more than one locale may
        // be kept for a country. For the club, the last matching locale in iteration order wins.
        allLocales.forEach { locale ->
            val countryCode = locale.country

            if (localizedCountries.contains(countryCode)) {
                presenter.supportedCountryLocales.add(locale)
            }
            if (countryCode == clubCountryCode) {
                presenter.clubLocale = locale
            }
        }

        presenter.supportedCountryNames = presenter.supportedCountryLocales.map { locale -> locale.displayCountry }.distinct().sorted()
        presenter.supportedCountryLocalesList = presenter.supportedCountryLocales

        // The country display names are not unique, so there may be duplications.
        val addedElements = HashSet<String>()
        val uniquePairs = ArrayList<Locale>()

        presenter.supportedCountryLocales.forEach { p ->
            val displayCountry = p.displayCountry
            if (addedElements.add(displayCountry)) {
                uniquePairs.add(p)
            }
        }

        // Keeping the first locale per display name and sorting by that name gives the same order
        // and length as supportedCountryNames, which selectedCountryCode relies on.
        presenter.supportedCountryLocalesList = uniquePairs.sortedBy { it.displayCountry }

        presenter.view.setCountries(presenter.supportedCountryNames)
        // Null if no available locale has the primary club's country code; then no country is
        // selected.
        val clubLocale = presenter.clubLocale
        val clubCountryName = clubLocale?.displayCountry
        // Looks up the position in the displayed name list, so the club country is preselected
        // only when its display name appears there.
        val index = clubCountryName?.let { presenter.supportedCountryNames.indexOf(it) } ?: -1

        if (index != -1) {
            presenter.view.selectedCountryIndex = index
        }
    }
}
