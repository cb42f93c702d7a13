/*
 * Binds the MapView with id map into MapFragment.mMapView from the fragment's root view and nulls
 * it on unbind before the base unbind. There is no decor-view constructor, so the caller must pass
 * the source view.
 */
package com.branolia.qsmanager.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseFragment_ViewBinding;

public class MapFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
