/*
 * Keeps downloaded EPG bitmaps in an in-memory LRU cache keyed by URL, sized in bytes, and fetches
 * missing ones through Glide with disk caching turned off. A caller asks loadBitmap for an image
 * and gets the bitmap or null. On a miss, a pending entry is recorded so repeated draws don't
 * start duplicate loads. When a load finishes, ImageTarget stores the bitmap and asks the view to
 * refresh, so the next draw finds it in the cache.
 */
package com.bradatra.android.mamo.ui.epg

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.util.ArrayMap
import android.support.v4.util.LruCache
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions

class EpgImageCache(val view: EpgView) {

    /**
     * Holds an entry from the moment a load starts until it is delivered or cleared; later misses
     * for the same URL are skipped while it is present.
     */
    val pendingRequests: MutableMap<String, Target<Bitmap>> = ArrayMap<String, Target<Bitmap>>()

    val bitmapCache: LruCache<String, Bitmap>

    init {
        val activityManager = view.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = activityManager.memoryClass
        // For example, a memory class of 64 gives 67108864 bytes, so the cache limit is 4 MiB.
        val cacheSize = memoryClass * 1024 * 1024
        // The cache may hold up to a sixteenth of the app's memory class, in bytes
        bitmapCache = BitmapMemoryCache(cacheSize / 16)
    }

    /**
     * Returns a bitmap if available in memory, otherwise it issues a load request
     * unless one is already pending, and returns null.
     */
    fun loadBitmap(imageURL: String, imageWidth: Int, imageHeight: Int): Bitmap? {
        val cachedBitmap = bitmapCache.get(imageURL)

        if (cachedBitmap != null) {
            return cachedBitmap
        } else if (!pendingRequests.containsKey(imageURL)) {
            val target = ImageTarget(imageURL, imageWidth, imageHeight)
            pendingRequests[imageURL] = target
            Glide.with(view.context)
                    .asBitmap()
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .load(imageURL)
                    .into(target)
        }
        // Null covers both a freshly started load and one already in flight; the caller learns of
        // arrival through view.refresh().
        return null
    }

    fun clearPendingRequests() = pendingRequests.clear()

    fun clearBitmapCache() = bitmapCache.evictAll()

    private inner class ImageTarget(private val imageURL: String, width: Int, height: Int)
        : SimpleTarget<Bitmap>(width, height) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmapCache.put(imageURL, resource)
            // The bitmap is already cached here, so a loadBitmap call triggered by the refresh
            // returns it instead of issuing another request.
            view.refresh()
            pendingRequests.remove(imageURL)
        }

        override fun onLoadCleared(drawable: Drawable?) {
            super.onLoadCleared(drawable)
            // Dropping the entry on clear lets a later loadBitmap request this URL again.
            pendingRequests.remove(imageURL)
        }

    }

    private class BitmapMemoryCache(sizeInBytes: Int) : LruCache<String, Bitmap>(sizeInBytes) {

        /**
         * Measuring entries by byteCount makes the LruCache limit a byte budget rather than an
         * entry count.
         */
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount

    }

}
