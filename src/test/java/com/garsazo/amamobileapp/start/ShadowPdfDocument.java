/*
 * Replaces PdfDocument's methods so Robolectric tests can write PDFs. startPage hands out a Page
 * whose canvas draws on a white bitmap the size of the page and records every text drawn.
 * finishPage files that bitmap with its PageInfo. writeTo emits a PDF 1.4 file in which each page
 * is one full-page RGB image. Calls must come as startPage then finishPage for each page, since
 * finishPage takes whichever bitmap startPage made last. The recorded texts build up over all
 * pages and are copied into the static writtenTexts at each writeTo, where tests read them.
 */
package com.garsazo.amamobileapp.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the device's PDF writer (android.graphics.pdf.PdfDocument), which Robolectric's
 * native runtime has not got: each page is drawn on a bitmap of the page's size, and the document
 * is written as a PDF whose pages show those bitmaps (src/test/resources/robolectric.properties installs it).
 * The texts drawn on the pages are kept, as a device's PDF keeps them as text: {@link #writtenTexts}.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * PageInfos of the finished pages, in the order finished; getPages returns this list itself.
     */
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    private final List<Bitmap> pages = new ArrayList<>();
    /**
     * Bitmap of the page started last; finishPage files it, so each finishPage must follow its own
     * startPage.
     */
    private Bitmap current;
    /**
     * Texts from every page of this document in drawing order; writeTo copies them into
     * writtenTexts.
     */
    private final List<String> texts = new ArrayList<>();
    /** The texts drawn on the pages of the document written last, in the order drawn. */
    public static List<String> writtenTexts = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // ARGB_8888 gives 8 bits per colour channel, which is what writeTo's byte shifts expect.
        current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // writeTo drops alpha, so the new bitmap's transparent, all-zero pixels would come out
        // black; white makes undrawn areas look like paper.
        current.eraseColor(Color.WHITE);
        // The Page is built by reflection around a TextCanvas on the bitmap, so drawing on
        // page.getCanvas() lands in the bitmap and its texts are recorded.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new TextCanvas(current)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    /** A page's canvas that notes each text drawn on it (a text layout draws its lines as texts or text runs). */
    private final class TextCanvas extends Canvas {
        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * Each override records only the drawn slice and then draws as usual; e.g. "Total: 25.25"
         * with start 7 and end 12 records "25.25".
         */
        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            texts.add(text.subSequence(start, end).toString());
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            texts.add(text.substring(start, end));
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            texts.add(new String(text, index, count));
            super.drawText(text, index, count, x, y, paint);
        }

        /**
         * Only start to end is recorded; the context range affects glyph shaping only and is not
         * recorded.
         */
        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            texts.add(text.subSequence(start, end).toString());
            super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            texts.add(new String(text, index, count));
            super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
        }
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The bitmap is filed without a copy, so drawing on it after this still changes what
        // writeTo writes.
        infos.add(page.getInfo());
        pages.add(current);
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // Returns the live list, so later finishPage calls show up in it.
        return infos;
    }

    @Implementation
    protected void close() {
    }

    /** Objects: 1 catalog, 2 page tree, then for page i its page (3i+3), content (3i+4) and image (3i+5). */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Replaced by a copy, so texts drawn after this write do not change what a test has
        // already read.
        writtenTexts = new ArrayList<>(texts);
        // Written to memory first so that pdf.size() gives each object's byte offset for the xref
        // table.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Page i's page object is number 3i+3; with two pages, Kids reads "3 0 R 6 0 R ". With no
        // pages it is empty and Count is 0.
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 * i + 3).append(" 0 R ");
        }
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        // Object numbers follow call order, so the catalog must be written first (1) and the page
        // tree second (2) to match the references.
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null);
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth(), h = page.getHeight();
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (3 * i + 5) + " 0 R >> >> /Contents " + (3 * i + 4) + " 0 R >>", null);
            // The content stream scales the image's unit square to w by h at the origin, filling
            // the MediaBox.
            byte[] draw = ("q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q").getBytes(StandardCharsets.US_ASCII);
            object(pdf, offsets, "<< /Length " + draw.length + " >>", draw);
            int[] pixels = new int[w];
            byte[] row = new byte[3 * w];
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            // Closing the deflater before rgb.size() is read below finishes the compressed stream,
            // so /Length counts all of it.
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
                // Rows go from top to bottom, the order in which a PDF image lists its samples.
                for (int y = 0; y < h; y++) {
                    page.getPixels(pixels, 0, w, 0, y, w, 1);
                    for (int x = 0; x < w; x++) {
                        // Only red, green and blue are kept; each byte cast keeps the low 8 bits
                        // of its shift, so 0xFF336699 gives 0x33, 0x66, 0x99.
                        row[3 * x] = (byte) (pixels[x] >> 16);
                        row[3 * x + 1] = (byte) (pixels[x] >> 8);
                        row[3 * x + 2] = (byte) pixels[x];
                    }
                    deflate.write(row);
                }
            }
            object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /DeviceRGB"
                    + " /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>", rgb.toByteArray());
        }
        // startxref must give the byte offset of the xref keyword, taken before the table is
        // written.
        int xref = pdf.size();
        // Entry 0 is the free-list head, so /Size is the object count plus one: one page makes 5
        // objects and /Size 6. Every entry, this one included, is exactly 20 bytes.
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
        pdf.writeTo(out);
    }

    /**
     * Numbers each object by its position: the offset is added before numbering, so the first
     * object is 1. A null stream writes the dictionary only; otherwise the dictionary's /Length
     * must equal the stream's byte count.
     */
    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream) throws IOException {
        offsets.add(pdf.size());
        pdf.write((offsets.size() + " 0 obj\n" + dictionary + "\n").getBytes(StandardCharsets.US_ASCII));
        if (stream != null) {
            pdf.write("stream\n".getBytes(StandardCharsets.US_ASCII));
            pdf.write(stream);
            pdf.write("\nendstream\n".getBytes(StandardCharsets.US_ASCII));
        }
        pdf.write("endobj\n".getBytes(StandardCharsets.US_ASCII));
    }
}
