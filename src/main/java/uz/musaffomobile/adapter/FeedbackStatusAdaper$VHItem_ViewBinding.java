/*
 * Connects the history row holder of the feedback status adapter to its five views, and releases
 * them again. The constructor finds each view by id in the row layout and casts it to the field's
 * type, failing if one is absent. unbind clears the stored holder and then nulls each field.
 */
package uz.musaffomobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.musaffomobile.R;

public class FeedbackStatusAdaper$VHItem_ViewBinding implements Unbinder {
  private FeedbackStatusAdaper.VHItem target;

  public FeedbackStatusAdaper$VHItem_ViewBinding(FeedbackStatusAdaper.VHItem target,
      View source) {
    this.target = target;

    target.tv_assigned_user = Utils.findRequiredViewAsType(source, R.id.tv_assigned_user, "field 'tv_assigned_user'", TextView.class);
    target.tv_assigned_date = Utils.findRequiredViewAsType(source, R.id.tv_assigned_date, "field 'tv_assigned_date'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_assigned_desc = Utils.findRequiredViewAsType(source, R.id.tv_assigned_desc, "field 'tv_assigned_desc'", TextView.class);
    target.imageUpload = Utils.findRequiredViewAsType(source, R.id.image_upload, "field 'imageUpload'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackStatusAdaper.VHItem target = this.target;
    // Guards against a repeated unbind, since the first call has already cleared the holder
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_assigned_user = null;
    target.tv_assigned_date = null;
    target.tv_status = null;
    target.tv_assigned_desc = null;
    target.imageUpload = null;
  }
}
