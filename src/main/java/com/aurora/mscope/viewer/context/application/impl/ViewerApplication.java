package com.aurora.mscope.viewer.context.application.impl;

import app.annotation.actions.ParameterStore;

/**
 * The running viewer: its parameter store holds the cell grid and the selected cell.
 */
public class ViewerApplication {
    private final ParameterStore<ViewerParameter> parameters;

    public ViewerApplication(ParameterStore<ViewerParameter> parameters) {
        this.parameters = parameters;
    }

    public ParameterStore<ViewerParameter> getParameters() {
        return parameters;
    }
}
