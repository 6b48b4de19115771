/*
 * Per-row-kind contract: a layout id, a test for whether it handles an item at a position, and a
 * binding step.
 */
package app.adapter.delegate;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T data, int position);

    void convert(ViewHolder holder, T data, int position);
}
