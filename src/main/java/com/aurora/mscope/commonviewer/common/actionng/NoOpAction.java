package com.aurora.mscope.commonviewer.common.actionng;

import app.annotation.actions.OwnerListener;

/**
 * The shared {@link NamedAction#NO_OP} and {@link TypedAction#NO_OP}: never enabled, never
 * changes, so listeners are not kept.
 */
final class NoOpAction implements NamedAction, TypedAction<Object> {
    static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(String id) {
        return false;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public String getLabel(String id) {
        return "";
    }

    @Override
    public BaseActionKey getActionKey() {
        return null;
    }

    @Override
    public NamedActionKey getNamedKey() {
        return null;
    }

    @Override
    public TypedActionKey<Object> getTypedKey() {
        return null;
    }

    @Override
    public void execute(String id) {
        // nothing to do
    }

    @Override
    public void execute(Object value, String id) {
        // nothing to do
    }

    @Override
    public void addListener(OwnerListener<BaseAction> listener) {
        // never changes
    }

    @Override
    public void removeListener(OwnerListener<BaseAction> listener) {
        // never added
    }
}
