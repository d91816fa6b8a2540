/*
 * Abstract data-binding base for the rating dialog. It keeps references to five star icons, two
 * text views, two constraint groups and a touch overlay, plus a bindable state of type
 * RateUsViewModel. A concrete subclass passes the layout's views into the constructor and
 * implements setState to store the state and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.rateus.RateUsViewModel;

public abstract class RateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView starIconFive;
    @NonNull
    public final ImageView starIconFour;
    @NonNull
    public final ImageView starIconOne;
    @NonNull
    public final ImageView starIconThree;
    @NonNull
    public final ImageView starIconTwo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Group feedbackGroup;
    @NonNull
    public final Group rateGroup;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final View touchOverlay;
    public static final int defaultFlags = 0;
    /**
     * In RateFeedbackBinding, a null state makes every click do nothing and leaves the hint text
     * disabled.
     */
    @Bindable
    public RateUsViewModel state;

    public RateBinding(Object _bindingComponent, View _root
            , TextView titleText
            , Group feedbackGroup
            , Group rateGroup
            , TextView hintText
            , ImageView starIconOne
            , ImageView starIconTwo
            , ImageView starIconThree
            , ImageView starIconFour
            , ImageView starIconFive
            , View touchOverlay
    ) {
        // One local observable slot is reserved; RateFeedbackBinding registers its state's
        // rateEnabled LiveData in slot 0.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.feedbackGroup = feedbackGroup;
        this.rateGroup = rateGroup;
        this.hintText = hintText;
        this.starIconOne = starIconOne;
        this.starIconTwo = starIconTwo;
        this.starIconThree = starIconThree;
        this.starIconFour = starIconFour;
        this.starIconFive = starIconFive;
        this.touchOverlay = touchOverlay;
    }

    public abstract void setState(@Nullable RateUsViewModel state);
}
