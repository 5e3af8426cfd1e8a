package io.dcloud.feature.uniapp.ui.component;

/**
 * Stand-in for the uni-app host's container component, the parent handed to a component.
 */
public abstract class AbsVContainer {
}
