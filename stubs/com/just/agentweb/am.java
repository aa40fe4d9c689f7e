// Stand-in for AgentWeb's permission interceptor (com.just.agentweb.am, named as WebActivity
// names it), a web library no registry serves.
package com.just.agentweb;

public interface am {

    /**
     * Asked before a page or a download uses these permissions for this action; true stops it.
     */
    boolean a(String url, String[] permissions, String action);
}
