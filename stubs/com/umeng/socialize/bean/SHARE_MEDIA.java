// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize), a sign-in service no registry serves: only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
