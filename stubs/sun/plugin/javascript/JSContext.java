/*
 * Stand-in for the browser plug-in's JSContext: the applet context of a page that has a script
 * window implements it, and JSObject.getWindow asks it for that window.
 */
package sun.plugin.javascript;

import netscape.javascript.JSObject;

public interface JSContext {
    JSObject getJSObject();
}
