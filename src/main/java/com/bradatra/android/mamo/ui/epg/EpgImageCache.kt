package com.bradatra.android.mamo.ui.epg

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.i.a_2
import android.support.v4.i.g
import com.a.a.c.b.i
import com.a.a.c_2
import com.a.a.g.a.f_2
import com.a.a.g.a.h
import com.a.a.g.b.d_2
import com.a.a.g.e_2

class EpgImageCache(val view: EpgView) {

    val pendingRequests: MutableMap<String, h<Bitmap>> = a_2<String, h<Bitmap>>()

    val bitmapCache: g<String, Bitmap>

    init {
        val activityManager = view.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = activityManager.memoryClass
        // memoryClass is in megabytes, so 192 gives 201,326,592 bytes and a budget of 12,582,912.
        val cacheSize = memoryClass * 1024 * 1024
        // The cache may hold up to a sixteenth of the app's memory class, in bytes
        bitmapCache = BitmapMemoryCache(cacheSize / 16)
    }

    /**
     * Returns a bitmap if available in memory, otherwise it issues a load request
     * unless one is already pending, and returns null.
     */
    fun loadBitmap(imageURL: String, imageWidth: Int, imageHeight: Int): Bitmap? {
        val cachedBitmap = bitmapCache.a(imageURL)

        if (cachedBitmap != null) {
            return cachedBitmap
        } else if (!pendingRequests.containsKey(imageURL)) {
            val target = ImageTarget(imageURL, imageWidth, imageHeight)
            // Registered before the load is issued, so calls made while it runs return null
            // without requesting the URL again.
            pendingRequests[imageURL] = target
            c_2.b(view.context)
                    .f()
                    .a(e_2.a(i.b))
                    .a(imageURL)
                    .a(target)
        }
        return null
    }

    fun clearPendingRequests() = pendingRequests.clear()

    fun clearBitmapCache() = bitmapCache.a()

    private inner class ImageTarget(private val imageURL: String, width: Int, height: Int)
        : f_2<Bitmap>(width, height) {

        override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
            // Stored before the redraw so that a loadBitmap call made during it finds the bitmap.
            bitmapCache.a(imageURL, resource)
            view.redraw()
            pendingRequests.remove(imageURL)
        }

        override fun c(drawable: Drawable?) {
            super.c(drawable)
            // Dropping the entry lets a later loadBitmap request this URL again.
            pendingRequests.remove(imageURL)
        }

    }

    private class BitmapMemoryCache(sizeInBytes: Int) : g<String, Bitmap>(sizeInBytes) {

        /**
         * Entries are weighed by byte count, the same unit as sizeInBytes.
         */
        override fun b(key: String, value: Bitmap) = value.byteCount

    }

}
