// Billing stand-in for the China Merchants Bank (一网通) pay SDK, which is not publicly served.
// It takes no payment: nothing is opened and no answer ever comes back (always unpaid).
package cmbapi;

import android.app.Activity;

public class CMBApiFactory {
    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApi();
    }
}
