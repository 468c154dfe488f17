// Stand-in for the PDFium renderer, whose native libraries are built for Android only: it opens no
// page and hands back a document over the given descriptor.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfiumCore {
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
        return new PdfDocument(fd);
    }
}
