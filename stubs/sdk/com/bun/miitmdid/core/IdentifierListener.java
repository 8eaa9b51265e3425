// Stand-in for the MSA OAID SDK's listener: the stand-in's own one-method type through which
// MdidSdkHelper.InitSdk hands over the OAID.
package com.bun.miitmdid.core;

public interface IdentifierListener {

    void onOaid(String oaid);
}
