/*
 * Binds AssignFormaDetailsActivity's status switch and both count labels through ButterKnife after
 * the base class binds the toolbar, and routes the switch's check changes to changedStatus. unbind
 * reverses this: it clears the three fields, detaches the listener and then calls the base unbind.
 */
package uz.musaffomobile.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import uz.musaffomobile.R;

public class AssignFormaDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AssignFormaDetailsActivity target;

  /**
   * Holds the switch so unbind can detach its OnCheckedChangeListener.
   */
  private View view7f090221;

  @UiThread
  public AssignFormaDetailsActivity_ViewBinding(AssignFormaDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignFormaDetailsActivity_ViewBinding(final AssignFormaDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The switch is both a field and an event source, so it is found once, cast to Switch and
    // reused for the listener.
    target.startPause = Utils.castView(view = Utils.findRequiredView(source, R.id.sw_start_pause, "field 'startPause' and method 'changedStatus'"), R.id.sw_start_pause, "field 'startPause'", Switch.class);
    view7f090221 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changedStatus(p0, p1);
      }
    });
    target.doneForms = Utils.findRequiredViewAsType(source, R.id.tv_count_dones, "field 'doneForms'", TextView.class);
    target.unDoneForms = Utils.findRequiredViewAsType(source, R.id.tv_count_undones, "field 'unDoneForms'", TextView.class);
  }

  @Override
  public void unbind() {
    AssignFormaDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startPause = null;
    target.doneForms = null;
    target.unDoneForms = null;

    ((CompoundButton) view7f090221).setOnCheckedChangeListener(null);
    view7f090221 = null;

    super.unbind();
  }
}
