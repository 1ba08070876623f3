/*
 * Connects TextActivity's four annotated view fields to views found by id in a source, and returns
 * an Unbinder that nulls them again. bind finds, casts and assigns each view, and the unbinder's
 * unbind clears the same fields once, throwing on a second call.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class TextActivity$$ViewBinder<T extends TextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field so that a missing id can be reported against it.
    view = finder.findRequiredView(source, R.id.head_finish, "field 'headFinish'");
    target.headFinish = finder.castView(view, R.id.head_finish, "field 'headFinish'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_cook, "field 'headCook'");
    target.headCook = finder.castView(view, R.id.head_cook, "field 'headCook'");
    view = finder.findRequiredView(source, R.id.text, "field 'textview'");
    target.textview = finder.castView(view, R.id.text, "field 'textview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TextActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.headFinish = null;
      target.headTitle = null;
      target.headCook = null;
      target.textview = null;
    }
  }
}
