/*
 * Binds the image preview screen's zoomable image view and share icon to their layout views by id,
 * searching the window's decor view unless another root is given. unbind drops the screen
 * reference and nulls both fields; calling it a second time throws IllegalStateException.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  public PreviewImageActivity_ViewBinding(
      PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target,
      View source) {
    this.target = target;

    // The view with this id must be a SubsamplingScaleImageView, or the lookup fails.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", SubsamplingScaleImageView.class);
    target.ivCompartir = Utils.findRequiredViewAsType(source, R.id.iv_compartir, "field 'ivCompartir'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivCompartir = null;
  }
}
