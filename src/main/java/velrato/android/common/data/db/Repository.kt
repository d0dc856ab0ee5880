package velrato.android.common.data.db

/**
 * The base of the repositories that read entities of type [T] from the app's database; each one
 * builds its own queries and maps the rows with its own mapper.
 */
abstract class Repository<T>
