/*
 * Adapts a ListAdapter of fragments to ViewPager2: the item count and each page's fragment come
 * straight from the wrapped adapter, and every change notification it raises is forwarded as
 * notifyDataSetChanged, so the pager rebuilds whenever the list data changes.
 */
package com.fenneza.hdwallpapersbycategory

import android.database.DataSetObserver
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsavo.android.logic.impl.ListAdapter

class FragmentStateViewPageAdapter(fm: Fragment, val adapter: ListAdapter<Fragment>) :
        FragmentStateAdapter(fm) {

    val observer = object : DataSetObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }
    }

    init {
        adapter.registerObserver(observer)
    }

    override fun getItemCount(): Int = adapter.count

    override fun createFragment(position: Int): Fragment = adapter.getItem(position)
}
