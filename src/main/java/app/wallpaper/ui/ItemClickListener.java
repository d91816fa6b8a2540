package app.wallpaper.ui;

import functions.Function2;

import runtime.Intrinsics;

/**
 * Click handler for one photo row; it reports the row's current item and position to the adapter's
 * listener.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {
    
    public final app.wallpaper.ui.PhotoViewHolder holder;
    
    public final app.wallpaper.ui.PhotoAdapter adapter;

    public ItemClickListener(app.wallpaper.ui.PhotoViewHolder holder, app.wallpaper.ui.PhotoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @java.lang.Override
    public final void onClick(android.view.View view) {
        app.wallpaper.ui.PhotoViewHolder holder = this.holder;
        app.wallpaper.ui.PhotoAdapter adapter = this.adapter;
        Intrinsics.i(holder, "$holder");
        Intrinsics.i(adapter, "this$0");

        // Position is read at click time, so moved rows report their current index.
        int pos = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for a row being removed or not yet laid out; such clicks
        // are ignored.
        if (pos != -1) {
            Function2 listener = adapter.onItemClick;
            // The listener is optional; with none set, clicks do nothing.
            if (listener != null) {
                listener.invoke(adapter.items.get(pos), java.lang.Integer.valueOf(pos));
            }
        }
    }
}
