/*
 * Stand-in for the browser plug-in's JSException (the plug-in is not on this machine): thrown
 * where a page script call cannot be made, e.g. when the page has no script window.
 */
package netscape.javascript;

/**
 * Unlike the plug-in's class, this stub lacks the five-argument constructor.
 */
public class JSException extends RuntimeException {
    public JSException() {
        super();
    }

    public JSException(String message) {
        super(message);
    }
}
