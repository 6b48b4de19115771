/*
 * Keeps delegates in a sparse array keyed by view type and routes each item to a delegate whose
 * isForViewType accepts it, both when picking a view type and when binding a holder;
 * getItemViewDelegate maps a type back to its delegate.
 */
package app.adapter.delegate;

import androidx.collection.SparseArrayCompat;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemViewDelegateManager<T> {
    public SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The key is the count before insertion, so non-null delegates get 0, 1, 2 in the order
        // added; a null is skipped and takes no key.
        int viewType = delegates.size();
        if (null != delegate) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public int getItemViewType(T data, int position) {
        int delegateCount = delegates.size();
        // Scans from the last-added entry down, so if delegates with types 0 and 1 both accept an
        // item, type 1 is returned; with none, it throws.
        for (int i = delegateCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(data, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        int delegateCount = delegates.size();
        // Scans from the first entry up and binds with the first delegate that accepts the item;
        // with none, it throws.
        for (int i = 0; i < delegateCount; i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }
}
