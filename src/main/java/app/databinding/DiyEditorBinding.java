/*
 * Binds the diy_editor layout. inflate creates the layout with no parent, checks that each of its
 * seven child ids is present, and only then builds the holder from findViewById lookups. The
 * constructor just stores what it is given, so on the inflate path those checks are what ensure
 * every field refers to a real view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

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

    @NonNull
    public final View fakeStatusBar;

    public DiyEditorBinding(@NonNull LinearLayout rootView,
            @NonNull EditText nameInput,
            @NonNull DiyPreviewLayout previewLayout,
            @NonNull View divider,
            @NonNull EditText textInput,
            @NonNull Toolbar toolbar,
            @NonNull Button saveButton,
            @NonNull View fakeStatusBar) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.previewLayout = previewLayout;
        this.divider = divider;
        this.textInput = textInput;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.fakeStatusBar = fakeStatusBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToParent false, inflate returns the layout's own root, which
     * the return statement casts to LinearLayout.
     */
    @NonNull
    public static DiyEditorBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.diy_editor, null, false);
        int[] ids = {R.id.nameInput, R.id.previewLayout, R.id.divider, R.id.textInput,
                R.id.toolbar, R.id.saveButton, R.id.fakeStatusBar};
        // Every id is checked before any view is fetched. The first one missing throws
        // NullPointerException, with a message that ends in that id's resource name.
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id)));
            }
        }
        // The seven lookups follow the constructor's parameter order, so reordering either list
        // without the other hands views to the wrong fields.
        return new DiyEditorBinding((LinearLayout) root, root.findViewById(R.id.nameInput),
                root.findViewById(R.id.previewLayout), root.findViewById(R.id.divider),
                root.findViewById(R.id.textInput), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.saveButton), root.findViewById(R.id.fakeStatusBar));
    }
}
