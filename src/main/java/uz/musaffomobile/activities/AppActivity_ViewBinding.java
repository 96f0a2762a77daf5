/*
 * Connects AppActivity's loading and content containers and its login button to the layout through
 * ButterKnife, and undoes that on unbind. The constructor lets BaseActivity_ViewBinding bind the
 * toolbar first; unbind clears this level's fields and listener before calling up.
 */
package uz.musaffomobile.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uz.musaffomobile.R;

public class AppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppActivity target;

  /**
   * Kept only so unbind can remove the click listener from the login button.
   */
  private View view7f09015e;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    // With no source view given, the ids are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(final AppActivity target, View source) {
    super(target, source);

    this.target = target;

    target.loadingScreen = Utils.findRequiredViewAsType(source, R.id.loadingScreen, "field 'loadingScreen'", RelativeLayout.class);
    target.contentScreen = Utils.findRequiredViewAsType(source, R.id.contentScreen, "field 'contentScreen'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'OnBtnClick'");
    view7f09015e = view;
    // The debounced listener drops a repeat tap that arrives before it re-enables, so a quick
    // double tap opens LoginActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingScreen = null;
    target.contentScreen = null;

    view7f09015e.setOnClickListener(null);
    view7f09015e = null;

    super.unbind();
  }
}
