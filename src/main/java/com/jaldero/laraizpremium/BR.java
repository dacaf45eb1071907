package com.jaldero.laraizpremium;

/**
 * DataBinder mapping info from layout files.
 */
@SuppressWarnings({"WeakerAccess", "deprecation", "RedundantSuppression", "TypeParameterExtendsFinalClass"})
public class BR {
  // Id 0 stands for all bindable properties when notifying a change.
  public static final int _all = 0;
}
