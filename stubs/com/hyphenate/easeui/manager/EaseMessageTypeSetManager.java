// Stand-in for the EaseUI kit: the registered message delegate types, in the order they are asked
// (the first whose isForViewType is true draws the message); the default type draws the rest.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageTypeSetManager {
    private static final EaseMessageTypeSetManager INSTANCE = new EaseMessageTypeSetManager();

    private final List<Class<? extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>>> types = new ArrayList<>();
    private Class<? extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> defaultType;

    public static EaseMessageTypeSetManager getInstance() {
        return INSTANCE;
    }

    public synchronized EaseMessageTypeSetManager addMessageType(Class<? extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> type) {
        if (!types.contains(type)) {
            types.add(type);
        }
        return this;
    }

    public synchronized EaseMessageTypeSetManager setDefaultMessageType(Class<? extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> type) {
        defaultType = type;
        return this;
    }

    /** New instances of the registered types. */
    public synchronized List<EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> createDelegates() {
        List<EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> delegates = new ArrayList<>();
        for (Class<? extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> type : types) {
            delegates.add(create(type));
        }
        return delegates;
    }

    /** A new instance of the default type, or null when none is set. */
    public synchronized EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> createDefaultDelegate() {
        return defaultType == null ? null : create(defaultType);
    }

    private static EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> create(
            Class<? extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
