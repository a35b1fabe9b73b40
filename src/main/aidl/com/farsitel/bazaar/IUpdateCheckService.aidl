package com.farsitel.bazaar;

// The store's update service, which UpdateModule binds.
interface IUpdateCheckService {
    long getVersionCode(String packageName);
}
