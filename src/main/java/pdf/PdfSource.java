/*
 * Opens a PdfDocument through PdfiumCore with a password, throwing FileNotFoundException if the
 * source cannot be found.
 */
package pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public interface PdfSource {
    PdfDocument openPdfDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException;
}
