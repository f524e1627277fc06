/*
 * Supplies Coil's cache factories: a memory cache sized from the device's memory class, or a disk
 * cache in the app cache directory that is shared by the whole process. Each branch casts owner to
 * the type its kind expects, so a kind that does not match its owner throws ClassCastException.
 * Nothing is stored on this object; the disk cache lives in the SingletonDiskCache holder.
 */
package app.image.cache

import android.app.ActivityManager
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.disk.DiskCache
import coil.memory.EmptyStrongMemoryCache
import coil.memory.MemoryCache
import coil.memory.RealMemoryCache
import coil.memory.RealStrongMemoryCache
import coil.memory.RealWeakMemoryCache
import coil.memory.StrongMemoryCache
import coil.util.SingletonDiskCache
import kotlin.io.a
import okio.Path

// Kind 0 builds the memory cache, kind 1 the shared disk cache; any other kind reads the painter's current request.
class CoilCacheProvider(val owner: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val b = owner as ImageLoader.Builder
                val context = b.a
                val builder = MemoryCache.Builder()
                // 256 MB is the fallback memory class used when the ActivityManager lookup below
                // throws.
                var memClass = 256
                // The cache share is 15% of the memory class on low-RAM devices and 20% otherwise,
                // and it falls back to 20% if the service lookup fails (the !! turns a null
                // service into an exception).
                builder.a = try {
                    val am = ContextCompat.g(context, ActivityManager::class.java)!!
                    val isLow = am.isLowRamDevice
                    if (isLow) 0.15 else 0.2
                } catch (e: Exception) {
                    0.2
                }
                // With b set to true, the next check takes the sized branch.
                builder.b = true
                val weak = RealWeakMemoryCache()
                val strong: StrongMemoryCache = if (builder.b) {
                    val sizePct = builder.a
                    val maxSize = if (sizePct > 0.0) {
                        val mb = try {
                            val am = ContextCompat.g(context, ActivityManager::class.java)!!
                            // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                            val large = (context.getApplicationInfo().flags and 1048576) != 0
                            memClass = if (large) am.largeMemoryClass else am.memoryClass
                            memClass
                        } catch (e: Exception) { memClass }
                        (sizePct * mb * 1024.0 * 1024.0).toInt()
                    } else 0
                    // A size of zero yields a strong cache that holds nothing, so entries survive
                    // only through the weak cache.
                    if (maxSize > 0) RealStrongMemoryCache(maxSize, weak) else EmptyStrongMemoryCache(weak)
                } else EmptyStrongMemoryCache(weak)
                return RealMemoryCache(strong, weak)
            }
            1 -> {
                val b = owner as ImageLoader.Builder
                // The check and the store both run under the lock, so concurrent first calls build
                // a single disk cache and later calls return the stored one.
                synchronized(SingletonDiskCache) {
                    val existing = SingletonDiskCache.b
                    if (existing != null) return existing
                    val context = b.a
                    val builder = DiskCache.Builder()
                    // A missing cache directory throws rather than building a cache with no
                    // location.
                    val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                    cacheDir.mkdirs()
                    builder.a = Path.b.b(cacheDir.a())
                    val created = builder.a()
                    SingletonDiskCache.b = created
                    return created
                }
            }
            else -> {
                val p = owner as AsyncImagePainter
                return p.s.value
            }
        }
    }
}
