/*
 * Binds the exit dialog layout: a ConstraintLayout root with two buttons, two guidelines, an
 * image, three drawee image slots, a suggestions container and two text views. All eleven child
 * views are required. bind() looks them up in a fixed order and throws on the first one it cannot
 * find, so a binding only exists when every view is present.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovan.appcore.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view binding for a layout file {@code exit_view.xml}.
 */
public final class ExitViewBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Button for {@code btnCancel}.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * A Button for {@code btnExit}.
   */
  @NonNull
  public final Button btnExit;

  /**
   * A Guideline for {@code guideline}.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A Guideline for {@code guideline2}.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * An ImageView for {@code imageView}.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * A SimpleDraweeView for {@code imgAppAd1}.
   */
  @NonNull
  public final SimpleDraweeView imgAppAd1;

  /**
   * A SimpleDraweeView for {@code imgAppAd2}.
   */
  @NonNull
  public final SimpleDraweeView imgAppAd2;

  /**
   * A SimpleDraweeView for {@code imgAppAd3}.
   */
  @NonNull
  public final SimpleDraweeView imgAppAd3;

  /**
   * A LinearLayout for {@code suggestions}.
   */
  @NonNull
  public final LinearLayout suggestions;

  /**
   * A TextView for {@code title}.
   */
  @NonNull
  public final TextView title;

  /**
   * A TextView for {@code txtSuggestion}.
   */
  @NonNull
  public final TextView txtSuggestion;

  /**
   * Called only from bind(), after every one of the eleven lookups has returned non-null.
   */
  private ExitViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnExit, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView imageView, @NonNull SimpleDraweeView imgAppAd1,
      @NonNull SimpleDraweeView imgAppAd2, @NonNull SimpleDraweeView imgAppAd3,
      @NonNull LinearLayout suggestions, @NonNull TextView title,
      @NonNull TextView txtSuggestion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.imgAppAd1 = imgAppAd1;
    this.imgAppAd2 = imgAppAd2;
    this.imgAppAd3 = imgAppAd3;
    this.suggestions = suggestions;
    this.title = title;
    this.txtSuggestion = txtSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so any parent only provides layout params.
    // When attachToParent is true, addView attaches the root and fails if parent is null.
    View root = inflater.inflate(R.layout.exit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitViewBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order btn_cancel, btn_exit, guideline, guideline2, imageView,
    // imgAppAd1, imgAppAd2, imgAppAd3, suggestions, title, txt_suggestion. For example, if only
    // imgAppAd2 is missing, the first six lookups succeed, id is left at R.id.imgAppAd2, and the
    // exception names that view. Views later in the order are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // The two Guideline views are checked like any other, so removing either from the layout
      // makes bind() throw even though they only position other views.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgAppAd1;
      SimpleDraweeView imgAppAd1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAppAd1 == null) {
        break missingId;
      }

      id = R.id.imgAppAd2;
      SimpleDraweeView imgAppAd2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAppAd2 == null) {
        break missingId;
      }

      id = R.id.imgAppAd3;
      SimpleDraweeView imgAppAd3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAppAd3 == null) {
        break missingId;
      }

      id = R.id.suggestions;
      LinearLayout suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_suggestion;
      TextView txtSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestion == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ExitViewBinding((ConstraintLayout) rootView, btnCancel, btnExit, guideline,
          guideline2, imageView, imgAppAd1, imgAppAd2, imgAppAd3, suggestions, title,
          txtSuggestion);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
