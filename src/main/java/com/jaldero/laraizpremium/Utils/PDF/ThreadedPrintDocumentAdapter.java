/*
 * Runs the print framework's layout and write calls as Runnable jobs on one background thread.
 * onLayout and onWrite only ask the subclass to build a job from their arguments, submit it and
 * return at once, so each job has to report through its own callback. With a single thread, jobs
 * run one at a time in submission order, so a write never overlaps the layout queued before it.
 * onFinish shuts the pool down; jobs already queued still run, but later submits are rejected.
 */
package com.jaldero.laraizpremium.Utils.PDF;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Print adapter whose layout and write steps run as jobs on a background thread, so reading the
 * document never blocks the main thread. Subclasses build the jobs.
 */
public abstract class ThreadedPrintDocumentAdapter extends PrintDocumentAdapter {
    private final Context ctxt;
    /**
     * A single worker thread keeps jobs strictly in the order they were submitted.
     */
    private final ExecutorService threadPool = Executors.newFixedThreadPool(1);

    /**
     * The returned job runs after onLayout has returned, so its run method must call one of the
     * callback's finished, failed or cancelled methods itself, and should check the cancellation
     * signal.
     */
    abstract LayoutJob buildLayoutJob(PrintAttributes oldAttributes,
                                      PrintAttributes newAttributes,
                                      CancellationSignal cancellationSignal,
                                      LayoutResultCallback callback,
                                      Bundle metadata);

    /**
     * The adapter's stored context is passed in, so a write job can reach resources and files
     * without holding the adapter.
     */
    abstract WriteJob buildWriteJob(PageRange[] pages,
                                    ParcelFileDescriptor destination,
                                    CancellationSignal cancellationSignal,
                                    WriteResultCallback callback,
                                    Context ctxt);

    ThreadedPrintDocumentAdapter(Context ctxt) {
        this.ctxt = ctxt;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle extras) {
        threadPool.submit(buildLayoutJob(oldAttributes, newAttributes, cancellationSignal,
                callback, extras));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Every write job gets the same context that was given to the constructor.
        threadPool.submit(buildWriteJob(pages, destination, cancellationSignal, callback, ctxt));
    }

    @Override
    public void onFinish() {
        // shutdown lets queued jobs finish but does not wait for them to end.
        threadPool.shutdown();
        super.onFinish();
    }

    /**
     * Carries onLayout's arguments over to the worker thread, where the subclass's run method
     * reads them.
     */
    abstract static class LayoutJob implements Runnable {
        PrintAttributes oldAttributes;
        PrintAttributes newAttributes;
        CancellationSignal cancellationSignal;
        LayoutResultCallback callback;
        Bundle metadata;

        LayoutJob(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                  CancellationSignal cancellationSignal, LayoutResultCallback callback,
                  Bundle metadata) {
            this.oldAttributes = oldAttributes;
            this.newAttributes = newAttributes;
            this.cancellationSignal = cancellationSignal;
            this.callback = callback;
            this.metadata = metadata;
        }
    }

    /**
     * Carries onWrite's arguments and the context over to the worker thread for the subclass's run
     * method.
     */
    abstract static class WriteJob implements Runnable {
        PageRange[] pages;
        ParcelFileDescriptor destination;
        CancellationSignal cancellationSignal;
        WriteResultCallback callback;
        Context ctxt;

        WriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                 CancellationSignal cancellationSignal, WriteResultCallback callback,
                 Context ctxt) {
            this.pages = pages;
            this.destination = destination;
            this.cancellationSignal = cancellationSignal;
            this.callback = callback;
            this.ctxt = ctxt;
        }
    }
}
