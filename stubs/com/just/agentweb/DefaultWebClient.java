// Stand-in for the AgentWeb library: how links to other apps (non-http schemes) are opened.
package com.just.agentweb;

public class DefaultWebClient {

    /** ASK: the user is asked before the link is handed to another app. */
    public enum OpenOtherPageWays { ASK }
}
