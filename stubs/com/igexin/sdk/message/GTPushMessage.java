// Stand-in for Getui's GTPushMessage: what every push message carries (app id, client id, package).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
    String appid = "";
    String clientId;
    String pkgName;

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }

    /** Fills in the receiving app's package and client id where the sender left them out. */
    public void fillIn(String pkgName, String clientId) {
        if (this.pkgName == null) this.pkgName = pkgName;
        if (this.clientId == null) this.clientId = clientId;
    }
}
