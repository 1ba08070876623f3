/*
 * Binds the achieve text view, the select_all image and the recycler_list RecyclerView of a
 * ListActivity by resource id. It returns an InnerUnbinder that later sets those three fields back
 * to null. Each lookup is required, and each view is cast to the type of its field.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class ListActivity$$ViewBinder<T extends ListActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
        View achieve = finder.findRequiredView(source, R.id.achieve, "field 'achieve'");
        target.achieve = finder.castView(achieve, R.id.achieve, "field 'achieve'");
        View select_all = finder.findRequiredView(source, R.id.select_all, "field 'select_all'");
        target.select_all = finder.castView(select_all, R.id.select_all, "field 'select_all'");
        View recycler_list = finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'");
        target.recycler_list = finder.castView(recycler_list, R.id.recycler_list, "field 'recycler_list'");
        return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends ListActivity> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target means the bindings were already released, so a second unbind throws
			// IllegalStateException.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		/**
		 * Clears exactly the fields that bind assigned, so the activity no longer holds its views.
		 */
		protected void unbind(T target) {
			target.achieve = null;
			target.select_all = null;
			target.recycler_list = null;
		}
	}
}
