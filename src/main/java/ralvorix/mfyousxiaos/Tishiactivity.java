/*
 * Tapping OK either goes straight to onGranted when write access to external storage is already
 * held, or asks the system for it and waits for onRequestPermissionsResult. Both routes that
 * succeed end in onGranted, which hands the two intent extras to DownloadHelper and then closes
 * the screen.
 */
package ralvorix.mfyousxiaos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.util.DownloadHelper;

/**
 * Asks for the storage permission before the first download or share; once it is granted it
 * remembers that (huoququanxian=1) and downloads the audio it was given (extras yinpin, content).
 */
public class Tishiactivity extends Activity {

    /**
     * onRequestPermissionsResult compares against this code, so results from any other permission
     * request are ignored.
     */
    public static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tishi);
        findViewById(R.id.tishi_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(Tishiactivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onGranted();
                } else {
                    ActivityCompat.requestPermissions(Tishiactivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // An empty result array is treated the same as a denial: the toast is shown and the screen
        // closes without downloading.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted();
        } else {
            Toast.makeText(this, "没有存储权限，无法下载", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void onGranted() {
        // apply() writes the flag asynchronously, so the download can start and the screen can
        // finish without waiting for the write.
        getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit().putString("huoququanxian", "1").apply();
        // getStringExtra returns null for a missing extra, and that null is passed to
        // DownloadHelper as it is.
        new DownloadHelper(this).startDownload(getIntent().getStringExtra("yinpin"), getIntent().getStringExtra("content"));
        finish();
    }
}
