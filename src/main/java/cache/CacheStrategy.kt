package cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The two Glide disk-cache strategies the image loaders choose between: ALL keeps the source and
 * the transformed image, DEFAULT is Glide's own default (AUTOMATIC).
 */
object CacheStrategy {
    val ALL: DiskCacheStrategy = DiskCacheStrategy.ALL
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
