/*
 * Wraps the subscribe screen, whose root is a NestedScrollView holding a close button, a continue
 * frame, two constraint Groups and the subscription list. inflate creates the layout with no
 * parent and passes it to bind. bind casts the root and finds each child with findViewById. The
 * root is exposed twice: privately as rootView through getRoot and publicly as scrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * View binding of the subscribe screen (layout activity_subscribe).
 */
public final class SubscribeActivityBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final FrameLayout continueLayout;

    @NonNull
    public final Group ctaGroup;

    @NonNull
    public final Group resultGroup;

    /**
     * The same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView subsRV;

    /**
     * Private, so bind is the only way to build one.
     */
    private SubscribeActivityBinding(@NonNull NestedScrollView rootView, @NonNull ImageView closeIV,
            @NonNull FrameLayout continueLayout, @NonNull Group ctaGroup, @NonNull Group resultGroup,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView subsRV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.continueLayout = continueLayout;
        this.ctaGroup = ctaGroup;
        this.resultGroup = resultGroup;
        this.scrollView = scrollView;
        this.subsRV = subsRV;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach option, so the view is returned unattached and without parent
        // layout params.
        View root = inflater.inflate(R.layout.activity_subscribe, null, false);
        return bind(root);
    }

    @NonNull
    public static SubscribeActivityBinding bind(@NonNull View rootView) {
        // The root must be a NestedScrollView; the cast throws ClassCastException otherwise.
        NestedScrollView scrollView = (NestedScrollView) rootView;
        return new SubscribeActivityBinding(scrollView,
                rootView.findViewById(R.id.closeIV),
                rootView.findViewById(R.id.continueLayout),
                rootView.findViewById(R.id.ctaGroup),
                rootView.findViewById(R.id.resultGroup),
                scrollView,
                rootView.findViewById(R.id.subsRV));
    }
}
