/*
 * Callbacks an MraidView sends to its host for readiness, expand and collapse, resize,
 * orientation, load failure and close requests.
 */
package com.skplanet.tad.mraid.view;

public interface MraidListener {
    public void onReady(MraidView mraidView);

    public void onCollapsed(MraidView mraidView);

    public void onExpanded(MraidView mraidView);

    public void onCloseRequested(MraidView mraidView);

    public void onResize(MraidView mraidView);

    public void onLoadFailed(MraidView mraidView);

    public void onOrientationChange(MraidView mraidView);
}
