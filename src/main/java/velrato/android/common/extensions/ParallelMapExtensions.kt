package velrato.android.common.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

/**
 * Runs [x] for every entry of the map concurrently and blocks until all are done, like
 * forEachParallel; one throwing cancels the rest and rethrows here.
 */
fun <K, V> Map<K, V>.forEachParallelMap(x: suspend (Map.Entry<K, V>) -> Unit) {
    runBlocking {
        this@forEachParallelMap.map {
            async(Dispatchers.Default) { x(it) }
        }.awaitAll()
    }
}
