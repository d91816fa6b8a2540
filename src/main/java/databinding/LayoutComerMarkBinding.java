/*
 * Inflates the corner mark children into the caller's container, then looks up its five views by
 * id on that container and keeps them. No view is checked for presence, and the inflated children
 * stay owned by the container they were added to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * The corner mark's views (merged into the layout itself): background, logo, state icon, count badge and loading indicator.
 */
public final class LayoutComerMarkBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    /**
     * Typed as a plain View, so only View methods such as background and visibility apply without
     * a cast.
     */
    @NonNull
    public final View ivComerBg;

    @NonNull
    public final ImageView ivContentLogo;

    @NonNull
    public final ImageView ivMarkState;

    @NonNull
    public final TextView tvMarkNumber;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Private; inflate is the only path to an instance.
     */
    private LayoutComerMarkBinding(@NonNull ViewGroup rootView, @NonNull View ivComerBg, @NonNull ImageView ivContentLogo, @NonNull ImageView ivMarkState, @NonNull TextView tvMarkNumber, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.ivComerBg = ivComerBg;
        this.ivContentLogo = ivContentLogo;
        this.ivMarkState = ivMarkState;
        this.tvMarkNumber = tvMarkNumber;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge, so it always goes into parent and parent is the root.
     */
    @NonNull
    public static LayoutComerMarkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // The view returned by inflate is discarded; the references come from the lookups below.
        inflater.inflate(R.layout.layout_comer_mark, parent, true);
        // All five lookups run on parent's whole subtree, so these ids must be unique there.
        return new LayoutComerMarkBinding(parent, parent.findViewById(R.id.ivComerBg), parent.findViewById(R.id.ivContentLogo), parent.findViewById(R.id.ivMarkState), parent.findViewById(R.id.tvMarkNumber), parent.findViewById(R.id.loadingBar));
    }
}
