/*
 * Implements the inert action behind both SimpleAction.NONE and ValuedAction.NONE as one
 * singleton; every query answers a constant and every execute or apply call does nothing.
 */
package com.aurora.mscope.commonviewer.common.actionng;

import app.annotation.actions.OwnerListener;

/**
 * The shared {@link SimpleAction#NONE} and {@link ValuedAction#NONE}: inactive, never changes, so
 * listeners are not kept.
 */
final class NoneAction implements SimpleAction, ValuedAction<Object> {
    /**
     * Kept as the one instance, since SimpleAction.NONE's identity is what marks "no delegate".
     */
    static final NoneAction INSTANCE = new NoneAction();

    private NoneAction() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean matches(String hotkey) {
        return false;
    }

    @Override
    public String describe() {
        return "";
    }

    @Override
    public String formatValue(String value) {
        // Returns the value unchanged, so the display text falls back to the raw value.
        return value;
    }

    @Override
    public ActionKey key() {
        return null;
    }

    @Override
    public SimpleActionKey simpleKey() {
        return null;
    }

    @Override
    public ValuedActionKey<Object> valuedKey() {
        return null;
    }

    /**
     * The covariant return lets this one object serve both SimpleAction.self and
     * ValuedAction.self.
     */
    @Override
    public NoneAction self() {
        return this;
    }

    @Override
    public void execute(String value) {
        // nothing to do
    }

    @Override
    public void apply(Object value, String context) {
        // nothing to do
    }

    @Override
    public void addListener(OwnerListener<Action> listener) {
        // never changes
    }

    @Override
    public void removeListener(OwnerListener<Action> listener) {
        // never added
    }
}
