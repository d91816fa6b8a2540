/*
 * Binds the item_subscribe layout, whose only view is a TextView. inflate casts the inflated view
 * and passes it to the constructor as both root and text, so rootView, firstText and secondText
 * all refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class TextPairBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView firstText;

    /**
     * The text of the row; the item layout is one TextView, so it is firstText too.
     */
    @NonNull
    public final TextView secondText;

    public TextPairBinding(@NonNull TextView rootView,
            @NonNull TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = firstText;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a TextView for this cast, since the holder has no child
        // lookups to fall back on.
        TextView view = (TextView) inflater.inflate(R.layout.item_subscribe, parent, attachToParent);
        return new TextPairBinding(view, view);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same TextView that firstText and secondText hold.
        return rootView;
    }
}
