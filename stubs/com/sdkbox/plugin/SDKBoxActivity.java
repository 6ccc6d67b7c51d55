/*
 * Stand-in for SDKBOX's SDKBoxActivity (SDK not served here): the engine activity, no plug-ins.
 */
package com.sdkbox.plugin;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDKBoxActivity extends Cocos2dxActivity {
}
