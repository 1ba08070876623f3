/*
 * Connects SendActivity's six view fields (the file grid, the title bar pieces and the confirm
 * button) to its layout and releases them later. bind resolves each id through Finder, casts the
 * view to the field's type and assigns it. It returns an InnerUnbinder tied to the same activity.
 * That unbinder nulls the six fields once and refuses any further call.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class SendActivity$$ViewBinder<T extends SendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made before any lookup. A subclass can override createUnbinder to return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.send_grid, "field 'send_grid'");
    target.send_grid = finder.castView(view, R.id.send_grid, "field 'send_grid'");
    // The head_send id is stored in a field named viewGroup, so the error text names viewGroup
    // rather than the id.
    view = finder.findRequiredView(source, R.id.head_send, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.head_send, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
    target.head_cook = finder.castView(view, R.id.head_cook, "field 'head_cook'");
    // The head_finish id fills the field head_finsh, and the label follows the field name.
    view = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
    target.head_finsh = finder.castView(view, R.id.head_finish, "field 'head_finsh'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btn_verify'");
    target.btn_verify = finder.castView(view, R.id.btn_verify, "field 'btn_verify'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must cover every field assigned in bind, so that no field keeps a view after unbinding.
     */
    protected void unbind(T target) {
      target.send_grid = null;
      target.viewGroup = null;
      target.head_cook = null;
      target.head_finsh = null;
      target.head_title = null;
      target.btn_verify = null;
    }
  }
}
