/*
 * Base screen class with helpers that subclasses call: a full-screen window flag, a runtime
 * permission check, dismissal of a protected loading dialog field, and a short toast.
 */
package base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Common screen helpers: a full-screen window, a permission check, a loading dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity {
    protected ProgressDialog loadingDialog;

    public void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void hideLoading() {
        // Does nothing when the dialog was never set or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
