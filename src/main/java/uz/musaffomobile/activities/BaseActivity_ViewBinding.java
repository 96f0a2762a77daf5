/*
 * Binds the toolbar for the activity bindings in this package, which extend this class: their
 * constructors call it first and their unbind methods call it last.
 */
package uz.musaffomobile.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.musaffomobile.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookup: a layout without R.id.toolbar leaves toolbar null instead of throwing, so
    // code calling toolbar.setTitle relies on the layout having one.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the toolbar reference after the null check, so a repeated unbind throws rather than
    // clearing twice.
    target.toolbar = null;
  }
}
