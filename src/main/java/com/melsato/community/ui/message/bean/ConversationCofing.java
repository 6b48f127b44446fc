/*
 * Holds one process-wide static Conversation that any code can read or overwrite.
 */
package com.melsato.community.ui.message.bean;

import com.melsato.community.entity.message.Conversation;

public class ConversationCofing {

    public static Conversation pConversation;
}
