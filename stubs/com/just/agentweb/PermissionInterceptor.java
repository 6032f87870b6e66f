// Stand-in for the AgentWeb library: may take over a page's permission request; false leaves it to the default handling.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
