/*
 * Holds what the coach basic-info step needs: a view for reading four text inputs and showing
 * their errors, plus injected registerNewCoachBus, clubFeatures and userDetails. The fragment
 * reads clubFeatures and userDetails from here to build its gender list, so injection must finish
 * first.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus

import javax.inject.Inject

class RegisterCoachBasicInfoPresenter @Inject constructor() : Presenter() {

    /**
     * Set by the fragment once injection is done.
     */
    lateinit var view: View

    @Inject
    lateinit var registerNewCoachBus: RegisterNewCoachBus

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Each input has a getter for its raw text and a matching show method for its validation
     * error; the fragment implements all of them.
     */
    interface View {
        fun showFirstNameError()
        fun getFirstName(): String
        fun showInvalidPhoneError()
        fun getPhone(): String
        fun showLastNameError()
        fun getLastName(): String
        fun showBusinessNameError()
        fun getBusinessName(): String
    }

    companion object
}
