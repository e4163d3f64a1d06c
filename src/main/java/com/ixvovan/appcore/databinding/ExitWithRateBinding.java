/*
 * Binds the exit-with-rate dialog layout: a RelativeLayout root containing two buttons, a close
 * image button, a ConstraintLayout content area, a rate image and a text view. All six child views
 * are required, and bind() throws on the first one it cannot find.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovan.appcore.R;

/**
 * A view binding for a layout file {@code exit_with_rate.xml}.
 */
public final class ExitWithRateBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot(); the content field below is a separate
   * ConstraintLayout inside this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Button for {@code btnCancel}.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * An ImageButton for {@code btnClose}.
   */
  @NonNull
  public final ImageButton btnClose;

  /**
   * A Button for {@code btnExit}.
   */
  @NonNull
  public final Button btnExit;

  /**
   * A ConstraintLayout for {@code content}.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * An ImageView for {@code rateView}.
   */
  @NonNull
  public final ImageView rateView;

  /**
   * A TextView for {@code textView3}.
   */
  @NonNull
  public final TextView textView3;

  /**
   * Only bind() calls this constructor, once all six lookups have succeeded.
   */
  private ExitWithRateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageButton btnClose, @NonNull Button btnExit, @NonNull ConstraintLayout content,
      @NonNull ImageView rateView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnExit = btnExit;
    this.content = content;
    this.rateView = rateView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitWithRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitWithRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does so explicitly when asked; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_with_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitWithRateBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_cancel, btn_close, btn_exit, content, rate_view, textView3. For
    // example, with rate_view missing, the first four lookups succeed, id stays at R.id.rate_view,
    // and the exception names it without checking textView3.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btnClose is an ImageButton, unlike the two plain Buttons. Its id must refer to a view that
      // can be assigned to ImageButton.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rate_view;
      ImageView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching getRoot()'s return type; any
      // other root throws ClassCastException.
      return new ExitWithRateBinding((RelativeLayout) rootView, btnCancel, btnClose, btnExit,
          content, rateView, textView3);
    }
    // Reached only through a break. The resource name in package:type/entry form identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
