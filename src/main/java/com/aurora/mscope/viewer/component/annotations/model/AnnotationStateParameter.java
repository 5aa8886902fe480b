package com.aurora.mscope.viewer.component.annotations.model;

import app.annotation.actions.IterableParamIdImpl;
import app.annotation.actions.ModelProperty;
import app.annotation.actions.StoredValueModelParameterIdentifierImpl;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationConstants.AllowedAction;

/**
 * The keys of the annotation state store, and its two properties.
 */
public enum AnnotationStateParameter {
    FLAG, ALLOWED;

    /** True while a new shape is being drawn; never null. */
    public static final ModelProperty<Boolean, Boolean, AnnotationStateParameter> DRAWING =
            new StoredValueModelParameterIdentifierImpl<>(FLAG, false);

    /** The annotation permissions the server granted. */
    public static final IterableParamIdImpl<AllowedAction, AnnotationStateParameter> ALLOWED_ACTIONS =
            new IterableParamIdImpl<>(ALLOWED);
}
