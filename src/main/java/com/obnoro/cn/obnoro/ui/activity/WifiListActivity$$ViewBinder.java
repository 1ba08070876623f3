/*
 * Binds WifiListActivity's seven view fields to views found in a source by resource id, and clears
 * them again. bind creates an InnerUnbinder that holds the target. It then looks up each required
 * view and casts it to its field's type before assigning it. The returned unbinder later sets each
 * of those fields to null and drops its reference to the target, so it works only once.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class WifiListActivity$$ViewBinder<T extends WifiListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: if an id is missing, the finder fails and uses the quoted field
    // name in its message, and no later fields are assigned.
    view = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
    target.head_cook = finder.castView(view, R.id.head_cook, "field 'head_cook'");
    view = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
    target.head_finsh = finder.castView(view, R.id.head_finish, "field 'head_finsh'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.search__connect, "field 'search__connect'");
    target.search__connect = finder.castView(view, R.id.search__connect, "field 'search__connect'");
    view = finder.findRequiredView(source, R.id.send_hotspot, "field 'send_hotspot'");
    target.send_hotspot = finder.castView(view, R.id.send_hotspot, "field 'send_hotspot'");
    view = finder.findRequiredView(source, R.id.text_list, "field 'text_list'");
    target.text_list = finder.castView(view, R.id.text_list, "field 'text_list'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'RecycleListView'");
    target.RecycleListView = finder.castView(view, R.id.recycleView, "field 'RecycleListView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WifiListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of touching the
      // cleared activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.head_cook = null;
      target.head_finsh = null;
      target.head_title = null;
      target.search__connect = null;
      target.send_hotspot = null;
      target.text_list = null;
      target.RecycleListView = null;
    }
  }
}
