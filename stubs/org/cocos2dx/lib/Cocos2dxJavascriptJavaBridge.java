/*
 * Stand-in for the Cocos2d-x JavaScript bridge (the JS engine is not served here): evalString prints
 * the script the game's JavaScript would run, so a run's output shows every JS call.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        System.out.println("evalString: " + script);
    }
}
