// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR): a cloud OCR that is not reachable here. The token
// request succeeds with a local token; every ID-card recognition fails with a message asking for manual input.
// Callbacks arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public final class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        main.post(() -> listener.onResult(new AccessToken("offline")));
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        main.post(() -> listener.onError(new OCRError("识别服务不可用，请手动输入")));
    }
}
