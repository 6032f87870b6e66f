// Stand-in for the Hyphenate IM SDK: command body, e.g. the peer's "TypingBegin"/"TypingEnd".
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
