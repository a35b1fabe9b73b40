// Stand-in for the store app's update service (com.farsitel.bazaar is a host app, not code of
// this project). It answers each package with the version code it was given for it.
package com.farsitel.bazaar;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * The binder that the store's update service hands to a client that binds it.
 */
public class UpdateCheckService extends IUpdateCheckService.Stub {
    private final Map<String, Long> versionCodes = new HashMap<>();

    public void setVersionCode(String packageName, long versionCode) {
        versionCodes.put(packageName, versionCode);
    }

    @Override
    public long getVersionCode(String packageName) throws RemoteException {
        Long versionCode = versionCodes.get(packageName);
        if (versionCode == null) {
            throw new RemoteException("Unknown package " + packageName);
        }
        return versionCode;
    }
}
