/*
 * Thrown when the server reports failure processing or parsing the workout.
 */
package velrato.android.features.ai_workout_generator.domain

class WorkoutParsingException(message: String) : Exception(message)
