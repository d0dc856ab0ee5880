package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model

import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel

/** The intake is kept as the client's medical info answers: its model is the medical info model. */
typealias IntakeModel = MedicalInfoModel
