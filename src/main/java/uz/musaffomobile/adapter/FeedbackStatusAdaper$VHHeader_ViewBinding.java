/*
 * Connects the header holder of the feedback status adapter to its nine views, and later releases
 * them. The constructor looks up each view by resource id in the inflated header layout and casts
 * it to the field's widget type. ButterKnife's required lookup throws if an id is missing from
 * that layout. unbind takes the holder reference, clears it, then nulls every view field, so the
 * holder no longer keeps the views alive.
 */
package uz.musaffomobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.musaffomobile.R;

public class FeedbackStatusAdaper$VHHeader_ViewBinding implements Unbinder {
  private FeedbackStatusAdaper.VHHeader target;

  /**
   * Must run after the header layout is inflated, because every lookup searches inside the given
   * source view.
   */
  public FeedbackStatusAdaper$VHHeader_ViewBinding(FeedbackStatusAdaper.VHHeader target,
      View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject_edit, "field 'subject'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'content'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rating'", RatingBar.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
    target.tvUserTree = Utils.findRequiredViewAsType(source, R.id.tv_user_tree, "field 'tvUserTree'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
    target.expaireTime = Utils.findRequiredViewAsType(source, R.id.expaire_time, "field 'expaireTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackStatusAdaper.VHHeader target = this.target;
    // A second unbind finds the reference already cleared and fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.subject = null;
    target.content = null;
    target.rating = null;
    target.photo = null;
    target.photoTitle = null;
    target.tvUserTree = null;
    target.tvStatus = null;
    target.expaireTime = null;
  }
}
