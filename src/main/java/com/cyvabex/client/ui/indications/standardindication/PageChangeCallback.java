/*
 * Registered on a ViewPager2, it forwards each selected page position, unchanged, to the
 * StandardIndicationRootFragment it was built with by calling that fragment's scrollToPage.
 */
package com.cyvabex.client.ui.indications.standardindication;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final StandardIndicationRootFragment fragment;

   public PageChangeCallback(StandardIndicationRootFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onPageSelected(int position) {
      int defaultPosition = StandardIndicationRootFragment.defaultPosition;
      this.fragment.scrollToPage(position);
   }
}
