package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

public final class DiyEditorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final DiyPreviewLayout previewLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button saveButton;

    /**
     * The two EditText parameters are positional; swapping nameInput and textInput still compiles.
     */
    public DiyEditorBinding(@NonNull LinearLayout rootView,
            @NonNull EditText nameInput,
            @NonNull DiyPreviewLayout previewLayout,
            @NonNull View divider,
            @NonNull EditText textInput,
            @NonNull Toolbar toolbar,
            @NonNull Button saveButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.previewLayout = previewLayout;
        this.divider = divider;
        this.textInput = textInput;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout given as rootView.
        return rootView;
    }
}
