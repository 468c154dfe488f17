// Stand-in for the PDFium renderer's document: it holds the file descriptor it was opened on.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {
    public final ParcelFileDescriptor fileDescriptor;

    PdfDocument(ParcelFileDescriptor fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }
}
