/*
 * Answers no binding of its own: each lookup returns null or 0, which the mapper chain reads as a
 * miss. collectDependencies adds the base adapters mapper, so lookups go on there.
 */
package com.valvobex.view;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding mapper of the view module. The module has no data binding layouts, so every lookup
 * misses and the app mapper's own tables answer; it only passes on the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 is no layout id, so no tag maps to a layout here.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new one-element list on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
