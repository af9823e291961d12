// Billing stand-in for the China Merchants Bank (一网通) pay SDK: always unpaid (see CMBApiFactory).
package cmbapi;

public class CMBRequest {
    public String requestData;
    public String CMBH5Url;
    public String method;
}
