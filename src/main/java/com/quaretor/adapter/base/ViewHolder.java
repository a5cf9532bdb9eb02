/*
 * Caches child views per row in a SparseArray stored as the row's tag, so findViewById runs once
 * per id per row.
 */
package com.quaretor.adapter.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 行内控件缓存：查找结果存在行 View 的 tag 中的 SparseArray 里
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The row's tag must be unset or already this SparseArray; any other tag throws
		// ClassCastException.
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
