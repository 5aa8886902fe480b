/*
 * Holds an immutable user message made of a severity, a source channel and a text; two messages
 * are equal when all three fields are, with null source or text allowed.
 */
package com.aurora.mscope.commonviewer.common.event;

import java.util.Objects;

/**
 * A message for the user: its type, the channel it came from, and its text.
 */
public final class Message {
    /** Severity of a message. */
    public enum Type {
        INFO, WARNING, ERROR, FATAL
    }

    private final Type type;
    private final String source;
    private final String text;

    public Message(Type type, String source, String text) {
        this.type = type;
        this.source = source;
        this.text = text;
    }

    public Type getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Message)) {
            return false;
        }
        Message m = (Message) o;
        // Enum types compare by reference; source and text go through Objects.equals, so two nulls
        // match.
        return type == m.type && Objects.equals(source, m.source) && Objects.equals(text, m.text);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal messages hash alike.
        return Objects.hash(type, source, text);
    }
}
