package uz.musaffomobile.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import uz.musaffomobile.R;

/**
 * Binds the views of every screen after setContentView and makes the toolbar the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ProgressDialog pDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * After the screen's onCreate, so that a title it gave the toolbar stays.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        super.onPostCreate(savedInstanceState);
    }

    protected void showpDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Yuklanmoqda...");
            pDialog.setCancelable(false);
        }
        if (!pDialog.isShowing()) pDialog.show();
    }

    protected void hidepDialog() {
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    }
}
