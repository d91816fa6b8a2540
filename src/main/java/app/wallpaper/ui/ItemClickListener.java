/*
 * Forwards a click on a PhotoAdapter row to the adapter's onItemClick callback, passing the item
 * at the holder's current binding position and that position boxed as an Integer.
 */
package app.wallpaper.ui;

import kotlin.jvm.functions.Function2;

import runtime.Intrinsics;

public final class ItemClickListener implements android.view.View.OnClickListener {
    
    public final diyphoto.PhotoAdapter.ItemViewHolder holder;
    
    public final diyphoto.PhotoAdapter adapter;

    public ItemClickListener(diyphoto.PhotoAdapter.ItemViewHolder holder, diyphoto.PhotoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @java.lang.Override
    public final void onClick(android.view.View view) {
        diyphoto.PhotoAdapter.ItemViewHolder holder = this.holder;
        diyphoto.PhotoAdapter adapter = this.adapter;
        Intrinsics.i(holder, "$holder");
        Intrinsics.i(adapter, "this$0");

        int pos = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to an item, so
        // such clicks are dropped; a missing listener drops them too.
        if (pos != -1) {
            Function2 listener = adapter.getOnItemClick();
            if (listener != null) {
                listener.invoke(adapter.getItems().get(pos), java.lang.Integer.valueOf(pos));
            }
        }
    }
}
