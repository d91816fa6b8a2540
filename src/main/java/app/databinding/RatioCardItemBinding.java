/*
 * Inflates the item_general_ratioview layout and binds its CardView root, a RatioImageView and a
 * tag ImageView. inflate looks up each required child in turn. On the first one missing, it throws
 * with that id's resource name instead of returning a partly empty binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;

public final class RatioCardItemBinding implements ViewBinding {
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final RatioImageView ratioImage;

    @NonNull
    public final ImageView tagImage;

    public RatioCardItemBinding(@NonNull CardView root, @NonNull RatioImageView ratioImage,
                                @NonNull ImageView tagImage) {
        this.cardRoot = root;
        this.ratioImage = ratioImage;
        this.tagImage = tagImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardRoot;
    }

    @NonNull
    public static RatioCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the view itself; parent may be null.
        View root = inflater.inflate(R.layout.item_general_ratioview, parent, false);
        int id;
        // The labeled block is never broken out of; it ends either by returning a complete binding
        // or by the throw at its end.
        missingId: {
            RatioImageView ratioImageView = ViewBindings.findChildViewById(root,
                    com.applovin.mediation.adapters.google.R.id.imageView);
            if (ratioImageView == null) {
                id = com.applovin.mediation.adapters.google.R.id.imageView;
            } else {
                ImageView imageView = ViewBindings.findChildViewById(root, R.id.tagIV);
                if (imageView == null) {
                    id = R.id.tagIV;
                } else
                    return new RatioCardItemBinding((CardView) root, ratioImageView, imageView);
            }
            // id holds whichever view was missing first. For example, if the RatioImageView is
            // found but tagIV is not, the message names tagIV; getResourceName turns the numeric
            // id into its resource name.
            String missingId2 = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
    }
}
