/*
 * Thrown when a server message of an unlisted type carries an error.
 */
package velrato.android.features.ai_workout_generator.domain

class ValidationException(message: String) : Exception(message)
