/*
 * Binds the web page layout's LinearLayout root and its WebView, failing if the WebView is absent.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovan.appcore.R;

/**
 * A view binding for a layout file {@code activity_webpage.xml}.
 */
public final class ActivityWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A WebView for {@code webView}.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebpageBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The explicit addView does that when requested,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebpageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the WebView is missing, the break leaves id set to R.id.webView, and the error message
      // names it.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityWebpageBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
