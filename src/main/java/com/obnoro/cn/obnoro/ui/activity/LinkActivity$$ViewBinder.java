/*
 * Connects the nine view fields of a LinkActivity to views in its layout and clears them again
 * later. bind looks each view up by resource id in the source, casts it to the type of its field
 * and stores it on the target, then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object sets the same nine fields back to null, and it may be called only once.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class LinkActivity$$ViewBinder<T extends LinkActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created before any lookup but is handed back only once all nine views
		// have been found and assigned.
		InnerUnbinder<T> unbinder = createUnbinder(target);
        View head_cook = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
        target.head_cook = finder.castView(head_cook, R.id.head_cook, "field 'head_cook'");
        // The resource id is head_finish, while the field and the text used in lookup errors say
        // head_finsh; the field name is the one that must match LinkActivity.
        View head_finish = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
        target.head_finsh = finder.castView(head_finish, R.id.head_finish, "field 'head_finsh'");
        View head_title = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(head_title, R.id.head_title, "field 'head_title'");
        View index_collect = finder.findRequiredView(source, R.id.index_collect, "field 'index_collect'");
        target.index_collect = finder.castView(index_collect, R.id.index_collect, "field 'index_collect'");
        View index_feedback = finder.findRequiredView(source, R.id.index_feedback, "field 'index_feedback'");
        target.index_feedback = finder.castView(index_feedback, R.id.index_feedback, "field 'index_feedback'");
        View index_make = finder.findRequiredView(source, R.id.index_make, "field 'index_make'");
        target.index_make = finder.castView(index_make, R.id.index_make, "field 'index_make'");
        View index_caching = finder.findRequiredView(source, R.id.index_caching, "field 'index_caching'");
        target.index_caching = finder.castView(index_caching, R.id.index_caching, "field 'index_caching'");
        View index_update = finder.findRequiredView(source, R.id.index_update, "field 'index_update'");
        target.index_update = finder.castView(index_update, R.id.index_update, "field 'index_update'");
        View shake_calendar = finder.findRequiredView(source, R.id.shake_calendar, "field 'shake_calendar'");
        target.shake_calendar = finder.castView(shake_calendar, R.id.shake_calendar, "field 'shake_calendar'");
        return unbinder;
	}

	/**
	 * Kept apart from bind so a subclass can return its own InnerUnbinder, for instance one whose
	 * unbind(T) clears more fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends LinkActivity> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target is set to null after the first unbind, so a second call lands here and throws
			// instead of touching the activity again.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.head_cook = null;
			target.head_finsh = null;
			target.head_title = null;
			target.index_collect = null;
			target.index_feedback = null;
			target.index_make = null;
			target.index_caching = null;
			target.index_update = null;
			target.shake_calendar = null;
		}
	}
}
