/*
 * A barcode scan screen that hosts a DecoratedBarcodeView and forwards its lifecycle, saved state,
 * permission results and key events to a CaptureManager, which runs the scan and returns the
 * result. The camera therefore pauses and resumes with the Activity.
 */
package com.example.fullenergy.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.example.fullenergy.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫码界面 (IntentIntegrator.setCaptureActivity). CaptureManager 处理提示、声音、超时、格式并返回标准结果;
 * extra "isOpenFlash" 为 true 时打开闪光灯
 */
public class CaptureActivity extends Activity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the scan options from the launch intent and restores saved state. It runs before
        // decode, which starts the scan with those options.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // The torch is switched on after scanning has started, only when the caller asks for it.
        if (getIntent().getBooleanExtra("isOpenFlash", false)) {
            barcodeScannerView.setTorchOn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; only keys it does not consume reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
