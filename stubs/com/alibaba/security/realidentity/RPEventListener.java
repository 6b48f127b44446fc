// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity), a verification service no registry serves: only the members this app calls.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
