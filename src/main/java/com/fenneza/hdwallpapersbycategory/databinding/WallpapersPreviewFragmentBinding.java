/*
 * Binds the views of the wallpapers preview layout to typed fields, so callers skip repeated
 * lookups by id. Both inflate methods build the view tree and pass its root to bind, which finds
 * each required child and stores them, with the root, in a new instance whose fields are final.
 * getRoot hands back that root, for example as a fragment's content view. If any required child is
 * missing, bind throws instead of returning a partly filled binding.
 */
package com.fenneza.hdwallpapersbycategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvovan.appcore.controls.FancyButton;
import com.fenneza.hdwallpapersbycategory.R;

public final class WallpapersPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final LinearLayout noFavoriteMessage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FancyButton textFavourite;

  private WallpapersPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
      @NonNull LinearLayout noFavoriteMessage, @NonNull ViewPager2 pager,
      @NonNull FancyButton textFavourite) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.noFavoriteMessage = noFavoriteMessage;
    this.pager = pager;
    this.textFavourite = textFavourite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach and adds the root itself; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wallpapers_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump past the successful return to the error path,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.no_favorite_message;
      LinearLayout noFavoriteMessage = ViewBindings.findChildViewById(rootView, id);
      if (noFavoriteMessage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_favourite;
      FancyButton textFavourite = ViewBindings.findChildViewById(rootView, id);
      if (textFavourite == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new WallpapersPreviewFragmentBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          noFavoriteMessage, pager, textFavourite);
    }
    // Reached only through a break, so id names the first missing view in lookup order; if
    // btn_previous is absent, btn_next was already found and the message names btn_previous.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
