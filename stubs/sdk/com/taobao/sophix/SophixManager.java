// Stand-in for the Sophix hot-fix service SDK (com.taobao.sophix), which is not served: it keeps
// its settings and never has a patch, so a query reports "no patch" (code 6) to the listener.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(0, 6, "no patch", 0);
        }
    }

    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
