/*
 * FILE_BASE_URL is computed once, on interface initialization, as ServerConfig's io API url plus a
 * slash, and it is not recomputed afterwards.
 */
package com.melsato.community.entity;

import com.melsato.community.api.ServerConfig;

public interface Consts {

    String FILE_BASE_URL = ServerConfig.getInstance().getIoApiUrl() + "/";

    String AGREEMENT_URL = "";
    String CLAUSE_URL = "";
}
