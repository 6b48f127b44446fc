// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity), a verification service no registry serves: only the members this app calls.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
