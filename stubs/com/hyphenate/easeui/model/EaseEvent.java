// Stand-in for the EaseUI kit: an event sent over the app's LiveData bus.
package com.hyphenate.easeui.model;

public class EaseEvent {
    public enum TYPE { MESSAGE }

    public final String event;
    public final TYPE type;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }
}
