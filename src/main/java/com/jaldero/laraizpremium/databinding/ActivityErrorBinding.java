/*
 * Binds the activity_error layout, whose root is a RelativeLayout, to three typed fields through
 * the same inflate-then-bind path as the other bindings; bind looks up two child views by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldero.laraizpremium.R;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final TextView tvMessage;

  private ActivityErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gif,
      @NonNull RelativeLayout rlError, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.gif = gif;
    this.rlError = rlError;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      // rlError is not looked up: it is the root view itself, cast to RelativeLayout, so rlError
      // and getRoot() return the same object.
      RelativeLayout rlError = (RelativeLayout) rootView;

      id = R.id.tv_Message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast a second time here; the first cast already throws ClassCastException for
      // a non-RelativeLayout root, before tv_Message is searched.
      return new ActivityErrorBinding((RelativeLayout) rootView, gif, rlError, tvMessage);
    }
    // Only gif and tv_Message can end up here, since id is set just for those two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
