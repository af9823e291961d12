// Billing stand-in for the China Merchants Bank (一网通) pay SDK: always unpaid (see CMBApiFactory).
package cmbapi;

public class CMBApi {
    /** The real SDK opens the bank's app or H5 page; the stand-in does nothing. */
    public void sendReq(CMBRequest request) {
    }
}
