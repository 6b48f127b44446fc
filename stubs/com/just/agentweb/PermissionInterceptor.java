// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

/** Returning true stops the action that asks for the permissions. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
