package com.aurora.mscope.viewer.component.annotations;

import app.annotation.actions.ActionIdentifier;

/**
 * The keys of the annotation panel's actions, as AnnotationActionFactory builds them: e.g. ab save,
 * aq load, ar clear all, at to aB new shapes, aC/aD export, aE/aF copy and paste.
 */
public enum AnnotationAction implements ActionIdentifier<AnnotationAction> {
    Q, R, S, T, U, V, W, X, Y, Z,
    aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az,
    aA, aB, aC, aD, aE, aF;

    @Override
    public AnnotationAction getKey() {
        return this;
    }
}
