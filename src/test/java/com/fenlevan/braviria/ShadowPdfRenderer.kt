package com.fenlevan.braviria

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Test-only: Android's PdfRenderer draws through pdfium, native code that Robolectric 4.18.1 lacks, so the app's PDF
 * viewers could not open here. This shadow reads the document with Apache PDFBox and draws its pages with it.
 * Registered for every test in robolectric.properties.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * The real renderer is passed into each page's constructor, so the page shadow can reach this
     * shadow's document through it.
     */
    @RealObject
    private lateinit var renderer: PdfRenderer
    lateinit var document: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // The whole file is read into a byte array and parsed from those bytes.
        document = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    protected fun getPageCount() = document.numberOfPages

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, renderer), ClassParameter.from(Int::class.javaPrimitiveType, index))

    @Implementation
    protected fun close() = document.close()
}

/** A page of [ShadowPdfRenderer]'s document, in points, drawn to the bitmap's width. */
@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private lateinit var document: PDDocument
    private var index = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        document = Shadow.extract<ShadowPdfRenderer>(renderer).document
        this.index = index
    }

    @Implementation
    protected fun getWidth() = document.getPage(index).mediaBox.width.toInt()

    @Implementation
    protected fun getHeight() = document.getPage(index).mediaBox.height.toInt()

    @Implementation
    protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        // Scale is bitmap pixels per point. For example, a 612-point-wide page drawn into a
        // 1224-pixel bitmap renders at 2.0. destClip, transform and renderMode are not applied.
        val image = PDFRenderer(document).renderImage(index, destination.width.toFloat() / getWidth())
        // The page width is truncated to Int, so the image can differ from the bitmap by a pixel.
        // Only the overlap is copied, which keeps setPixels within both.
        val width = minOf(image.width, destination.width)
        val height = minOf(image.height, destination.height)
        // getRGB returns packed ARGB ints with a row stride of width, the format setPixels takes.
        destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height)
    }

    /**
     * Nothing to release here: the document belongs to the renderer and closes with it.
     */
    @Implementation
    protected fun close() {
    }
}
