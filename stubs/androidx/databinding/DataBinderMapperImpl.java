// Stand-in for the data binding runtime: the merged mapper the binding compiler would generate for
// the app, registering the app module's mapper (which brings in its dependencies) by its package.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.valvobex.wallpaper");
    }
}
