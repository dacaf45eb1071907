/*
 * Supplies the Android print framework with a PDF that already exists on disk: the layout job
 * reports a document with an unknown page count, and the write job streams the file into the
 * destination descriptor. The file's path is read from shared preferences. PdfDocumentAdapter only
 * overrides two factory methods that return these job objects. The cancellation signal, callback,
 * context and destination the jobs use are fields inherited from LayoutJob and WriteJob, and each
 * job checks cancellation before answering through its callback.
 */
package com.jaldero.laraizpremium.Utils.PDF;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends ThreadedPrintDocumentAdapter {
  public PdfDocumentAdapter(Context ctxt) {
    super(ctxt);
  }

  /**
   * Factory overrides: each builds a fresh job from exactly the arguments it is handed and keeps
   * no reference to it.
   */
  @Override
  LayoutJob buildLayoutJob(PrintAttributes oldAttributes,
                           PrintAttributes newAttributes,
                           CancellationSignal cancellationSignal,
                           LayoutResultCallback callback,
                           Bundle metadata) {
    return(new PdfLayoutJob(oldAttributes, newAttributes, cancellationSignal,
            callback, metadata));
  }

  @Override
  WriteJob buildWriteJob(PageRange[] range,
                         ParcelFileDescriptor destination,
                         CancellationSignal cancellationSignal,
                         WriteResultCallback callback,
                         Context contexto) {
    return(new PdfWriteJob(range, destination, cancellationSignal,
            callback, contexto));
  }

  private static class PdfLayoutJob extends LayoutJob {
    PdfLayoutJob(PrintAttributes oldAttributes,
                 PrintAttributes newAttributes,
                 CancellationSignal cancellationSignal,
                 LayoutResultCallback callback,
                 Bundle metadata) {
      super(oldAttributes, newAttributes, cancellationSignal,
              callback, metadata);
    }

    @Override
    public void run() {
      PrintDocumentInfo info;

      // A cancelled layout reports only onLayoutCancelled and builds no document info.
      if (cancellationSignal.isCanceled()) {
        callback.onLayoutCancelled();
      } else {
        // Real apps shouldn't hard-code document names
        PrintDocumentInfo.Builder builder =
                new PrintDocumentInfo.Builder("CHANGE ME PLEASE");
        // The page count is left unknown because the PDF is copied as is and never parsed here.
        info =
                builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                        .build();

        // See if printable content differs from previously created file
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
      }
    }
  }

  // Copies the PDF file stored in preferences to the print destination
  private static class PdfWriteJob extends WriteJob {
    PdfWriteJob(PageRange[] range,
                ParcelFileDescriptor destination,
                CancellationSignal cancellationSignal,
                WriteResultCallback callback,
                Context contexto) {
      super(range, destination, cancellationSignal, callback, contexto);
    }

    @Override
    public void run() {
      InputStream      in=null;
      OutputStream     out=null;

      try {
        // The path comes from the key fileEir in the YardAppPreference preferences, so the file's
        // path must be stored there before printing starts; a missing or unreadable file makes the
        // FileInputStream constructor throw into the catch block.
        SharedPreferences pref= ctxt.getSharedPreferences("YardAppPreference",Context.MODE_PRIVATE);
        File pdfFile=new File(pref.getString("fileEir","")) ;

        in=new FileInputStream(pdfFile.getAbsolutePath());

        out=new FileOutputStream(destination.getFileDescriptor());

        // Copies in 16384-byte chunks: a 40000-byte file takes reads of 16384, 16384 and 7232
        // bytes, then a read of -1 ends the loop.
        byte[] buffer=new byte[16384]; // nice buffer size to use
        int bytesRead;

        // Cancellation is checked before each write, so a cancel stops the copy after the current
        // chunk and leaves partial output in the destination.
        while ((bytesRead=in.read(buffer)) >= 0 &&
                !cancellationSignal.isCanceled()) {
          out.write(buffer, 0, bytesRead);
        }

        // The signal is checked again because the loop ends either at end of file or on cancel,
        // and only this check tells the two apart.
        if (cancellationSignal.isCanceled()) {
          callback.onWriteCancelled();
        }
        else {
          // Reports all pages regardless of the ranges requested, since the whole file is copied.
          callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
        }
      }
      catch (Exception e) {
        // getMessage() can return null, and it is passed to the callback as is; the failure is
        // reported before it is logged.
        callback.onWriteFailed(e.getMessage());
        Log.e(getClass().getSimpleName(), "Exception printing PDF", e);
      }
      finally {
        // Runs on success, cancel and failure alike; in is closed before out within the same try.
        try {
          if (in != null) {
            in.close();
          }
          if (out != null) {
            out.close();
          }
        }
        catch (IOException e) {
          Log.e(getClass().getSimpleName(),
                  "Exception cleaning up from printing PDF", e);
        }
      }
    }
  }
}
