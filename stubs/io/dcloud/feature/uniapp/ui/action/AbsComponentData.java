package io.dcloud.feature.uniapp.ui.action;

/**
 * Stand-in for the uni-app host's description of a component on the page.
 */
public abstract class AbsComponentData {
}
