package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView firstText;

    /**
     * rootView and firstText are separate references and may point to the same TextView.
     */
    public TextPairBinding(@NonNull TextView rootView,
            @NonNull TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the TextView itself as the root view.
        return rootView;
    }
}
