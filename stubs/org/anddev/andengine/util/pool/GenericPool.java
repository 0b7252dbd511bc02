// Stand-in for AndEngine GLES1 (no registry serves it): hands out recycled items before it
// allocates new ones.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem()
				: this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		this.onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.add(pItem);
	}
}
