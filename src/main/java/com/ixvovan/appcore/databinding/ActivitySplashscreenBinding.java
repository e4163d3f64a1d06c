/*
 * Binds the splash screen layout's root and its three image views into one object, and fails as
 * soon as any of those views is missing.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovan.appcore.R;

/**
 * A view binding for a layout file {@code activity_splashscreen.xml}.
 */
public final class ActivitySplashscreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView for {@code imageSplash}.
   */
  @NonNull
  public final ImageView imageSplash;

  /**
   * An ImageView for {@code preloader}.
   */
  @NonNull
  public final ImageView preloader;

  /**
   * An ImageView for {@code waitingIcon}.
   */
  @NonNull
  public final ImageView waitingIcon;

  private ActivitySplashscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageSplash, @NonNull ImageView preloader, @NonNull ImageView waitingIcon) {
    this.rootView = rootView;
    this.imageSplash = imageSplash;
    this.preloader = preloader;
    this.waitingIcon = waitingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent only supplies layout params. Attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path. id always holds the
    // id just looked up, so the message names the first view not found, checked in the order
    // imageSplash, preloader, waiting_icon.
    missingId: {
      id = R.id.imageSplash;
      ImageView imageSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      id = R.id.preloader;
      ImageView preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.waiting_icon;
      ImageView waitingIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitingIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivitySplashscreenBinding((RelativeLayout) rootView, imageSplash, preloader,
          waitingIcon);
    }
    // getResourceName gives the full name in package:type/entry form, which pinpoints the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
