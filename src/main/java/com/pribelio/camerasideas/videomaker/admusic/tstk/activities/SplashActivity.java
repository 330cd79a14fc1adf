package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import ads.AdManager;

import com.facebook.ads.AdSettings;

import app.binding.SplashBinding;

/**
 * Shows a splash, requests permissions, then opens HomeActivity after a delay.
 */
public final class SplashActivity extends androidx.appcompat.app.AppCompatActivity {
   private final int permissionRequestCode;
   private String[] permissions;
   public SplashBinding binding;
   public Handler handler;
   private final Runnable navigateRunnable;
   private boolean permissionsRequested;

   public SplashActivity() {
      permissionRequestCode = 1;
      this.permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION};
      navigateRunnable = () -> navigateToHome(this);
   }

   private final void requestPermissionsIfNeeded() {
      boolean allGranted = true;
      for (String permission : this.permissions) {
         if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            allGranted = false;
            break;
         }
      }

      // Missing permissions are asked for once. Once all are granted, or the request has been made,
      // navigation is scheduled: the permission dialog pauses this screen, which cancels it until
      // the answer, granted or denied, comes and this screen resumes.
      if (!allGranted && !this.permissionsRequested) {
         this.permissionsRequested = true;
         this.requestPermissions(this.permissions, this.permissionRequestCode);
      } else {
         this.scheduleNavigation();
      }

   }

   private final void scheduleNavigation() {
      // The 3000 ms delay is cancelled in onPause and onDestroy, so HomeActivity does not open
      // after this screen is left. A pending one is replaced, so HomeActivity opens once.
      this.getHandler().removeCallbacks(this.navigateRunnable);
      this.getHandler().postDelayed(this.navigateRunnable, 3000L);
   }

   private static final void navigateToHome(SplashActivity activity) {
      activity.startActivity(new Intent(activity, HomeActivity.class));
      activity.finish();
   }

   public final SplashBinding getBinding() {
      return this.binding;
   }

   public final Handler getHandler() {
      return this.handler;
   }

   public final void setBinding(SplashBinding binding) {
      this.binding = binding;
   }

   public final void setHandler(Handler handler) {
      this.handler = handler;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setBinding(SplashBinding.inflate(this.getLayoutInflater()));
      this.setContentView(this.getBinding().getRoot());
      AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
      AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
      AdSettings.addTestDevice("TEST_DEVICE_HASH_3");
      AdSettings.addTestDevice("TEST_DEVICE_HASH_4");
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      new AdManager(this).initialize();
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Must exist before requestPermissionsIfNeeded, which may post to it.
      this.setHandler(new Handler());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         this.requestPermissionsIfNeeded();
      }

      AdManager.Companion.getInstance(this).loadInterstitial();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.getHandler().removeCallbacks(this.navigateRunnable);
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.getHandler().removeCallbacks(this.navigateRunnable);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Navigation follows any non-empty result, whether the permissions were granted or denied.
      if (requestCode == this.permissionRequestCode && grantResults.length != 0) {
         this.scheduleNavigation();
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      // onResume also runs after onCreate and after the permission dialog closes, so the check is
      // repeated each time, on the handler that onPause and onDestroy cancel; it asks no second time.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         this.requestPermissionsIfNeeded();
      }

   }
}
