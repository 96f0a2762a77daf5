/*
 * Binds FeedBackDetailActivity's list and its three action views through ButterKnife on top of the
 * base toolbar binding. Each action view is also a click source, so it is found once, kept in a
 * view field and given a debounced listener that calls its handler: done calls workOff,
 * work_btn_off calls workDone and another_worker calls anoTherWorker. unbind clears the four
 * fields, detaches the three listeners and then runs the base unbind.
 */
package uz.musaffomobile.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uz.musaffomobile.R;

public class FeedBackDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackDetailActivity target;

  /**
   * view7f0900c3, view7f09028e and view7f09005d keep the done, work_btn_off and another_worker
   * views so unbind can remove their listeners.
   */
  private View view7f0900c3;

  private View view7f09028e;

  private View view7f09005d;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailActivity_ViewBinding(final FeedBackDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvFeedbackDetails = Utils.findRequiredViewAsType(source, R.id.rv_feedback_details, "field 'rvFeedbackDetails'", RecyclerView.class);
    View view;
    target.done = Utils.castView(view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'workOff'"), R.id.done, "field 'done'", TextView.class);
    view7f0900c3 = view;
    // The debounced listener drops a repeat tap that arrives before it re-enables, so a quick
    // double tap opens AdminAssignActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workOff();
      }
    });
    target.work_btn_off = Utils.castView(view = Utils.findRequiredView(source, R.id.work_btn_off, "field 'work_btn_off' and method 'workDone'"), R.id.work_btn_off, "field 'work_btn_off'", TextView.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workDone();
      }
    });
    target.another_worker = Utils.castView(view = Utils.findRequiredView(source, R.id.another_worker, "field 'another_worker' and method 'anoTherWorker'"), R.id.another_worker, "field 'another_worker'", TextView.class);
    view7f09005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anoTherWorker();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFeedbackDetails = null;
    target.done = null;
    target.work_btn_off = null;
    target.another_worker = null;

    // Listeners are removed before the view references are dropped, so the released views no
    // longer call back into the activity.
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;

    super.unbind();
  }
}
