/*
 * Shows a PDF as a vertical list of page images. Opening a document replaces the shared
 * PdfRenderer and its file descriptor, then refreshes the adapter. The adapter reads the page
 * count from that renderer and renders each page to a bitmap when it is bound. Renderer and
 * descriptor are closed together when another document opens or the view leaves the window.
 */
package com.braviria.components.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/**
 * Shows every page of a PDF document one under the other, scaled to the view's width. Pages are
 * rendered by PdfRenderer when they scroll into view.
 */
class PDFView : RecyclerView {

    /**
     * These two are set and cleared together. close() releases the renderer before the descriptor
     * it reads from.
     */
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        layoutManager = LinearLayoutManager(context)
        adapter = PageAdapter()
    }

    /**
     * Opens the document behind a content or file uri.
     */
    fun setUri(uri: Uri) {
        // If the resolver returns no descriptor, the current document stays open.
        open(context.contentResolver.openFileDescriptor(uri, "r") ?: return)
    }

    fun fromFile(file: File) {
        open(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
    }

    private fun open(fileDescriptor: ParcelFileDescriptor) {
        // Any earlier document is released before the new renderer takes its place.
        close()
        descriptor = fileDescriptor
        renderer = PdfRenderer(fileDescriptor)
        // The page count has changed, so every page is rebound.
        adapter?.notifyDataSetChanged()
    }

    private fun close() {
        renderer?.close()
        renderer = null
        descriptor?.close()
        descriptor = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        close()
    }

    private fun renderPage(index: Int): Bitmap? {
        // Returns null while no document is open, which leaves the image empty.
        val renderer = renderer ?: return null
        renderer.openPage(index).use { page ->
            // Without a measured width yet, the page keeps its own size in points.
            val width = if (width > 0) width else page.width
            // Keeps the page's aspect ratio in integer pixels: a 595×842 pt page on a 1080 px view
            // gives 1080*842/595 = 1528.
            val height = width * page.height / page.width
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // PdfRenderer draws over the bitmap's existing content, so the bitmap is filled with
            // white first rather than left transparent.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }

    private class PageHolder(val imageView: ImageView) : ViewHolder(imageView)

    private inner class PageAdapter : Adapter<PageHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val imageView = ImageView(parent.context).apply {
                // Full width, wrapped height and adjustViewBounds together let each page take the
                // height that its bitmap's aspect ratio implies.
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return PageHolder(imageView)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.imageView.setImageBitmap(renderPage(position))
        }

        /**
         * Zero pages until a document is open.
         */
        override fun getItemCount(): Int = renderer?.pageCount ?: 0
    }
}
