package velrato.android.common.data.db

/** The base of the classes that read the stored entities of one type from the database. */
abstract class Repository<T>
