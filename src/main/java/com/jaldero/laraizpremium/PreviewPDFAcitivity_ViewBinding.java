/*
 * Binds the PDF preview screen's download button, pager, content container, separator and browser
 * button to their layout views by id, searching the window's decor view unless another root is
 * given. separador is bound as a plain View, so any view type with that id is accepted, while the
 * other views must match their declared types. unbind nulls all five fields and the screen
 * reference; a second call throws IllegalStateException.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class PreviewPDFAcitivity_ViewBinding implements Unbinder {
  private PreviewPDFAcitivity target;

  public PreviewPDFAcitivity_ViewBinding(
      PreviewPDFAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPDFAcitivity_ViewBinding(PreviewPDFAcitivity target, View source) {
    this.target = target;

    target.btDescargarPDF = Utils.findRequiredViewAsType(source, R.id.bt_DescargarPDF, "field 'btDescargarPDF'", Button.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.separador = Utils.findRequiredView(source, R.id.separador, "field 'separador'");
    target.btUrlPdf = Utils.findRequiredViewAsType(source, R.id.bt_url_pdf, "field 'btUrlPdf'", Button.class);
  }

  @Override
  public void unbind() {
    PreviewPDFAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDescargarPDF = null;
    target.pdfView = null;
    target.rlContent = null;
    target.separador = null;
    target.btUrlPdf = null;
  }
}
