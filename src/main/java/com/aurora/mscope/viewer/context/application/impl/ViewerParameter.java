package com.aurora.mscope.viewer.context.application.impl;

import app.annotation.actions.SimpleModelProperty;
import app.annotation.actions.StoredValueModelParameterIdentifierImpl;

/**
 * The keys of the viewer parameter store, and its properties: the grid and the selected cell.
 */
public enum ViewerParameter {
    GRID_LAYOUT, SELECTION;

    /** The cell grid; empty by default. */
    public static final SimpleModelProperty<GridParameters, ViewerParameter> GRID =
            new StoredValueModelParameterIdentifierImpl<>(GRID_LAYOUT, GridParameters.EMPTY);

    /** The context of the selected cell; null by default. */
    public static final SimpleModelProperty<ViewerContext, ViewerParameter> SELECTED_CELL =
            new StoredValueModelParameterIdentifierImpl<>(SELECTION, null);
}
